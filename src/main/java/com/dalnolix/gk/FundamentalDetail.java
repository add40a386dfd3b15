/*
 * Shows one fundamentals topic as a column of TextViews and inserts pictures at fixed places for
 * some topics. onCreate reads the sid number from the URL into val and downloads with screen 7
 * unless savedData holds text from before a recreate. setdata then walks the "&"-separated entries
 * in order. For val 2, 8, 9 and 10, an image goes before any entry containing a known phrase; for
 * val 3, an image follows certain headings. Entries containing "%" are headings, shown larger with
 * the "%" removed.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnolix.computergk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FundamentalDetail extends Activity {
	LinearLayout lin;
	static String savedData = null;
	int val;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		String url = getIntent().getStringExtra("url");
		String[] s = url.split("&sid=");
		// "&sid=10" gives 10, which selects the image rules in setdata.
		val = Integer.parseInt(s[1]);
		
		lin = (LinearLayout) findViewById(R.id.key_layout);

		if (savedInstanceState == null)
			savedData = null;
		if (savedData == null)
			new AsynClass(7, this).execute(url);
		else
			setdata(savedData);
	}

	public void setdata(String dt) {
		savedData = dt;
		dt = dt.replace("Example Unicode", "");
		String[] result = dt.split("&");

		for (int i = 0; i < result.length; i++) {
			TextView txt = new TextView(this);
			// Only the displayed text loses "%"; the unstripped result[i] is still tested below
			// for phrases and the heading mark.
			txt.setText(result[i].replace("%", ""));
			txt.setTextColor(Color.BLACK);
			
			// some topics get a picture placed before a known paragraph
			if(val==2){
				if(result[i].contains("पर्सनल कम्प्यूटर का मुख्य भाग")){
					ImageView iv=new ImageView(this);
					iv.setImageResource(R.drawable.pc);
					// The image is added before txt, so it appears above the matching paragraph.
					lin.addView(iv);
				}
			}else if(val==8){
				if(result[i].contains("हार्डवेयर तैयार होता है ।")){
					ImageView iv=new ImageView(this);
					iv.setImageResource(R.drawable.hardware);
					lin.addView(iv);
				}
			}else if(val==9){
				if(result[i].contains("1. की-बोर्ड ")){
					ImageView iv=new ImageView(this);
					iv.setImageResource(R.drawable.keyboard);
					lin.addView(iv);
				}
			}else if(val==10){
				if(result[i].contains("2. सॉफ्ट कॉपी युक्तियाँ-")){
					ImageView iv=new ImageView(this);
					iv.setImageResource(R.drawable.printer);
					lin.addView(iv);
				}else if(result[i].length()==15){
					ImageView iv=new ImageView(this);
					iv.setImageResource(R.drawable.moniter);
					lin.addView(iv);
				}
			}

			// entries marked with "%" are headings
			if (result[i].contains("%")) {
				// Headings use 20sp with padding; body text below uses 18sp.
				txt.setTextSize(20);
				txt.setPadding(2, 8, 2, 8);

				lin.addView(txt);

				// For topic 3, the image is added after the heading, so it sits under the heading
				// rather than above it.
				if (val == 3) {
					if (result[i]
							.contains("\u092a\u094d\u0930\u0925\u092e \u092a\u0940\u0922\u093c\u0940 \u0915\u0947 \u0915\u092e\u094d\u092a\u094d\u092f\u0942\u091f\u0930 ( 1945 \u0938\u0947 1956)")) {
						ImageView iv = new ImageView(this);
						iv.setImageResource(R.drawable.first_generation);
						lin.addView(iv);
					} else if (result[i]
							.contains("तृतीय पीढी के कम्प्यूटर (1964 से 1975) ")) {
						ImageView iv = new ImageView(this);
						iv.setImageResource(R.drawable.third_generation);
						lin.addView(iv);
					}
				}
			} else {
				// Entries without "%" are body text and get no padding.
				txt.setTextSize(18);
				lin.addView(txt);
			}
		}
	}

}
