package com.garrirex.lib.cardlist;

import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchListener to animate card on touch.
 */

public class CardTouchAnimation implements View.OnTouchListener {


	//Code used to unclick a view if the touch have been moved outside the view
	private Rect rect;
	/**
	 * Set once the finger leaves the card; until the next ACTION_UP every other action is skipped,
	 * so the reverse transition runs only once per touch.
	 */
	private boolean ignore=false;
	private static final int animDuration = 300;
	
	private TransitionDrawable background;
	
	
	/**
     * Constructor
     */
	CardTouchAnimation(TransitionDrawable background){
		this.background=background;
	}
			
	
	/**
     * 
     * @param view the view for which the touch have generated the event
	 * @param event
	 * 
     * @return true only for an unknown action
     *
     * <p> Call theses methods to animate card :
     * 
     * <p> - {@link #animatePressed(View)}
     * <p> - {@link #animateBackToNormal(View, boolean)}
     */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean handled=false;
		//Once the touch has left the card, only ACTION_UP is handled
		if(!ignore || event.getAction()==MotionEvent.ACTION_UP){
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.e("CardTouchAnimation","onTouch | MotionEvent.ACTION_DOWN");
				// Bounds are in parent coordinates and taken at ACTION_DOWN; ACTION_MOVE relies on
				// this rect having been set first.
				rect=new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
				animatePressed(view);
				break;
			case MotionEvent.ACTION_UP:
				Log.e("CardTouchAnimation","onTouch | MotionEvent.ACTION_UP");
				animateBackToNormal(view, true);
				ignore=false;
				break;
			case MotionEvent.ACTION_MOVE:
				Log.e("CardTouchAnimation","onTouch | MotionEvent.ACTION_MOVE");
				//We stop animation if touch is outside of card
				if(!rect.contains(view.getLeft()+(int)event.getX(), view.getTop()+(int)event.getY())) {
					animateBackToNormal(view, false);
					ignore=true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				Log.e("CardTouchAnimation","onTouch | MotionEvent.ACTION_CANCEL");
				animateBackToNormal(view, false);
				ignore=false;
				break;
			default:
				Log.e("CardTouchAnimation","onTouch | ACTION UNKNOWN");
				// The four handled actions return false, so the view's own touch handling, such as
				// clicks, still receives them.
				handled=true;
				break;
			}
		}
		return handled;
	}
	
	/**
     * 
     * @param v view that have to animate
     *
     * <p> animate the background when you click on the card
     */
	private void animatePressed(View v){
		background.startTransition(animDuration);
	}
	
	/**
     * 
     * @param v view that have to animate
     * @param forceEndPreviousAnimation Bool that indicate to reset previous animation
     * can be used when this method have been called before the end of {@link #animatePressed(View)}
     *
     * <p> animate the back of public background when you stop click on the card
     */
	private void animateBackToNormal(View v, boolean forceEndPreviousAnimation){
		// Jumping to the pressed end state first makes the reverse start from fully pressed, even
		// if the press transition had not finished.
		if(forceEndPreviousAnimation) 
			background.startTransition(0);
		
		background.reverseTransition(animDuration);
	}


	
}
