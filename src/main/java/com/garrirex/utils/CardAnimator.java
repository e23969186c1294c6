package com.garrirex.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrirex.lib.cardlist.Log;

import java.util.Timer;
import java.util.TimerTask;

public class CardAnimator {
	
	
	// --------------- Flip
	
	/**
     * 
     * @param v the view to animate 
     * @param millisDuration The duration of the Flip Animation
     * @param animContainer The view which will contains the animation
     * (Have to be a LinearLayout).
     *  As we don't want cliped image, 
     *  setting it as one of the parents works for the whole animation. 
     * @param tm The TimerTask which will have to run after the Flip card animation.
     * @param colorTo The color of the card after the animation.
     * 
     * 
     * <p> Play the Flip animation <br>
     * - Create a Bitmap filled with colorTo over the card<br>
     * - Translate this bitmap to center the view. <br>
     * - Scale up the bitmap <br>
     * <br>
     * WARNING : v should have its final size.
     */
	public static void flipCard(final View v, int millisDuration,View animContainer, TimerTask tm, int colorTo){
        
		// For any container other than a LinearLayout nothing is drawn and tm is never scheduled.
		if(animContainer instanceof LinearLayout){
			final LinearLayout ll=(LinearLayout) animContainer;
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(v.getWidth(),v.getHeight());
			int leftMargin,topMargin;
			// Example: parent at left 16 and view at left 8 give a left margin of 24.
			if(v.getParent() instanceof View){
				// For instance if View is inside another View
				//which have margin different than 0
				leftMargin=((View)v.getParent()).getLeft()+v.getLeft();
				topMargin=((View)v.getParent()).getTop()+v.getTop();
			}else{
				//If the parent is a list for example
				leftMargin=v.getLeft();
				topMargin=v.getTop();
			}
			lp.setMargins(leftMargin,topMargin, 0, 0);
			
			// createBitmap throws when width or height is 0, so v must already be laid out.
			Bitmap bm=Bitmap.createBitmap(v.getWidth(),  v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);
			
			Paint paint = new Paint(); 
			paint.setColor(colorTo); 
			Rect rect = new Rect(0, 0, v.getWidth(), v.getHeight()); 
			canvas.drawRect(rect, paint);
			
			
			ImageView iv=new ImageView(v.getContext());
			iv.setImageBitmap(bm);
			
			ll.addView(iv,lp);
			
			// Moves the overlay's centre onto the container's centre: container 1000 wide, card
			// 400 wide at margin 100 gives 500 - (200 + 100) = 200, over half the duration.
			ObjectAnimator translatex = ObjectAnimator.ofFloat(iv, "translationX",
					animContainer.getWidth()/2-(v.getWidth()/2+leftMargin));
			translatex.setDuration(millisDuration/2);
			ObjectAnimator translatey = ObjectAnimator.ofFloat(iv, "translationY",
					animContainer.getHeight()/2-(v.getHeight()/2+topMargin));
			translatey.setDuration(millisDuration/2);

			// Float division so the overlay grows to cover the container: 1000 / 400 = 2.5.
			ObjectAnimator flipopenx = ObjectAnimator.ofFloat(iv, "scaleX",
					1f,
					(float)animContainer.getWidth()/(float)v.getWidth());
			flipopenx.setDuration(millisDuration);
			ObjectAnimator flipopeny = ObjectAnimator.ofFloat(iv, "scaleY",
					1f,
					(float)animContainer.getHeight()/(float)v.getHeight());
			flipopeny.setDuration(millisDuration);
			
			
			AnimatorSet as=new AnimatorSet();
			as.play(flipopenx).with(flipopeny).with(translatey).with(translatex);
			
			as.start();
			
			
				
				if(tm!=null){
					Timer t=new Timer();
				    Log.e("CardAnimator","scheduledTime : " + tm.scheduledExecutionTime());
					// tm runs 1.5 times the duration after the start, e.g. 400 ms gives 600 ms. It
					// runs on the Timer's thread, not the UI thread, and a TimerTask can be
					// scheduled only once.
					t.schedule(tm, millisDuration+millisDuration/2);
				    Log.e("CardAnimator","scheduledTime : " + tm.scheduledExecutionTime());
				}
			
			
		 }
	}
	
