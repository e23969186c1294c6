package com.garrirex.lib.cardlist;

import android.view.View;

/**
 * Class that implement this interface can respond to the click on the card 
 * in a {@link CardListAdapter}.
 *  
 * If a class implements this interface, it can respond to every click in 
 * a {@link CardListAdapter} with the method {@link #onCardClick(int, View)}.
 * 
 * <p> The class that extends fragment and have an Adapter that extends
 * {@link CardListAdapter} can extend {@link ClickableCardsListFragment} 
 * that respond to click with this process
 *
 */
public interface ClickableCard {
	
	/**
	 * Method to call when a click is down on the card
	 * @param position The position of the card
	 * @param view the view of the card
	 */
	public void onCardClick(int position, View view);
}
