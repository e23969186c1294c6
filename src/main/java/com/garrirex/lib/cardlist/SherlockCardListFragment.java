package com.garrirex.lib.cardlist;

import com.actionbarsherlock.app.SherlockListFragment;

import java.util.ArrayList;

/**
 * Subclasses expose the cards backing their adapter through getCards().
 */
public abstract class SherlockCardListFragment extends SherlockListFragment {

	/**
     * 
     * @return
     * <p> In a CardListFragment, this method should
     * be used to get the cards which are the
     * data of the adapter.
     * 
     */
    public abstract ArrayList<CardListItem> getCards();
}
