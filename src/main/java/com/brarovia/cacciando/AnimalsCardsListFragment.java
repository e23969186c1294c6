/*
 * Shows the animals from Data as cards sorted by name and, when a card is tapped, opens a details
 * dialog for that card's animal. The card list is built on first request and kept, so the adapter
 * and later calls share one list.
 */
package com.brarovia.cacciando;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrirex.lib.cardlist.CardClickListener;
import com.garrirex.lib.cardlist.CardListAdapter;
import com.garrirex.lib.cardlist.CardListFragment;
import com.garrirex.lib.cardlist.CardListItem;

import java.util.ArrayList;

public class AnimalsCardsListFragment extends CardListFragment implements CardClickListener {
	
	View listView;
	ArrayList<CardListItem> items;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
			
			View layout = inflater.inflate(R.layout.fragment_list, container, false);
			// Kept so the CardListAdapter can be given the list view found in this layout.
			listView = layout.findViewById(android.R.id.list);
			
			return layout;
	}
	
	@Override
	public ArrayList<CardListItem> getCards() {
		
		if(items == null) initCards();
		
		return items;
	}
	
	private void initCards(){
		items = new ArrayList<CardListItem>();
		
		ArrayList<Animal> animals = new Data().getAnimalsAlphabetically();
		
		for(int i=0; i<animals.size(); i++)
			items.add(new CardAnimal(animals.get(i)));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The adapter receives this fragment as its click listener, which routes taps to
		// onCardClick.
		getListView().setAdapter(new CardListAdapter(getActivity(), listView, getCards(), this));
		super.onActivityCreated(savedInstanceState);
	}
	
	public void onCardClick(int position, View v, CardListItem item){
		if(item instanceof CardAnimal){
		    FragmentManager fm = getActivity().getSupportFragmentManager();
		    // The dialog receives the Animal held by the tapped card; clicks on other item types
		    // are ignored.
		    AnimalsDetailsFragment detailsDialog = new AnimalsDetailsFragment(((CardAnimal) item).cAnimal);
		    detailsDialog.show(fm, "fragment_edit_name");
		}
	}
	
}
