/*
 * Stand-in for the ad service's banner (com.google.android.gms.ads), which is not rebuilt here.
 * A plain View that layouts inflate; a request is accepted, and no ad ever loads, so the banner
 * stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Requests nothing, unlike the real AdView, which asks for an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
