/*
 * Shows a text page fetched from the url Intent extra as a list of TextViews styled by a "%"
 * marker, with a banner ad. onCreate either starts an AsynClass task (first argument 2) on the
 * url, or, if the activity is recreated while the static savedData still holds text, rebuilds from
 * that text. setdata stores its input there, splits it on "&" and adds one TextView per part.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnolix.computergk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ShortKey extends Activity {
    /**
     * Static, so the text survives recreation of the activity; onCreate clears it on each fresh
     * launch so that a new launch always fetches again.
     */
    static String savedData;
    LinearLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key);
        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        container= (LinearLayout) findViewById(R.id.key_layout);

        // Fetches unless a restored instance finds its text in savedData.
        if(savedInstanceState == null)
            savedData = null;
        if(savedData == null)
        {
            Intent i = getIntent();
            AsynClass asyncTask = new AsynClass(2,this);
           asyncTask.execute(i.getStringExtra("url"));

        }
        else {


            setdata(savedData);
        }

    }

    public void setdata(String info) {
        savedData = info;
        String data = info.replace("Example Unicode", "");
        String[] parts = data.split("&");
        TextView name;

        for (int i = 0; i < parts.length; i++) {
            name = new TextView(ShortKey.this);
            name.setText(parts[i].replace("%", ""));

           // Parts containing "%" become headings at size 20 with padding, and all others are size
           // 18. Both kinds are black and have every "%" removed, so "Keys%&Ctrl+C copy" gives the
           // heading "Keys" and the line "Ctrl+C copy".
           if(parts[i].contains("%")){
               name.setTextColor(Color.BLACK);
               name.setTextSize(20);
               name.setPadding(2, 8, 2, 8);
               container.addView(name);
           }
            else{
               name.setTextColor(Color.BLACK);
               name.setTextSize(18);
               container.addView(name);
           }


        }
    }
}
