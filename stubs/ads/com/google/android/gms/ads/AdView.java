/*
 * Stand-in for the ad service's banner view, whose package is not served here: layouts inflate it,
 * loadAd shows no ad, and as an empty FrameLayout it takes no room on the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
