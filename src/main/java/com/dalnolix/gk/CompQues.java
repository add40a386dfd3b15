/*
 * Shows downloaded sample-paper questions in a list through AdaptorClass. onCreate downloads with
 * screen 5 unless the static savedData still holds text from before a recreate. setdata splits the
 * text into questions, answers and options and binds them to the list.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dalnolix.computergk.R;

public class CompQues extends Activity {

	ListView list;
	AdaptorClass adapter;
	public static String savedData = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");

		setContentView(R.layout.comp_funda);

		list = (ListView) findViewById(R.id.key_layout);

		if (savedInstanceState == null)
			savedData = null;
		if (savedData == null)
			new AsynClass(5, this).execute(url);
		else
			setdata(savedData);
	}

	public void setdata(String dt) {
		savedData = dt;
		dt = dt.replace("Example Unicode", "");
		// Sections are separated by "&&%" in the order questions, answers, options; each is split
		// on "&" into per-question entries.
		String[] result = dt.split("&&%");
		String[] qus = result[0].split("&");
		String[] ans = result[1].split("&");
		String[] opt = result[2].split("&");

		adapter = new AdaptorClass(this, qus, opt, ans);
		list.setAdapter(adapter);

	}
}
