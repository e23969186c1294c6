package com.garrirex.lib.cardlist;

import android.support.v4.app.ListFragment;

import java.util.ArrayList;

/**
 * CardList data structure. this class shall be extend and used as Fragment creator to pass the necessary arguments and create a CardList. 
 * <br>
 * To implement this class you need to override <code>public ArrayList<CardListItem> getCards()</code>  in order to supply the Fragment with a valid CardListItem arraylist structure.
 */
public abstract class CardListFragment extends ListFragment {
       
     /**
      * Subclasses supply the cards to list. Null entries are skipped when rows are built.
      */
     public abstract ArrayList<CardListItem> getCards();
	
}
