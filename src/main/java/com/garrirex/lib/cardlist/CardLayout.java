package com.garrirex.lib.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root view of a card's layout: it holds the card's content as its one child.
 * Its LayoutParams carry margins, set by {@link CardListAdapter} on a card that fills the width.
 */
public class CardLayout extends FrameLayout {
	
	public CardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
