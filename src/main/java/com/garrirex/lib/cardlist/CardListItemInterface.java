package com.garrirex.lib.cardlist;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.garrirex.utils.ImageLoader;

public interface CardListItemInterface {
	
	/**
	 * the Layout resource id that must be use to inflate a new card view
	 * @return
	 */
	public int getViewResource();
	
	/**
	 * Returns one of the CardListItem SIZE constants. This selects which getMinItemWidth method is
	 * read.
	 */
	public int getSizeDefinitionUnit();
	
	/**
	 * When true, the item always gets a row of its own at full width.
	 */
	public boolean fillWidth();
	
	public int getMinItemWidthDP();
	
	public int getMinItemWidthPX();
	
	public float getMinItemWidthWeight();
	
	public boolean isClickable();
	
	public void setupViewElements(View cardView);
	
    public boolean hasImages();
    
    public void setupViewImages(View cardView,ImageLoader imgLoader);
    
    public TransitionDrawable getCustomTransitionDrawable(View cardView);
}
