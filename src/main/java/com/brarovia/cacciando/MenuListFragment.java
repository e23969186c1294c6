/*
 * Shows the drawer menu as two cards, help then info, and hands a tapped card the hosting activity
 * so that CardMenu decides what to do.
 */
package com.brarovia.cacciando;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrirex.lib.cardlist.CardClickListener;
import com.garrirex.lib.cardlist.CardListAdapter;
import com.garrirex.lib.cardlist.CardListFragment;
import com.garrirex.lib.cardlist.CardListItem;

import java.util.ArrayList;

public class MenuListFragment extends CardListFragment implements CardClickListener  {
	
	View listView;
	ArrayList<CardListItem> items;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
			
			View layout = inflater.inflate(R.layout.fragment_menu, container, false);
			listView = layout.findViewById(android.R.id.list);
			
			return layout;
	}
	
	@Override
	public ArrayList<CardListItem> getCards() {
		
		// Built once on first request and reused, so repeated calls return the same two cards.
		if(items == null) initCards();
		
		return items;
	}
	
	private void initCards(){
		items = new ArrayList<CardListItem>();
		
		items.add( new CardMenu(CardMenu.MENU_HELP) );
		items.add( new CardMenu(CardMenu.MENU_INFO) );
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The adapter receives this fragment as its click listener, which routes taps to
		// onCardClick.
		getListView().setAdapter(new CardListAdapter(getActivity(), listView, getCards(), this));
		super.onActivityCreated(savedInstanceState);
	}
	
	public void onCardClick(int position, View v, CardListItem item){
		// Only CardMenu items act on clicks; getActivity() serves as the Context for the email
		// intent or the FAQ dialog.
		if(item instanceof CardMenu){
			((CardMenu) item).onClick(getActivity());
		}
	}
	
}
