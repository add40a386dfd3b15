/*
 * Downloads one sub-category and lays it out as coloured TextViews appended to a vertical layout.
 * The sid number at the end of the incoming URL picks the format. Above 6 the text is
 * "&"-separated items in alternating colours; otherwise it is questions and answers, split into
 * two halves by "&%", shown as pairs. The static savedData lets a recreated activity rebuild the
 * views without downloading again.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnolix.computergk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CompKnow extends Activity {

	LinearLayout lin;
	static String savedData = null;
	int val;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		lin = (LinearLayout) findViewById(R.id.key_layout);
		String url = getIntent().getStringExtra("url");
		String[] s = url.split("&sid=");
		// "...&sid=9" gives 9; a URL without "&sid=", or with a non-numeric tail, throws here.
		val = Integer.parseInt(s[1]);

		if (savedInstanceState == null)
			savedData = null;
		if (savedData == null)
			new AsynClass(4, this).execute(url);
		else
			setdata(savedData);
	}

	public void setdata(String dt) {
		savedData = dt;
		dt = dt.replace("Example Unicode", "");
		// sub-categories above 6 are plain lists, the others are question/answer pairs
		if (val > 6) {
			String[] result = dt.split("&");
			for (int i = 0; i < result.length; i++) {
				TextView txt = new TextView(this);
				txt.setTextColor(Color.WHITE);
				txt.setText(result[i]);
				txt.setTextSize(20);
				txt.setPadding(5, 8, 2, 8);
				// Even items get the green shade and odd items the teal one, so neighbours always
				// differ.
				if (i % 2 == 0)
					txt.setBackgroundColor(Color.rgb(44, 122, 81));
				else
					txt.setBackgroundColor(Color.rgb(1, 133, 128));
				lin.addView(txt);
			}
		} else {
			// The part before the first "&%" holds the questions and the next part the answers;
			// any later parts are ignored.
			String[] result = dt.split("&%");
			String[] qus = result[0].split("&");
			String[] ans = result[1].split("&");

			// Loops over questions, so ans needs at least as many entries or ans[i] throws.
			for (int i = 0; i < qus.length; i++) {
				TextView q = new TextView(this);
				TextView a = new TextView(this);
				q.setTextColor(Color.WHITE);
				q.setText("प्रश्न- " + qus[i]);
				q.setTextSize(20);
				a.setTextColor(Color.WHITE);
				a.setText("उत्तर- " + ans[i]);
				a.setTextSize(20);
				q.setPadding(5, 8, 2, 8);
				a.setPadding(5, 8, 2, 8);
				q.setBackgroundColor(Color.rgb(44, 122, 81));
				a.setBackgroundColor(Color.rgb(1, 133, 128));
				// Adding the question and then its answer keeps each answer directly under its
				// question.
				lin.addView(q);
				lin.addView(a);
			}
		}
	}
}
