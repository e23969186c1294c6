package com.garrirex.lib.cardlist;

import android.view.View;

public abstract class ClickableCardsListFragment extends CardListFragment implements CardClickListener {

	
	/**
     * 
     * @param position the position of the clicked {@link CardListItem} 
     * in the Adapter.
     * @param view the view of the clicked {@link CardListItem}
     * @param cliItem the clicked {@link CardListItem}
	 *
     * <p> Implementation of {@link CardClickListener#onCardClick(int, View, CardListItem)}. 
     * Do nothing if the clicked card doesn't implement the 
     * interface ClickableCard.
     */
	@Override
	public void onCardClick(int position, View view, CardListItem cliItem) {
		// A null item, or a card that doesn't implement ClickableCard, is ignored; only
		// ClickableCard cards get the position and view.
		if(cliItem instanceof ClickableCard){
			((ClickableCard) cliItem).onCardClick(position, view);
		}
		
	}
	
}
