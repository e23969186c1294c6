package com.garrirex.lib.cardlist;

import android.view.View;

/**
 * the click event triggered by a clicked card gives the element index inside the adapter, the view and a reference to the associated CardListItem.
 */
public interface CardClickListener {
	/**
	 * position is the card's index in the item list, not the adapter row index.
	 */
	public void onCardClick(int position,View v,CardListItem card);
}
