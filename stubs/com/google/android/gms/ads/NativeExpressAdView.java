/*
 * Stand-in for Google's mobile ads service, which no registry here serves: a native ad slot that
 * shows only what its layout gives it and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty in this stub; the real NativeExpressAdView loads and shows the ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
