/*
 * Runs each CardAnimator animation on a 200 by 100 px view in a vertical LinearLayout and idles
 * the looper so it finishes, then checks the end state. The card view records every translationX
 * it is given and its layout height at each requestLayout, so values passed on the way can be
 * checked as well as the final ones.
 */
package com.garrirex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CardAnimatorTest {
	
	Activity activity;
	LinearLayout container;
	final ArrayList<Float> translations = new ArrayList<Float>();
	final ArrayList<Integer> heights = new ArrayList<Integer>();
	View card;
	
	@Before
	public void showCard() {
		activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
		container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		card = new View(activity) {
			public void setTranslationX(float x) { super.setTranslationX(x); translations.add(x); }
			// Layout params are null until the view is added, so requestLayout calls made before
			// then are not recorded.
			public void requestLayout() { super.requestLayout(); if (getLayoutParams() != null) heights.add(getLayoutParams().height); }
		};
		container.addView(card, new LinearLayout.LayoutParams(200, 100));
		activity.setContentView(container);
		ShadowLooper.idleMainLooper();
		// Drops the heights recorded by the first layout, so each test sees only those from its
		// own animation.
		heights.clear();
	}
	
	@Test
	public void flipCardScalesACoverToTheLinearLayoutContainerOnly() {
		FrameLayout notLinear = new FrameLayout(activity);
		// With a parent that is not a LinearLayout, flipCard must return without adding a cover to
		// it.
		CardAnimator.flipCard(card, 400, notLinear, null, Color.RED);
		assertEquals(0, notLinear.getChildCount());
		
		CardAnimator.flipCard(card, 400, container, null, Color.RED);
		ShadowLooper.idleMainLooper();
		View cover = container.getChildAt(1);
		// The cover starts at the card's 200 by 100 size and is scaled to fill the container: x by
		// width / 200, y by height / 100.
		assertEquals(container.getWidth() / 200f, cover.getScaleX(), 0.01f);
		assertEquals(container.getHeight() / 100f, cover.getScaleY(), 0.01f);
	}
	
	@Test
	public void wrongCardShakesTheCardAndBringsItBack() {
		CardAnimator.wrongCard(card, 500, null, 0);
		ShadowLooper.idleMainLooper();
		// The shake reaches -10 and 10 px and must end back at 0.
		assertEquals(-10f, Collections.min(translations), 0f);
		assertEquals(10f, Collections.max(translations), 0f);
		assertEquals(0f, card.getTranslationX(), 0f);
	}
	
	@Test
	public void collapseCardShrinksItThenHidesItWithItsHeightBack() {
		CardAnimator.collapseCard(card, 300);
		ShadowLooper.idleMainLooper();
		// The recorded height passes below half of 100 but stays above 0; at the end the view is
		// GONE with its height of 100 set back.
		assertTrue(Collections.min(heights) > 0 && Collections.min(heights) < 50);
		assertEquals(View.GONE, card.getVisibility());
		assertEquals(100, card.getLayoutParams().height);
	}
	
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void expandAndExpandTextViewGrowToTheFullHeight() {
		TextView folded = new TextView(activity), text = new TextView(activity);
		for (TextView view : new TextView[] { folded, text }) {
			view.setText("Come ascolto il richiamo? Tocca la carta dell'animale e premi play: il richiamo suona una volta.");
			container.addView(view);
		}
		folded.setVisibility(View.GONE);
		text.setMaxLines(1);
		ShadowLooper.idleMainLooper();
		// Duration 0 is passed, yet each animation's duration below must equal the grown view's
		// height, so it is derived from the height.
		CardAnimator.expand(folded, 0);
		CardAnimator.expandTextView(text, 0);
		Animation grow = folded.getAnimation(), growText = text.getAnimation();
		assertEquals(View.VISIBLE, folded.getVisibility());
		assertEquals(Integer.MAX_VALUE, text.getMaxLines());
		ShadowLooper.idleMainLooper();
		// Both views end at WRAP_CONTENT height once the animations finish.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, folded.getLayoutParams().height);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, text.getLayoutParams().height);
		assertEquals(folded.getHeight(), grow.getDuration());
		assertEquals(text.getHeight(), growText.getDuration());
	}
	
}
