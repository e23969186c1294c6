package com.garrirex.utils;

import android.content.Context;

/**
 * Optional image download and caching library: {@link com.garrirex.lib.cardlist.CardListAdapter}
 * creates it and hands it to each card whose hasImages() is true.
 */
public class ImageLoader {
	
	Context iContext;
	
	public ImageLoader(Context context){
		iContext = context;
	}
	
}
