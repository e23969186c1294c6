package com.garrirex.lib.cardlist;

import android.widget.AbsListView;

/** 
 * An OnScrollListener that takes care of scrolling
 * and call method EndlesslyScrollableList#getNextItems() automatically 
 * when the list have to get items.
 *
 * Set it with ListView#setOnScrollListener(OnScrollListener).
 **/

public class EndlessScrollListener implements AbsListView.OnScrollListener {
	

	/**
	 * Number of items left below the visible ones at which the next page is requested.
	 */
	private int visibleThreshold = 5;
	
    private int currentPage = 0;
    private boolean loading = false;
    private int previousTotal = 0;
    
    EndlesslyScrollableList scrollReceiver;
    
    
    /**
     * 
     * @param scrollReceiver the object that will receive the scroll
     * message and take care of it.
     */
    public EndlessScrollListener(EndlesslyScrollableList scrollReceiver) {
		super();
		this.scrollReceiver = scrollReceiver;
        this.currentPage = scrollReceiver.getCurrentPage();
	}
    
    /**
     * this is the number of children you want before the 
     * scroll listener to call EndlesslyScrollableList#getNextItems().
     * 
     * @param trueshold
     */
    public void setVisibleThreshold(int trueshold) {
    	this.visibleThreshold = trueshold;
    }
    
    /**
     * call this method from your
     * {@link com.garrirex.lib.cardlist.EndlesslyScrollableList#getNextItems(int)}
     * 
     * Call this method after you finished loading the new items
     * 
     */
    public void onDoneLoading() {
        // The page advances only while a request is pending, so extra calls don't skip pages.
        if (this.loading) this.currentPage++;
        this.loading = false;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {/* don't care */}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	    if (totalItemCount > 0) {
	    	// I load the next page of cards when a card is about to
	        // become visible.
	        if (loading) {
	            // A load counts as done only once the list holds more items than when it was
	            // requested; a page that adds nothing keeps loading true and blocks further
	            // requests.
	            if (totalItemCount > previousTotal) {
	                loading = false;
	                previousTotal = totalItemCount;
	            	currentPage++;
	            }
	        }
	        // Example: 30 items, 10 visible, threshold 5, so the request fires once
	        // firstVisibleItem reaches 15.
	        if (!loading && (totalItemCount - visibleItemCount) 
	                <= (firstVisibleItem + visibleThreshold)) {
	        	loading = true;
	        	previousTotal = totalItemCount;
	            scrollReceiver.getNextItems(currentPage+1);
	            Log.e("EndlessScrollListener","Loading next items");
	        }
	    }
	}

}
