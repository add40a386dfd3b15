/*
 * Binds parallel arrays of questions, joined choices and answers to list rows for CompQues.
 * getView fills one row per position, either recycled or newly inflated: it numbers the question
 * from 1, splits that position's options string into four lettered choices, shows the answer and
 * tints the row by position modulo 3. getCount follows the questions array alone, so options and
 * answers need at least as many entries.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnolix.computergk.R;

import java.util.ArrayList;

public class AdaptorClass extends BaseAdapter {
	Activity activity;
	String[] questions;
	String[] options;
	String[] answers;
	ArrayList<TextView> itemViews = new ArrayList<TextView>();
	View view;
	private LayoutInflater inflater = null;

	/**
	 * The arrays are kept as passed and read by the same position; the inflater is fetched once
	 * here and reused for every new row.
	 */
	public AdaptorClass(Activity act, String[] qus, String[] opt, String[] ans) {
		activity = act;
		questions = qus;
		options = opt;
		answers = ans;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Only questions sets the row count; a shorter options or answers array throws
		// ArrayIndexOutOfBoundsException in getView.
		return questions.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still carries another position's text and colour, so every field below is
		// set again.
		view = convertView;
		
		if (view == null)
			view = inflater.inflate(R.layout.list_layout, parent,false);
		TextView qus = (TextView) view.findViewById(R.id.qus);
		qus.setText((position + 1) + ". " + questions[position]);

		// the four choices of a question are joined with "AAA"
		String[] opt = options[position].split("AAA");

		LinearLayout lin = (LinearLayout) view.findViewById(R.id.top_lay);

		TextView opt1 = (TextView) view.findViewById(R.id.opt1);
		// The options entry must split into at least four parts: "RAMAAAROMAAACPUAAADisk" gives
		// "A- RAM" through "D- Disk", while fewer parts throw.
		opt1.setText("A- " + opt[0]);
		TextView opt2 = (TextView) view.findViewById(R.id.opt2);
		opt2.setText("B- " + opt[1]);
		TextView opt3 = (TextView) view.findViewById(R.id.opt3);
		opt3.setText("C- " + opt[2]);
		TextView opt4 = (TextView) view.findViewById(R.id.opt4);
		opt4.setText("D- " + opt[3]);
		
		TextView ans = (TextView) view.findViewById(R.id.ans);
		ans.setText("Ans- " + answers[position]);
		
		// Colours cycle every three rows; position 4 gives 1, so row 5 is green, and every
		// non-negative position gets one of the three.
		int tmp=position%3;

		if(tmp==0)
			lin.setBackgroundColor(Color.rgb(186, 0, 40));
		else if(tmp==1)
			lin.setBackgroundColor(Color.rgb(0, 158, 0));
		else if(tmp==2)
			lin.setBackgroundColor(Color.rgb(158, 3, 166));

		return view;
	}
}
