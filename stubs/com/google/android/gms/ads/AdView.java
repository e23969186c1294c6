// Stand-in for Google Mobile Ads (an ad service, not served here): a grey banner of its AdSize; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	
	AdSize adSize;
	
	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}
	
	public void setAdSize(AdSize size) {
		adSize = size;
	}
	
	public void setAdUnitId(String adUnitId) {
	}
	
	public void loadAd(AdRequest request) {
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(
				resolveSize((int) (adSize.width * density), widthMeasureSpec),
				resolveSize((int) (adSize.height * density), heightMeasureSpec));
	}
	
}
