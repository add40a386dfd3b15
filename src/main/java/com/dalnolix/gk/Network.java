/*
 * Shows a text page fetched from the url passed in the launching Intent as a vertical list of
 * TextViews, with a banner ad, and adds a picture under some headings. onCreate reads the url
 * extra and takes the integer after "&sid=" as the section id. It then either starts an AsynClass
 * task on the url, or, when the activity is being recreated and the static savedData still holds
 * text, rebuilds the list from that text directly. setdata caches its input in savedData, splits
 * it on "&" and styles each part, using sid to choose which headings get which drawable.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnolix.computergk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Network extends Activity {
    /**
     * Static, so it outlives the Activity instance and is shared by every instance; onCreate
     * clears it on a fresh launch and setdata sets it.
     */
    static String savedData;
    LinearLayout container;
    /**
     * Section id parsed from the url; it selects the image set in setdata, and values other than 1
     * to 5 add no images.
     */
    int sid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key);
        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Intent i = getIntent();
        String urlstring=i.getStringExtra("url");
        // The url must contain "&sid=" followed only by a decimal integer: for "...&sid=3" data[1]
        // is "3" and sid becomes 3. Without the marker data has one element and data[1] throws;
        // any text after the integer makes parseInt throw.
        String [] data=urlstring.split("&sid=");
        sid=Integer.parseInt(data[1]);
        container = (LinearLayout) findViewById(R.id.key_layout);
        // Fetch unless a restored instance finds its text in savedData, which setdata fills once
        // the task delivers.
        if(savedInstanceState == null)
            savedData = null;
        if(savedData == null)
        {
            // The first constructor argument is 3 here and 2 in ShortKey; the activity passes
            // itself in.
            AsynClass asyncTask = new AsynClass(3,this);
            asyncTask.execute(urlstring);
        }
        else {
            // The freshly inflated layout is empty, so replaying the cached text is what refills
            // it after recreation, with no new request.
            setdata(savedData);
        }

    }

    public void setdata(String info) {
        // Caching before parsing means a later recreation replays exactly this text.
        savedData = info;
        String data = info.replace("Example Unicode", "");
        // For example "Head%&line one&line two" gives three parts: one heading and two plain
        // lines. Trailing empty parts are dropped by split, but an empty part between two "&"
        // becomes a blank TextView.
        String[] parts = data.split("&");
        TextView name;

        for (int i = 0; i < parts.length; i++) {
            name = new TextView(Network.this);
            name.setText(parts[i].replace("%", ""));
            name.setTextColor(Color.BLACK);
            // A part containing "%" anywhere counts as a heading and gets larger text and vertical
            // padding. Only headings can be followed by an image, which is added right after the
            // heading's TextView.
            if (parts[i].contains("%")) {
                name.setTextSize(20);
                name.setPadding(2, 8, 2, 8);
                container.addView(name);
                // For sid 1, 3, 4 and 5 the image depends on which fixed heading text the part
                // contains. The texts are checked in order, so the first match wins, and a heading
                // matching none gets no image.
                if(sid==1) {
                    if (parts[i].contains("लैन (लोकल एरिया नेटवर्क)")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.lan);
                        container.addView(image);
                    } else if (parts[i].contains("मैन (मेट्रो पोलीटिन एरिया नेटवर्क )")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.man);
                        container.addView(image);


                    } else if (parts[i].contains("वैन (वाइड एरिया नेटवर्क )")) {
                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.wan);
                        container.addView(image);

                    }
                }
                else if(sid==2)
                {

                    // Under sid 2 every heading gets the same drawable, with no text check.
                    ImageView image = new ImageView(Network.this);
                    image.setImageResource(R.drawable.protocal);
                    container.addView(image);
                }
                else if(sid==3)
                {
                    if (parts[i].contains("पीयर टू पीयर-")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.p_p);
                        container.addView(image);
                    } else if (parts[i].contains("सर्वर सेंट्रिक-")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.server);
                        container.addView(image);


                    }
                }

                else if(sid==4)
                {
                    if (parts[i].contains("फाइल सर्विस-")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.file);
                        container.addView(image);
                    } else if (parts[i].contains("प्रिंट सर्विस-")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.print);
                        container.addView(image);
                    }
                    else if (parts[i].contains("मेसेज सर्विस-")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.message);
                        container.addView(image);


                    }
                    else if (parts[i].contains("डाटाबेस सर्विस-")) {
                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.database);
                        container.addView(image);

                    }
                    else if (parts[i].contains("एप्लीकेशन सर्विस-")) {
                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.app);
                        container.addView(image);

                    }
                }

                else if(sid==5)
                {
                    if (parts[i].contains("केबल मीडिया -")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.p_p);
                        container.addView(image);
                    } else if (parts[i].contains("वायरलेस मीडिया")) {

                        ImageView image = new ImageView(Network.this);
                        image.setImageResource(R.drawable.server);
                        container.addView(image);


                    }
                }

            } else {
                // Non-heading parts get a smaller size and no padding, and never get images.
                name.setTextSize(18);
                container.addView(name);
            }


        }
    }
}
