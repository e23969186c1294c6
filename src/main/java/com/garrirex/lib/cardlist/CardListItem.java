package com.garrirex.lib.cardlist;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.garrirex.utils.ImageLoader;

/**
 * By default a card is clickable, sized in px with zero minimum width, and never fills the width.
 */
public abstract class CardListItem implements CardListItemInterface {
	
	public static final int SIZE_NONE = 0;
    public static final int SIZE_DP = 1; //if the minimum Item width is based on device dp value
    public static final int SIZE_PX = 2; //if the minimum Item width is based in absolute px 
    public static final int SIZE_WEIGHT = 3; //if the minimum Item width is based in a calculated weight
    /**
     * Set by the adapter while measuring rows, so it is null before then.
     */
    Context cContext = null;
    
	//default values for items functions
	@Override
	public abstract int getViewResource();
	
	@Override
	public boolean isClickable() {
		return true;
	}
	
	@Override
	public int getSizeDefinitionUnit() {
		return SIZE_PX;
	}
	
	@Override
	public boolean fillWidth() {
		return false;
	}
	@Override
	public int getMinItemWidthDP() {
		return 0;
	}
	
	@Override
	public int getMinItemWidthPX() {
		return 0;
	}
	
	@Override
	public float getMinItemWidthWeight() {
		return 0;
	}
	
    public void setupViewElements(View cardView) {};
    
    public boolean hasImages() {
    	return false;
    }
    
    public Context getContext() {
		return cContext;
	}
    
    public void setupViewImages(View cardView,ImageLoader imgLoader) {
    }
    
    /**
     * Uses the card's background when it is a TransitionDrawable. Otherwise it returns null and
     * the adapter sets no touch animation. cardView must not be null.
     */
    public TransitionDrawable getCustomTransitionDrawable(View cardView) {
    	TransitionDrawable trD = null;
    	if(cardView.getBackground() instanceof TransitionDrawable) {
    		trD = (TransitionDrawable) cardView.getBackground();
    	} else {
    		Log.ee("CardListItem", "getCustomTransitionDrawable | bg is not transition Drawable");
    	}
    	
    	return trD;
    }
}
