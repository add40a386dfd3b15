/*
 * Lists the category names from the categories string array. A tap on a row builds an intent for
 * CompFundamental that carries the 1-based category id as text and a sub-category address for that
 * id. The screen starts only when CheckNetState reports a connected network; otherwise a long
 * toast asks for a data connection.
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

/**
 * The launcher: lists the six categories and opens CompFundamental for the picked one.
 */
public class MainActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_funda);

		ListView lin = (ListView) findViewById(R.id.key_layout);
		lin.setAdapter(new ArrayAdapter<String>(this, R.layout.list_text,
				getResources().getStringArray(R.array.categories)));

		lin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the category id is the 1-based row
				Intent i = new Intent(MainActivity.this, CompFundamental.class);
				// The row index is 0-based, so tapping the third row (position 2) sends val "3"
				// and cid=3, as the launcher test expects.
				i.putExtra("val", String.valueOf(position + 1));
				i.putExtra("url", "http://quizcontent.example/Computer/hindicomputer_subcat.php?cid=" + (position + 1));

				if(new CheckNetState().netState(MainActivity.this))
					startActivity(i);
				else
					Toast.makeText(MainActivity.this, "Please! check your data connection.", Toast.LENGTH_LONG).show();
			}
		});
	}
}
