/*
 * Runs a multiple-choice quiz over one downloaded section. onCreate wires the views and either
 * downloads with screen 6 or reuses savedData. Each option tap compares its letter with the
 * trimmed answer and colours the choice; a wrong pick also lights the right option through
 * setBack. Next clears the highlights, advances pos and re-runs setdata on the stored text. After
 * the last question, a dialog shows the score and then leaves the screen.
 */
package com.dalnolix.gk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnolix.computergk.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * One question at a time quiz; pos, score and flag are static so the quiz survives a recreate
 * along with savedData.
 */
public class CompQuiz extends Activity {

	/**
	 * pos is the 0-based index of the shown question; score counts correct first picks; flag is 0
	 * until the current question is answered.
	 */
	static int pos = 0;
	static int score = 0;
	static int flag = 0;
	int val;
	LinearLayout lin1, lin2, lin3, lin4;
	TextView qus, opt1, opt2, opt3, opt4;
	String[] questions, options, answers;
	Button next;
	static String savedData = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_quiz);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		initialise();

		String url = getIntent().getStringExtra("url");
		String[] s = url.split("&sid=");
		// Throws NumberFormatException if the text after "&sid=" is not a number.
		val = Integer.parseInt(s[1]);

		// A fresh start resets the quiz so a new one never starts midway through an old one.
		if (savedInstanceState == null) {
			pos = score = flag = 0;
			savedData = null;
		}
		if (savedData == null)
			new AsynClass(6, this).execute(url);
		else
			setdata(savedData);

		// flag marks that the current question was already answered, so only the first pick scores
		opt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The answer is trimmed so surrounding whitespace in the downloaded text still
				// matches the letter.
				if (answers[pos].trim().equals("A")) {
					if (flag == 0)
						score += 1;
					// button2 marks a correct choice and button1 a wrong one.
					lin1.setBackgroundResource(R.drawable.button2);
				} else {
					lin1.setBackgroundResource(R.drawable.button1);
					// After a miss, the right option is lit as well.
					setBack();
				}
				flag = 1;
			}
		});

		opt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (answers[pos].trim().equals("B")) {
					if (flag == 0)
						score += 1;
					lin2.setBackgroundResource(R.drawable.button2);
				} else {
					lin2.setBackgroundResource(R.drawable.button1);
					setBack();
				}
				flag = 1;
			}
		});

		opt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (answers[pos].trim().equals("C")) {
					if (flag == 0)
						score += 1;
					lin3.setBackgroundResource(R.drawable.button2);
				} else {
					lin3.setBackgroundResource(R.drawable.button1);
					setBack();
				}
				flag = 1;
			}
		});

		opt4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (answers[pos].trim().equals("D")) {
					if (flag == 0)
						score += 1;
					lin4.setBackgroundResource(R.drawable.button2);
				} else {
					lin4.setBackgroundResource(R.drawable.button1);
					setBack();
				}
				flag = 1;
			}
		});

		next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Example with 10 questions: taps at pos 0 to 8 advance, and the tap at pos 9
				// shows the result.
				if (pos < questions.length - 1) {
					// flag is reset before moving on so the next question can score again.
					flag = 0;
					setAllBack();
					pos++;
					// The whole stored text is split again each time and only question pos is
					// drawn.
					setdata(savedData);
				} else {
					AlertDialog.Builder customDialog1 = new AlertDialog.Builder(
							CompQuiz.this);

					LayoutInflater inflater = (LayoutInflater) getApplicationContext()
							.getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.alrtbox, null);
					customDialog1.setView(layout);
					// Not cancelable, so OK is the only way out; it closes the dialog and then
					// goes back.
					customDialog1.setCancelable(false);
					Button ok = (Button) layout.findViewById(R.id.ok);

					TextView tot = (TextView) layout.findViewById(R.id.total);
					tot.setText("Total Question-  " + questions.length);
					TextView score_tv = (TextView) layout
							.findViewById(R.id.score);
					score_tv.setText("Your Score-  " + score);

					final AlertDialog alt = customDialog1.create();

					ok.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							alt.dismiss();
							onBackPressed();
						}
					});

					alt.show();
				}

			}
		});
	}

	public void setdata(String dt) {
		savedData = dt;
		dt = dt.replace("Example Unicode", "");
		// This format uses "&%" between sections, not the "&&%" that CompQues uses, in the order
		// questions, answers, options.
		String[] result = dt.split("&%");
		questions = result[0].split("&");
		answers = result[1].split("&");
		options = result[2].split("&");

		// At pos 0 this shows "1  " followed by the first question.
		qus.setText((pos + 1) + "  " + questions[pos]);
		// The options are joined with "AAA"; fewer than four pieces throws.
		String[] opt = options[pos].split("AAA");

		opt1.setText(opt[0]);
		opt2.setText(opt[1]);
		opt3.setText(opt[2]);
		opt4.setText(opt[3]);

	}

	public void setBack() {
		// An answer other than A to D leaves every option unhighlighted.
		if (answers[pos].trim().equals("A")) {
			lin1.setBackgroundResource(R.drawable.button2);
		} else if (answers[pos].trim().equals("B")) {
			lin2.setBackgroundResource(R.drawable.button2);
		} else if (answers[pos].trim().equals("C")) {
			lin3.setBackgroundResource(R.drawable.button2);
		} else if (answers[pos].trim().equals("D")) {
			lin4.setBackgroundResource(R.drawable.button2);
		}
	}

	public void setAllBack() {
		// button3 is the neutral background restored before each new question.
		lin1.setBackgroundResource(R.drawable.button3);
		lin2.setBackgroundResource(R.drawable.button3);
		lin3.setBackgroundResource(R.drawable.button3);
		lin4.setBackgroundResource(R.drawable.button3);
	}

	public void initialise() {
		qus = (TextView) findViewById(R.id.qus);

		opt1 = (TextView) findViewById(R.id.opt1);
		opt2 = (TextView) findViewById(R.id.opt2);
		opt3 = (TextView) findViewById(R.id.opt3);
		opt4 = (TextView) findViewById(R.id.opt4);

		next = (Button) findViewById(R.id.next);

		lin1 = (LinearLayout) findViewById(R.id.lay_op1);
		lin2 = (LinearLayout) findViewById(R.id.lay_op2);
		lin3 = (LinearLayout) findViewById(R.id.lay_op3);
		lin4 = (LinearLayout) findViewById(R.id.lay_op4);
	}

	@Override
	public void onBackPressed() {
		// Only delegates; the dialog's OK button calls it to leave the quiz.
		super.onBackPressed();
	}
}
