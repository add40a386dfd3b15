package com.dalnolix.gk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads one URL on a worker thread, then hands the page, with HTML stripped, to the activity
 * chosen by screen.
 */
public class AsynClass extends AsyncTask<String, Void, String> {

	ProgressDialog progress;
	int screen;
	Context context;
	String results = "";

	/**
	 * screen must match the class of con as listed in onPostExecute; a mismatched pair throws a
	 * ClassCastException there.
	 */
	public AsynClass(int screen, Context con) {
		this.screen = screen;
		context = con;
	}

	@Override
	protected String doInBackground(String... params) {
		StringBuilder stringBuilder = new StringBuilder();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpGet httpget = new HttpGet(params[0]);

			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			int b;
			BufferedReader br = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));

			// Reads one char at a time; the BufferedReader keeps this from costing one stream read
			// per character.
			while ((b = br.read()) != -1) {
				stringBuilder.append((char) b);
			}
			stream.close();
		} catch (Exception e) {
			return e.toString();
		} finally {
			// also closes the connection that the stream reads from
			httpclient.getConnectionManager().shutdown();
		}
		results = stringBuilder.toString();
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new ProgressDialog(context);
		progress.setMessage("Please wait!");
		// Not cancelable, so the user waits until onPostExecute dismisses it.
		progress.setCancelable(false);
		progress.show();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// a screen destroyed meanwhile, as by a rotation, downloads again in its new instance
		if (((Activity) context).isDestroyed())
			return;
		progress.dismiss();
		// a failed download is reported, not parsed
		if (result != null)
			Toast.makeText(context, "Please! check your data connection.", Toast.LENGTH_LONG).show();
		// screen tells which activity started the download
		else if (screen == 1)
			((CompFundamental) context).setData(Html.fromHtml(results)
					.toString());
		else if (screen == 2)
			((ShortKey) context).setdata(Html.fromHtml(results).toString());
		else if (screen == 3)
			((Network) context).setdata(Html.fromHtml(results).toString());
		else if (screen == 4)
			((CompKnow) context).setdata(Html.fromHtml(results).toString());
		else if (screen == 5)
			((CompQues) context).setdata(Html.fromHtml(results).toString());
		else if (screen == 6)
			((CompQuiz) context).setdata(Html.fromHtml(results).toString());
		else if (screen == 7)
			((FundamentalDetail) context).setdata(Html.fromHtml(results).toString());
	}

}
