/*
 * Checks how CardListAdapter packs cards into rows: consecutive cards share a row as far as their
 * widths allow, with LinearLayout weights taken from their pixel or weight widths, a null entry
 * breaks the row, and a card that fills the width gets a row of its own as a CardLayout. It also
 * checks click positions, the shared ImageLoader, the touch transition, EndlessScrollListener
 * paging and the Log switches. show() builds a fresh activity and list on each call, while clicks
 * keeps growing across calls with position then card for each click.
 */
package com.garrirex.lib.cardlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarovia.cacciando.Animal;
import com.brarovia.cacciando.CardAnimal;
import com.brarovia.cacciando.CardMenu;
import com.brarovia.cacciando.R;
import com.garrirex.utils.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardListTest {
	
	ListView list;
	CardListAdapter adapter;
	ArrayList<Object> clicks = new ArrayList<Object>();
	
	/** lays out the cards as a fragment does, in a 320 dp wide list */
	void show(CardListItem... cards) {
		// Each call builds a new visible activity, so a test may call show() again; list and
		// adapter then refer to the latest call.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
		list = new ListView(activity);
		activity.setContentView(list);
		// Arrays.asList accepts the null entries; copying it gives the adapter a resizable
		// ArrayList.
		adapter = new CardListAdapter(activity, list, new ArrayList<CardListItem>(Arrays.asList(cards)),
				new CardClickListener() {
					public void onCardClick(int position, View v, CardListItem card) {
						clicks.add(position);
						clicks.add(card);
					}
				});
		list.setAdapter(adapter);
		// Lets the list lay out its rows, so getChildAt returns row views.
		ShadowLooper.idleMainLooper();
	}
	
	static CardAnimal animal(String name) {
		return new CardAnimal(new Animal(name, Animal.CATEGORY_VOLATILE, R.drawable.allodola, R.raw.all1));
	}
	
	/**
	 * Reads the weight the adapter gave to one card inside a row view.
	 */
	static float weight(View row, int card) {
		return ((LinearLayout.LayoutParams) ((ViewGroup) row).getChildAt(card).getLayoutParams()).weight;
	}
	
	@Test
	public void cardsOfSameClassTwoToARowNullSkippedFillWidthAlone() {
		CardMenu menu = new CardMenu(CardMenu.MENU_HELP);
		// Six entries make four rows: a0 with a1, a2 alone because the null before and the menu
		// after break its row, the menu card, then a3 alone.
		show(animal("a0"), animal("a1"), null, animal("a2"), menu, animal("a3"));
		
		assertEquals(4, adapter.getCount());
		View row = list.getChildAt(0);
		assertEquals(2, ((ViewGroup) row).getChildCount());
		assertEquals(0.5f, weight(row, 0), 0.001f);
		assertEquals(0.5f, weight(row, 1), 0.001f);
		assertTrue(list.getChildAt(2) instanceof CardLayout);
		// Rows 1 and 3 both hold one animal card and share a view type, so the adapter hands back
		// the recycled view itself.
		assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(3));
		assertTrue(adapter.getItemViewType(0) != adapter.getItemViewType(1));
		assertTrue(adapter.getItemViewType(2) != adapter.getItemViewType(1));
		View alone = adapter.getView(1, null, list);
		assertSame(alone, adapter.getView(3, alone, list));
		
		class A extends SizedCard { A() { super(CardListItem.SIZE_PX, 150, 0); } }
		class B extends A {}
		class C extends A {}
		class D extends A {}
		ArrayList<CardListItem> pairs = new ArrayList<CardListItem>();
		// 22 cards of 150 px, two fitting across the 320 wide list, make 11 rows; scrolling to the
		// last and back makes rows of different class pairs reuse each other's views, and the top
		// must still be reached.
		for (char c : "AAABACADBABBBCBDCACBCC".toCharArray())
			pairs.add(c == 'A' ? new A() : c == 'B' ? new B() : c == 'C' ? new C() : new D());
		show(pairs.toArray(new CardListItem[0]));
		list.setSelection(10);
		ShadowLooper.idleMainLooper();
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		assertEquals(11, adapter.getCount());
		assertEquals(0, list.getFirstVisiblePosition());
	}
	
	@Test
	public void theListIsToldOfItsRowsOnceAfterItsFirstLayout() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(activity);
		final CardListAdapter noClicks = new CardListAdapter(activity, list,
				new ArrayList<CardListItem>(Arrays.asList(animal("a0"), animal("a1"), animal("a2"))));
		final ArrayList<Integer> counts = new ArrayList<Integer>();
		noClicks.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() { counts.add(noClicks.getCount()); }
		});
		list.setAdapter(noClicks);
		for (int layout = 0; layout < 2; layout++) {
			// Measures and lays out by hand at 320 by 470 px, as this activity is not made
			// visible.
			list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 320, 470);
			list.getViewTreeObserver().dispatchOnGlobalLayout();
		}
		assertEquals(Arrays.asList(2), counts);
	}
	
	@Test
	public void nullFirstOrLastIsSkippedOnAnOnlyRowAndNoCardsGiveAnEmptyList() {
		// Leading and trailing nulls add no empty rows: the two animals make one row of halves.
		show(null, animal("a0"), animal("a1"), null);
		assertEquals(1, adapter.getCount());
		assertEquals(0.5f, weight(list.getChildAt(0), 0), 0.001f);
		assertEquals(0.5f, weight(list.getChildAt(0), 1), 0.001f);
		
		show();
		assertEquals(0, adapter.getCount());
	}
	
	/**
	 * Card whose width rule is set directly: a unit of SIZE_PX or SIZE_WEIGHT with the matching
	 * pixel or weight value, drawn with R.layout.card.
	 */
	static class SizedCard extends CardListItem {
		int unit, px;
		float weight;
		SizedCard(int unit, int px, float weight) { this.unit = unit; this.px = px; this.weight = weight; }
		public int getViewResource() { return R.layout.card; }
		public int getSizeDefinitionUnit() { return unit; }
		public int getMinItemWidthPX() { return px; }
		public float getMinItemWidthWeight() { return weight; }
	}
	
	@Test
	public void widthsInPxAndWeightGiveProportionalWeights() {
		// In a 320 wide row the weight card takes 0.5 × 320 = 160 px, so the first two use 100 +
		// 160 = 260 px, giving weights 100/260 and 160/260; the third 100 px card no longer fits
		// and goes to row 2 with the animal.
		show(new SizedCard(CardListItem.SIZE_PX, 100, 0), new SizedCard(CardListItem.SIZE_WEIGHT, 0, 0.5f),
				new SizedCard(CardListItem.SIZE_PX, 100, 0), animal("a"));
		assertEquals(2, adapter.getCount());
		assertEquals(100f / 260, weight(list.getChildAt(0), 0), 0.01f);
		assertEquals(160f / 260, weight(list.getChildAt(0), 1), 0.01f);
		
		CardListItem[] ten = new CardListItem[10];
		// Ten 30 px cards take 300 px and fit one row, each with weight 30/300 = 0.1.
		for (int i = 0; i < 10; i++) ten[i] = new SizedCard(CardListItem.SIZE_PX, 30, 0);
		show(ten);
		assertEquals(1, adapter.getCount());
		assertEquals(0.1f, weight(list.getChildAt(0), 9), 0.001f);
	}
	
	@Test
	public void clickGivesIndexInListAndItem() {
		CardAnimal a1 = animal("a1"), a2 = animal("a2");
		CardMenu menu = new CardMenu(CardMenu.MENU_HELP);
		// Positions are indexes in the card list with nulls counted: a1 is 1, a2 is 3 after the
		// null at 2, and the menu is 4.
		show(animal("a0"), a1, null, a2, menu);
		
		((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
		((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
		list.getChildAt(2).performClick();
		assertEquals(Arrays.asList(1, a1, 3, a2, 4, menu), clicks);
	}
	
	@Test
	public void clickableCardsListFragmentsHandTheClickToAClickableCard() {
		class Clicked extends CardListItem implements ClickableCard {
			int position = -1;
			public int getViewResource() { return R.layout.card; }
			public void onCardClick(int position, View view) { this.position = position; }
		}
		Clicked card = new Clicked();
		// getCards is not called here; both fragment kinds must pass the position on to the
		// ClickableCard.
		new ClickableCardsListFragment() {
			public ArrayList<CardListItem> getCards() { return null; }
		}.onCardClick(3, null, card);
		assertEquals(3, card.position);
		new SherlockClickableCardsListFragment() {
			public ArrayList<CardListItem> getCards() { return null; }
		}.onCardClick(5, null, card);
		assertEquals(5, card.position);
	}
	
	@Test
	public void cardWithImagesGetsTheAdapterImageLoader() {
		final ArrayList<ImageLoader> loaders = new ArrayList<ImageLoader>();
		class Pictured extends SizedCard {
			Pictured() { super(CardListItem.SIZE_PX, 200, 0); }
			public boolean hasImages() { return true; }
			public void setupViewImages(View cardView, ImageLoader imgLoader) { loaders.add(imgLoader); }
		}
		show(new Pictured(), new Pictured());
		// Both cards get the same non-null loader, so the adapter makes one and shares it.
		assertEquals(2, loaders.size());
		assertNotNull(loaders.get(0));
		assertSame(loaders.get(0), loaders.get(1));
	}
	
	@Test
	public void touchRunsTheCardTransitionAndMovesOutOfTheCardAreIgnoredUntilRelease() {
		final ArrayList<String> calls = new ArrayList<String>();
		final TransitionDrawable background = new TransitionDrawable(new Drawable[] { new ColorDrawable(), new ColorDrawable() }) {
			public void startTransition(int duration) { calls.add("start " + duration); }
			public void reverseTransition(int duration) { calls.add("reverse " + duration); }
		};
		show(new SizedCard(CardListItem.SIZE_PX, 200, 0) {
			public TransitionDrawable getCustomTransitionDrawable(View cardView) { return background; }
		});
		View card = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		// An x past the card's right edge, so these moves leave the card.
		int out = card.getWidth() + 10;
		// Traced: the tap gives start 300, then start 0 and reverse 300 on release; the second
		// press gives start 300, the first move out reverse 300, the second move nothing, the
		// release start 0 and reverse 300; the last press and its cancel give start 300 and
		// reverse 300.
		int[][] touches = { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_UP, 5 },
				{ MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, out }, { MotionEvent.ACTION_MOVE, out },
				{ MotionEvent.ACTION_UP, out }, { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_CANCEL, 5 } };
		for (int[] touch : touches)
			card.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), touch[0], touch[1], 5, 0));
		assertEquals(Arrays.asList("start 300", "start 0", "reverse 300", "start 300", "reverse 300", "start 0",
				"reverse 300", "start 300", "reverse 300"), calls);
	}
	
	@Test
	public void endlessScrollAsksForTheNextPageOncePerLoad() {
		final ArrayList<Integer> pages = new ArrayList<Integer>();
		EndlessScrollListener scroll = new EndlessScrollListener(new EndlesslyScrollableList() {
			public void getNextItems(int pageToLoad) { pages.add(pageToLoad); }
			public int getCurrentPage() { return 0; }
		});
		// With 20 items, first visible 4 and 10 shown leaves 6 below and asks nothing; first
		// visible 5 leaves 5 and asks for page 1.
		scroll.onScroll(list, 4, 10, 20);
		assertEquals(0, pages.size());
		scroll.onScroll(list, 5, 10, 20);
		// While that page loads, scrolling further asks nothing again.
		scroll.onScroll(list, 9, 10, 20);
		assertEquals(Arrays.asList(1), pages);
		// The total growing to 30 ends the load; 9 leaves 11 below, 15 leaves 5 and asks for page
		// 2.
		scroll.onScroll(list, 9, 10, 30);
		scroll.onScroll(list, 15, 10, 30);
		assertEquals(Arrays.asList(1, 2), pages);
		
		final ArrayList<Integer> done = new ArrayList<Integer>();
		final EndlessScrollListener[] doneScroll = new EndlessScrollListener[1];
		doneScroll[0] = new EndlessScrollListener(new EndlesslyScrollableList() {
			// onDoneLoading called from inside getNextItems must not stop the next page from being
			// asked.
			public void getNextItems(int pageToLoad) { done.add(pageToLoad); doneScroll[0].onDoneLoading(); }
			public int getCurrentPage() { return 0; }
		});
		doneScroll[0].onScroll(list, 9, 10, 20);
		doneScroll[0].onScroll(list, 15, 10, 30);
		assertEquals(Arrays.asList(1, 2), done);
	}
	
	@Test
	public void logEWritesOnlyWhenIsLoggingE1IsOnAndEeWhenIsLoggingE2IsOn() {
		Log.e("e1", "message");
		Log.ee("e2", "message");
		// The expected counts follow the two Log switches, so the test holds whichever way they
		// are set.
		assertEquals(Log.IS_LOGGING_E1 ? 1 : 0, ShadowLog.getLogsForTag("e1").size());
		assertEquals(Log.IS_LOGGING_E2 ? 1 : 0, ShadowLog.getLogsForTag("e2").size());
	}
	
}
