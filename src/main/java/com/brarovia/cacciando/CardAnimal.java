/*
 * Wraps one Animal as a card in the list, filling the card layout with the animal's name and image
 * and asking for a minimum width of 150 dp.
 */
package com.brarovia.cacciando;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrirex.lib.cardlist.CardListItem;

public class CardAnimal extends CardListItem {
	
	/**
	 * Read by AnimalsCardsListFragment to open the details dialog.
	 */
	Animal cAnimal;
	
	public CardAnimal(Animal animal){
		cAnimal = animal;
	}
	
	@Override
	public int getSizeDefinitionUnit() {
		return 1;
	}
    
	@Override
	public int getMinItemWidthDP() {
		return 150;
	}
	
    public int getViewResource(){
    	return R.layout.card;
    }
    
    public void setupViewElements(View view){
    	((TextView) view.findViewById(R.id.card_text)).setText(cAnimal.a_name);
    	((ImageView) view.findViewById(R.id.card_image)).setImageResource(cAnimal.a_image);
    }
}