	/**
     * 
     * @param v the view to animate
     * @param millisDuration The duration of the whole animation
     * @param tm The TimerTask which will have to run after the Wrong Card animation.
     * @param delay The delay before running tm
     * 
     * <p> Move the view to the right and after to the left to show an information, 
     * action was not possible. We went back to initial position if all 
     * the card is well positionned
     * <br>
     * - Translation to the left<br>
     * - Translation to the right<br>
     * - Translation to the left<br>
     * - Translation to the right<br>
     */
	public static void wrongCard(final View v, int millisDuration, TimerTask tm, int delay){
        
		// Amplitude is 1/40 of the width: 400 px gives 10, and the wide swings reach 20. Widths
		// under 40 give 0 and no movement.
		final int xP=v.getWidth()/40;
		//We stop in the same position than initial so
		// change in animation is imperceptible
		final int duration = millisDuration/5;
		
		final ObjectAnimator translatexPW = ObjectAnimator.ofFloat(v, "translationX",xP*2);
		final ObjectAnimator translatexNW = ObjectAnimator.ofFloat(v, "translationX",-xP*2);
		final ObjectAnimator translatexP = ObjectAnimator.ofFloat(v, "translationX",xP);
		final ObjectAnimator translatexN = ObjectAnimator.ofFloat(v, "translationX",-xP);
		
		final ObjectAnimator translatexC = ObjectAnimator.ofFloat(v, "translationX",0);

		translatexPW.setDuration(duration);
		translatexNW.setDuration(duration);
		translatexP.setDuration(duration);
		translatexN.setDuration(duration);
		translatexC.setDuration(duration);
		
		AnimatorSet as3 = new AnimatorSet();
		as3.play(translatexPW).after(translatexNW);
		AnimatorSet as2 = new AnimatorSet();
		as2.play(translatexP).after(translatexN);
		
		
        AnimatorSet as = new AnimatorSet();
        // Plays -2xP, +2xP, -xP, +xP, then back to 0.
        as.play(as2).after(as3).before(translatexC);
	    as.start();
		
	    if(tm!=null){
			Timer t=new Timer();
			// delay counts from the start, independent of the animation; tm runs on the Timer's
			// thread.
			t.schedule(tm,delay);
		}
	}

	// --------------- End Flip
	// --------------- open Message
    /**
     * Shrink the View's height to 0 in millisDuration ms, then hide it
     * and give it back its initial height.
     * @param v view to collapse
     * @param millisDuration duration of the animation
     */
    public static void collapseCard(final View v, int millisDuration) {
		
		// Captured before shrinking so the height can be restored at the end.
		final int ViewH = v.getHeight();
        Animation a = new Animation()
        {
	    @Override
	    protected void applyTransformation(float interpolatedTime, Transformation t) {
	    	
	        super.applyTransformation(interpolatedTime, t);

	        int newHeight = (int) (ViewH * (1 - interpolatedTime));

	        // Only positive heights are applied
	        if(newHeight > 0){
		        v.getLayoutParams().height = newHeight;
		        v.requestLayout();
	        }
	    }
        };
        
        a.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Restoring ViewH while GONE means a later VISIBLE shows the view at its original
				// height.
				v.getLayoutParams().height = ViewH;
		        v.setVisibility(View.GONE);
		        v.requestLayout();
			}
		});

		a.setDuration(millisDuration);
		v.startAnimation(a);
    }
    
	/**
     * public expand(View v) method without duration
     * The duration is automatically calculated from the height of the view.
     */
	public static void expand(final View v) {
        // A duration of 0 makes expand(View, int) derive it from the height.
        expand(v,0);
    }
    
    /**
	 * @param v View to expand
	 * @param millisDuration duration off animation for this view
	 */
    public static void expand(final View v, int millisDuration) {
        View parent = (View) v.getParent();
        // Exact inner width of the parent and unbounded height give the full content height; the
        // parent must already have its width.
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targtetHeight = v.getMeasuredHeight();

        // Height 0 is set before VISIBLE so the view doesn't appear at full size before the first
        // frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so later content changes still resize
                // the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        
        // If no duration, the duration is the target height in DIP
        // Else we use the given duration
        a.setDuration(millisDuration==0?(int)(targtetHeight / v.getContext().getResources().getDisplayMetrics().density):millisDuration);
        v.startAnimation(a);
    }
    
    /**
     * Same as {@link #expand(View, int)}
     * @param v View to expand
     * @param millisDuration duration off animation for this view
     */
    public static void expandTextView(final TextView v, int millisDuration) {
    	final int startH=v.getHeight();
    	// Lifting the line limit before measuring makes the measured height cover all the text.
    	v.setMaxLines(Integer.MAX_VALUE);
    	v.requestLayout();
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targtetHeight = v.getMeasuredHeight();

        Log.e("CardAnimator","expandTextView | targetH : " + targtetHeight + " - startH : " + startH);
        
        // Pinned to the current height so the text doesn't jump to full size before the first
        // frame.
        v.getLayoutParams().height = startH;
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : startH+(int)((targtetHeight-startH) * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        
        // If no duration, the duration is the target height in DIP
        // Else we use the given duration
        a.setDuration(millisDuration==0?(int)(targtetHeight / v.getContext().getResources().getDisplayMetrics().density):millisDuration);
        v.startAnimation(a);
    }
    // --------------- close Message
}
