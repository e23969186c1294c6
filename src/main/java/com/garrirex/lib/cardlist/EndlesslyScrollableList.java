package com.garrirex.lib.cardlist;

/**
 * Interface that allow to implement a list that can load 
 * the next pages and follow the scrolling when it's necessary
 * by using itself an intern {@link EndlessScrollListener}.
 * 
 * To use it, the most practical way is to add a field mEndlessScrollListener 
 * which is an EndlessScrollListener in the Fragment,
 * then instantiate it when the view is created.
 * 
 */
public interface EndlesslyScrollableList {
	

    /**
     * 
     * @param pageToLoad The page to load asynchronously.
     *
     * <p> Method to get next elements to your list by 
     * implementing an AsyncTask or using another solution.
     * 
     */
    public void getNextItems(int pageToLoad);
    
    /**
     * 
     * @return the number of the current fetched page
     * 
     * <p> Used only to get number of the current fetched page 
     * to give the next page to load on {@link #getNextItems(int)} calling.
     * 
     */
    public int getCurrentPage();

}
