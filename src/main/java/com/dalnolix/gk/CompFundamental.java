/*
 * Shows a downloaded list of sub-topics for one category and opens the matching screen when an
 * entry is tapped. onCreate starts an AsynClass download with screen 1, which later calls setData
 * to fill the list. The static savedData keeps that text, so a recreated activity redraws the list
 * without downloading again. The "val" extra chooses both the activity launched on a tap and the
 * base URL that the click handler extends with a sub-category id.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnolix.computergk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CompFundamental extends Activity {

	ListView lin;
	String value;
	String url = "http://quizcontent.example/Computer/hindicomputer_subcat_desc.php?cid=";
	/**
	 * Static, so shared by every instance; onCreate clears it on a fresh start so an old
	 * category's list is never shown.
	 */
	static String savedData = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_funda);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		Intent i = getIntent();
		// Downloads unless a recreated activity finds its list in savedData.
		if (savedInstanceState == null)
			savedData = null;
		if (savedData == null)
			new AsynClass(1, this).execute(i.getStringExtra("url"));
		value = i.getStringExtra("val");

		// Gives base + value + "&sid=", the prefix kept for values "1" and "2"; the other branches
		// replace it with their own.
		url = url + value + "&sid=";

		lin = (ListView) findViewById(R.id.key_layout);

		if (savedData != null)
			setData(savedData);

		lin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent i = null;
				if (value.equals("2")) {
					i = new Intent(CompFundamental.this, Network.class);
				}
				else if (value.equals("4")) {
					url = "http://quizcontent.example/Computer/hindicomputer_awareness.php?cid=4&sid=";
					i = new Intent(CompFundamental.this, CompKnow.class);
					// map the list position to the sub-category id
					if(position==0)
						position=8;
					else if(position==1)
						position=6;
					else if(position==2)
						position=7;
					else
						position=position-3;
				}
				else if (value.equals("5")) {
					url = "http://quizcontent.example/Computer/sample_paper.php?cid=5&sid=";
					i = new Intent(CompFundamental.this, CompQues.class);
				}
				else if (value.equals("3")) {
					url = "http://quizcontent.example/Computer/hindicomputer_awareness.php?cid=3&sid=";
					i = new Intent(CompFundamental.this, ShortKey.class);
				}
				else if (value.equals("1")) {
					i = new Intent(CompFundamental.this, FundamentalDetail.class);
				}
				else if (value.equals("6")) {
					url = "http://quizcontent.example/Computer/computer_quiz.php?cid=6&sid=";
					i = new Intent(CompFundamental.this, CompQuiz.class);
				}
				// Adding 1 turns the 0-based row into the 1-based sid that the next screen parses
				// back out of the URL.
				i.putExtra("url", url + (position + 1));
				
				// Connectivity is checked first because the launched screen starts its own
				// download at once.
				if(new CheckNetState().netState(CompFundamental.this))
					startActivity(i);
				else
					Toast.makeText(CompFundamental.this, "Please! check your data connection.", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void setData(String dt) {
		// The raw text is stored before the replace, so a restore runs the same processing again.
		savedData = dt;
		dt = dt.replace("Example Unicode", "");
		// Each "&"-separated piece becomes one list row.
		String[] result = dt.split("&");
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this,
				R.layout.list_text, result);
		lin.setAdapter(myAdapter);
	}
}
