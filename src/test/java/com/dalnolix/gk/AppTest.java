/*
 * Drives the app under Robolectric with ContentServer running, checking what each screen shows and
 * what each tap starts. main builds the launcher, and tap clicks a list row and returns the intent
 * that click started. open checks that intent's target, builds that screen and hands it to settle,
 * which waits until the download dialog closes. topic chains these steps from the launcher through
 * a category's list to one sub-category row. shown and background read rows, picture names and
 * drawable ids back for the assertions.
 */
package com.dalnolix.gk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnolix.computergk.R;

import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import quizcontent.ContentServer;

/**
 * Walks the app from its launcher through each screen, downloading from the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Every URL the app's intents carry starts with this base, and the tests append the page and
	 * its query.
	 */
	static final String SERVER = "http://quizcontent.example/Computer/";

	/**
	 * Runs once before any test, and the server stays up for the whole class.
	 */
	@BeforeClass
	public static void startContentServer() throws Exception {
		// A query of cid=1&sid=1 on a page NAME answers stubs/content/NAME/1-1.txt, and cid alone
		// answers NAME/1.txt.
		ContentServer.start(Paths.get("stubs/content"), 80);
	}

	/** Starts the screen that the intent names and waits until its download is shown. */
	static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) throws Exception {
		// Fails at once when the app aims the intent at a different screen than the one about to
		// be built.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup drives the new screen through create, start and resume, so its download has begun
		// when settle runs.
		return settle(Robolectric.buildActivity(type, intent).setup());
	}

	static <T extends Activity> ActivityController<T> settle(ActivityController<T> controller) throws Exception {
		// Polls up to 200 times, 25 ms apart (about 5 s), while the latest dialog shows. Idling
		// the main looper runs posted results so the dialog can close. getLatestDialog gives null
		// when no dialog was ever shown, so each screen settled here must show one.
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		// A dialog still showing after the loop means the download didn't finish in time.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return controller;
	}

	/** Taps a row of the screen's list and returns what the tap started. */
	static Intent tap(Activity activity, int row) {
		ListView list = activity.findViewById(R.id.key_layout);
		// Guards the row index, so a short list fails here rather than inside the click.
		assertTrue(list.getAdapter().getCount() > row);
		list.performItemClick(null, row, 0);
		// Gives null when the tap started nothing, as when the connection check fails.
		return shadowOf(activity).getNextStartedActivity();
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The Intent that a tap on a row of a category's sub-category list sends. */
	static Intent topic(int category, int row) throws Exception {
		// Categories count from 1 like the app's cid, so topic(4, 1) taps launcher row 3 and then
		// row 1 of category 4's list.
		return tap(open(CompFundamental.class, tap(main(), category - 1)).get(), row);
	}

	/** The texts of the screen's rows, with each picture as [its drawable's name]. */
	static String[] shown(Activity activity) {
		// Detail screens fill key_layout row by row with text and picture views.
		LinearLayout lin = activity.findViewById(R.id.key_layout);
		String[] shown = new String[lin.getChildCount()];
		for (int i = 0; i < shown.length; i++) {
			View child = lin.getChildAt(i);
			// A picture created from R.drawable.pc comes out as "[pc]".
			shown[i] = child instanceof TextView ? ((TextView) child).getText().toString()
					: "[" + activity.getResources().getResourceEntryName(
							shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId()) + "]";
		}
		return shown;
	}

	static int background(Activity activity, int id) {
		// Yields the drawable resource id the background came from, so it can be compared with
		// R.drawable values.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherListsTheCategoriesAndOpensOne() {
		MainActivity main = main();
		ListView list = main.findViewById(R.id.key_layout);
		// Six categories, so the last is at index 5.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Computer Quiz", list.getAdapter().getItem(5));

		Intent intent = tap(main, 2);
		assertEquals(CompFundamental.class.getName(), intent.getComponent().getClassName());
		assertEquals("3", intent.getStringExtra("val"));
		assertEquals(SERVER + "hindicomputer_subcat.php?cid=3", intent.getStringExtra("url"));
	}

	@Test
	public void subCategoryOpensTheScreenOfItsCategory() throws Exception {
		// Index 0 is unused so that both arrays are indexed by the category number 1 to 6.
		String[] screens = {"", "FundamentalDetail", "Network", "ShortKey", "CompKnow", "CompQues", "CompQuiz"};
		String[] urls = {"", "hindicomputer_subcat_desc.php?cid=1&sid=1", "hindicomputer_subcat_desc.php?cid=2&sid=1",
				"hindicomputer_awareness.php?cid=3&sid=1", "hindicomputer_awareness.php?cid=4&sid=9",
				"sample_paper.php?cid=5&sid=1", "computer_quiz.php?cid=6&sid=1"};
		for (int category = 1; category <= 6; category++) {
			Intent intent = topic(category, 0);
			assertEquals("com.dalnolix.gk." + screens[category], intent.getComponent().getClassName());
			assertEquals(SERVER + urls[category], intent.getStringExtra("url"));
		}
		// category 4 maps rows 0, 1, 2 to sids 9, 7, 8, and later rows from sid 1 on
		assertEquals(SERVER + "hindicomputer_awareness.php?cid=4&sid=7", topic(4, 1).getStringExtra("url"));
		// Row 3 is the first row past the three remapped ones, so it gets sid 1.
		assertEquals(SERVER + "hindicomputer_awareness.php?cid=4&sid=1", topic(4, 3).getStringExtra("url"));
	}

	@Test
	public void subCategoryOpensNothingWithoutConnection() throws Exception {
		// Loads category 1's list while the network is still up.
		CompFundamental screen = open(CompFundamental.class, tap(main(), 0)).get();
		ListView list = screen.findViewById(R.id.key_layout);
		assertEquals("कम्प्यूटर का परिचय", list.getAdapter().getItem(0));
		// With no active network, CheckNetState returns false for later taps.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// The tap starts nothing and shows the connection toast.
		assertNull(tap(screen, 0));
		assertEquals("Please! check your data connection.", ShadowToast.getTextOfLatestToast());
		// a download that fails after the check is reported too, and nothing is parsed
		open(CompQuiz.class, new Intent(screen, CompQuiz.class).putExtra("url", "http://quizcontent.example:1/Computer/computer_quiz.php?cid=6&sid=1"));
		// Two toasts: one from the refused tap, one from the failed download on port 1, where
		// ContentServer isn't bound.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void fundamentalDetailShowsItsPictureBeforeTheKnownParagraph() throws Exception {
		assertArrayEquals(new String[] {"पर्सनल कम्प्यूटर", "[pc]", "पर्सनल कम्प्यूटर का मुख्य भाग सीपीयू है।",
				"मॉनिटर पर परिणाम दिखते हैं।"}, shown(open(FundamentalDetail.class, topic(1, 1)).get()));
	}

	@Test
	public void networkShowsThePicturesOfItsHeadings() throws Exception {
		assertArrayEquals(new String[] {"लैन (लोकल एरिया नेटवर्क)", "[lan]", "एक भवन का नेटवर्क।",
				"मैन (मेट्रो पोलीटिन एरिया नेटवर्क )", "[man]", "एक शहर का नेटवर्क।",
				"वैन (वाइड एरिया नेटवर्क )", "[wan]", "देशों का नेटवर्क।"},
				shown(open(Network.class, topic(2, 0)).get()));
	}

	@Test
	public void shortKeyShowsHeadingsAndEntries() throws Exception {
		ShortKey screen = open(ShortKey.class, topic(3, 0)).get();
		assertArrayEquals(new String[] {"सामान्य कीज़", "कॉपी - Ctrl+C", "पेस्ट - Ctrl+V"}, shown(screen));
		LinearLayout lin = screen.findViewById(R.id.key_layout);
		// Headings use a larger text size than entries, 20 against 18.
		assertEquals(20, ((TextView) lin.getChildAt(0)).getTextSize(), 0);
		assertEquals(18, ((TextView) lin.getChildAt(1)).getTextSize(), 0);
	}

	@Test
	public void compKnowShowsAListAboveSixAndQuestionsAndAnswersBelow() throws Exception {
		assertArrayEquals(new String[] {"रैम - Random Access Memory", "रोम - Read Only Memory"},
				shown(open(CompKnow.class, topic(4, 0)).get()));
		assertArrayEquals(new String[] {"प्रश्न- कम्प्यूटर का जनक कौन है?", "उत्तर- चार्ल्स बैबेज",
				"प्रश्न- सीपीयू क्या है?", "उत्तर- कम्प्यूटर का मस्तिष्क"},
				shown(open(CompKnow.class, topic(4, 3)).get()));
	}

	@Test
	public void compQuesShowsEachQuestionWithItsChoicesAndAnswer() throws Exception {
		ListView list = open(CompQues.class, topic(5, 0)).get().findViewById(R.id.key_layout);
		assertEquals(2, list.getAdapter().getCount());
		// Builds row 1's view through the adapter, with no view to recycle.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2. आउटपुट युक्ति कौन सी है?", text(row, R.id.qus));
		assertEquals("A- माउस", text(row, R.id.opt1));
		assertEquals("D- कीबोर्ड", text(row, R.id.opt4));
		assertEquals("Ans- C", text(row, R.id.ans));
	}

	@Test
	public void compQuizScoresTheFirstRightPick() throws Exception {
		ActivityController<CompQuiz> controller = open(CompQuiz.class, topic(6, 0));
		CompQuiz quiz = controller.get();
		// The question number and its text are joined by two spaces.
		assertEquals("1  इनपुट युक्ति कौन सी है?", text(quiz.getWindow().getDecorView(), R.id.qus));
		// the first answer comes as "A " (a line break in the content)
		quiz.findViewById(R.id.opt1).performClick();
		// button2 marks the right answer, since option A is right here.
		assertEquals(R.drawable.button2, background(quiz, R.id.lay_op1));
		// the score outlives a rotation, as the question does
		quiz = controller.recreate().get();

		// next moves to question 2 and resets each option's background to button3.
		quiz.findViewById(R.id.next).performClick();
		assertEquals("2  आउटपुट युक्ति कौन सी है?", text(quiz.getWindow().getDecorView(), R.id.qus));
		assertEquals(R.drawable.button3, background(quiz, R.id.lay_op1));
		quiz.findViewById(R.id.opt2).performClick();
		// A wrong pick turns its own option to button1 and shows the right one, option C, as
		// button2.
		assertEquals(R.drawable.button1, background(quiz, R.id.lay_op2));
		assertEquals(R.drawable.button2, background(quiz, R.id.lay_op3));
		// Picking the right option after a wrong one must leave the score unchanged, so only the
		// first pick counts.
		quiz.findViewById(R.id.opt3).performClick();

		quiz.findViewById(R.id.next).performClick();
		// next on the last question shows the result dialog instead of another question.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Total Question-  2", text(dialog.getWindow().getDecorView(), R.id.total));
		assertEquals("Your Score-  1", text(dialog.getWindow().getDecorView(), R.id.score));
		dialog.findViewById(R.id.ok).performClick();
		// ok on the result dialog finishes the quiz screen.
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void recreatedScreenRedrawsItsOwnTextWithoutDownloading() throws Exception {
		Intent intent = topic(3, 0);
		// Holds the AsyncTask downloads until runAll, so the rotation happens before the first
		// download finishes.
		PausedExecutorService downloads = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(downloads);
		// another topic's text, left by an earlier screen, and a rotation before the download ends
		ShortKey.savedData = "%कीज़&कॉपी - Ctrl+C";
		ActivityController<ShortKey> controller = Robolectric.buildActivity(ShortKey.class, intent).setup().recreate();
		downloads.runAll();
		// Once the held downloads run, the downloaded rows replace the stale saved text.
		assertArrayEquals(new String[] {"सामान्य कीज़", "कॉपी - Ctrl+C", "पेस्ट - Ctrl+V"}, shown(settle(controller).get()));
		// a text that the server doesn't have shows that the redraw comes from savedData alone
		ShortKey.savedData = "%कीज़&कॉपी - Ctrl+C";
		controller.recreate();
		// Without a download the text splits at % and & into just these two rows, which the
		// server's file doesn't give.
		assertArrayEquals(new String[] {"कीज़", "कॉपी - Ctrl+C"}, shown(controller.get()));
	}
}
