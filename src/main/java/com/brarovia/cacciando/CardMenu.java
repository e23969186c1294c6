/*
 * Represents one drawer menu card chosen by a type code. The help type shows a mail icon and, when
 * clicked, opens an email chooser addressed to support. The info type shows an info icon and opens
 * the FAQ dialog. Any other code shows placeholder text and does nothing when clicked.
 */
package com.brarovia.cacciando;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrirex.lib.cardlist.CardListItem;

public class CardMenu extends CardListItem {
	
	public static final int MENU_HELP		= 1;
	public static final int MENU_INFO		= 2;
	
	int c_type = 0;
	
	public CardMenu(int type){
		c_type = type;
	}
    
	@Override
	public boolean fillWidth() {
		return true;
	}
	
    public int getViewResource(){
    	return R.layout.card_menu;
    }
    
    public void setupViewElements(View view){
    	switch(c_type){
    	case MENU_HELP:
    		((TextView) view.findViewById(R.id.card_text)).setText("AIUTO");
    		((ImageView) view.findViewById(R.id.card_image)).setImageResource(R.drawable.ic_mail);
    		break;
    	case MENU_INFO:
    		((TextView) view.findViewById(R.id.card_text)).setText("FAQ");
    		((ImageView) view.findViewById(R.id.card_image)).setImageResource(R.drawable.ic_info);
    		break;
    	default: 
    		((TextView) view.findViewById(R.id.card_text)).setText("abbuffo");
    		break;
    	}
    }

	public void onClick(Context ctx){
		switch(c_type){
    	case MENU_HELP:
    		
    		Intent i = new Intent(Intent.ACTION_SEND);
    		// Marks the intent as an email message so the chooser offers email apps.
    		i.setType("message/rfc822");
    		i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@mail.example"});
    		i.putExtra(Intent.EXTRA_SUBJECT, "Richiami Animali");
    		
    		try {
    		    // If no app can handle the intent, startActivity throws and a short toast tells
    		    // the user instead.
    		    ctx.startActivity(Intent.createChooser(i, "Contatta il supporto"));
    		} catch (ActivityNotFoundException ex) {
    		    Toast.makeText( ctx , "Non possiedi applicazione per l'invio di email", Toast.LENGTH_SHORT).show();
    		}

    		
    		break;
    	case MENU_INFO:
    		// The FAQ dialog needs the support FragmentManager, so any other kind of context
    		// leaves the click without effect.
    		if(ctx instanceof FragmentActivity){
				FragmentManager fm = ((FragmentActivity) ctx).getSupportFragmentManager();
			    FaqsFragment faqsDialog = new FaqsFragment();
			    faqsDialog.show(fm, "fragment_edit_name");
    		}
    		break;
    	}
	}
	
}
