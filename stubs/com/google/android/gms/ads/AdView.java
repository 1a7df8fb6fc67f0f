// Stand-in for Google's AdMob SDK (an ad service can't be had here), with only the members the game calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a blank view the size of its AdSize. */
public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// No ad service here: the view stays blank.
	public void loadAd(AdRequest request) {
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			setMeasuredDimension(0, 0);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density));
	}
}
