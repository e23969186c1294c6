/*
 * Drives MainActivity under Robolectric and checks what a user sees and gets: sorted animal cards
 * two to a row, the drawer menu, the banner, the details dialog with its sound player, the
 * interstitial count, and the help and FAQ actions. Each test starts from the fresh activity built
 * in start(), and the helpers find views by id and dialogs by one shared fragment tag.
 */
package com.brarovia.cacciando;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrirex.lib.cardlist.CardListItem;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	ActivityController<MainActivity> controller;
	MainActivity activity;
	ListView animals, menu;
	
	@Before
	public void start() {
		// Gives every media source a 1000 ms length and no preparation delay, so the fake players
		// can be prepared and started for any sound resource.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() runs create, start, postCreate and resume, and visible() attaches the window so
		// views are laid out and can be clicked.
		controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		activity = controller.get();
		ShadowLooper.idleMainLooper();
		// The animal list and the drawer menu both use android.R.id.list, so each is looked up
		// inside its own parent.
		animals = (ListView) activity.findViewById(R.id.container).findViewById(android.R.id.list);
		menu = (ListView) activity.findViewById(R.id.left_drawer).findViewById(android.R.id.list);
	}
	
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
	
	static int picture(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
	
	<T> T shown(Class<T> dialog) {
		// DialogFragment.show commits its transaction asynchronously, so the looper is idled first
		// or the fragment would not be found yet.
		ShadowLooper.idleMainLooper();
		// Every dialog here shares this tag, so only the one showing is found; the cast throws if
		// it is of another class.
		return dialog.cast(activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name"));
	}
	
	/**
	 * Clicks card 0 or 1 of the first row, the only indexes a two-card row has.
	 */
	AnimalsDetailsFragment open(int card) {
		((ViewGroup) animals.getChildAt(0)).getChildAt(card).performClick();
		return shown(AnimalsDetailsFragment.class);
	}
	
	@Test
	public void startsWithTitleAnimalsInAlphabeticalRowsMenuAndBanner() {
		assertEquals("TUTTI I RICHIAMI", activity.getSupportActionBar().getTitle());
		ArrayList<String> names = new ArrayList<String>();
		for (CardListItem card : ((AnimalsCardsListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.container)).getCards())
			names.add(((CardAnimal) card).cAnimal.a_name);
		ArrayList<String> sorted = new ArrayList<String>(names);
		Collections.sort(sorted);
		// 46 animal cards packed two to a row give the 23 adapter rows checked below.
		assertEquals(46, names.size());
		assertEquals(sorted, names);
		
		assertEquals(23, animals.getAdapter().getCount());
		ViewGroup row = (ViewGroup) animals.getChildAt(0);
		assertEquals("ALLODOLA", text(row.getChildAt(0), R.id.card_text));
		assertEquals("ALZAVOLA", text(row.getChildAt(1), R.id.card_text));
		assertEquals(R.drawable.allodola, picture(row.getChildAt(0), R.id.card_image));
		assertEquals("AIUTO", text(menu.getChildAt(0), R.id.card_text));
		assertEquals("FAQ", text(menu.getChildAt(1), R.id.card_text));
		
		LinearLayout screen = (LinearLayout) activity.findViewById(R.id.linear_layout);
		assertTrue(screen.getChildAt(1) instanceof AdView);
		// At the default density of 1 the 50 dp banner is 50 px high, and the list container gets
		// exactly the rest of the screen's height.
		assertEquals(50, screen.getChildAt(1).getHeight());
		assertEquals(screen.getHeight() - 50, activity.findViewById(R.id.container).getHeight());
	}
	
	@Test
	public void cardOpensItsAnimalDetailsAndLaterOpeningsShowTheInterstitial() {
		AnimalsDetailsFragment details = open(1);
		assertTrue(details.getDialog().isShowing());
		assertEquals("ALZAVOLA", text(details.getView(), R.id.text_title));
		assertEquals(R.drawable.alzavola, picture(details.getView(), R.id.image));
		// Each show() logs under this tag, so the log count is the number of interstitials shown;
		// the first opening shows none.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		
		details.dismiss();
		open(0).dismiss();
		open(0);
		// Three openings logged two interstitials: every opening after the first shows one.
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		
		// Recreating the activity must restore the open dialog, the last one for card 0, under its
		// fragment tag.
		activity = controller.recreate().get();
		assertEquals("ALLODOLA", text(shown(AnimalsDetailsFragment.class).getView(), R.id.text_title));
	}
	
	@Test
	public void playPlaysOneOfTheAnimalSoundsStopPausesAndTheEndShowsPlay() {
		AnimalsDetailsFragment details = open(0);
		ImageButton play = (ImageButton) details.getView().findViewById(R.id.btn_play);
		play.performClick();
		ShadowMediaPlayer player = shadowOf(details.mPlayer);
		// The player is created by the click; its source must be one of the animal's sounds, which
		// are picked at random.
		assertTrue(toList(details.d_animal.a_sounds).contains(player.getSourceResId()));
		assertEquals(State.STARTED, player.getState());
		assertEquals(R.drawable.ic_stop, picture(details.getView(), R.id.btn_play));
		
		play.performClick();
		assertEquals(State.PAUSED, player.getState());
		assertEquals(R.drawable.ic_play, picture(details.getView(), R.id.btn_play));
		
		play.performClick();
		// A third click leaves the player in END, the state after release; a completion fired
		// afterwards must still leave the play icon.
		assertEquals(State.END, player.getState());
		shadowOf(details.mPlayer).invokeCompletionListener();
		assertEquals(R.drawable.ic_play, picture(details.getView(), R.id.btn_play));
	}
	
	static ArrayList<Integer> toList(int[] values) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int value : values) list.add(value);
		return list;
	}
	
	@Test
	public void soundIsChosenAtRandomAmongAllTheAnimalSounds() {
		Animal allodola = Data.getAnimals().get(0);
		HashSet<Integer> chosen = new HashSet<Integer>();
		// 300 draws make missing one sound of a short list very unlikely, and the set must equal
		// the animal's sounds exactly, so no other resource may come up.
		for (int i = 0; i < 300; i++) chosen.add(allodola.getSoundRes());
		assertEquals(new HashSet<Integer>(toList(allodola.a_sounds)), chosen);
	}
	
	@Test
	public void loopTogglesLoopingOfThePlayingCallAndItsIcon() {
		AnimalsDetailsFragment details = open(0);
		details.getView().findViewById(R.id.btn_play).performClick();
		View loop = details.getView().findViewById(R.id.btn_loop);
		loop.performClick();
		assertTrue(details.mPlayer.isLooping());
		assertEquals(R.drawable.ic_loop_active, picture(details.getView(), R.id.btn_loop));
		// With looping on, a completion must leave the stop icon, as the call keeps playing.
		shadowOf(details.mPlayer).invokeCompletionListener();
		assertEquals(R.drawable.ic_stop, picture(details.getView(), R.id.btn_play));
		
		loop.performClick();
		assertFalse(details.mPlayer.isLooping());
		assertEquals(R.drawable.ic_loop_off, picture(details.getView(), R.id.btn_loop));
	}
	
	@Test
	public void closingStopsAndReleasesThePlayer() {
		AnimalsDetailsFragment details = open(0);
		details.getView().findViewById(R.id.btn_play).performClick();
		MediaPlayer player = details.mPlayer;
		details.dismiss();
		// The dismissal is carried out on the main looper, so it is idled before the released
		// player is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(State.END, shadowOf(player).getState());
	}
	
	@Test
	public void detailsWithNoAnimalShowAnEmptyDialog() {
		// A details fragment made with no animal, shown under the same tag, must still open with
		// an empty title and create no player on play.
		new AnimalsDetailsFragment().show(activity.getSupportFragmentManager(), "fragment_edit_name");
		AnimalsDetailsFragment details = shown(AnimalsDetailsFragment.class);
		assertTrue(details.getDialog().isShowing());
		assertEquals("", text(details.getView(), R.id.text_title));
		details.getView().findViewById(R.id.btn_play).performClick();
		assertEquals(null, details.mPlayer);
	}
	
	@Test
	public void aiutoOpensAChooserForAnEmailToSupportOrToastsWithNoMailApp() {
		menu.getChildAt(0).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Richiami Animali", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		
		// From here startActivity throws when no activity matches the intent, as with no mail app
		// installed, and the activity must answer with a toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		menu.getChildAt(0).performClick();
		assertEquals("Non possiedi applicazione per l'invio di email", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void faqOpensTheQuestionsAndAnswersDialog() {
		menu.getChildAt(1).performClick();
		FaqsFragment faqs = shown(FaqsFragment.class);
		assertTrue(faqs.getDialog().isShowing());
		// innerText joins the text of every view in the dialog, so a question and the menu item it
		// names are both found.
		String text = shadowOf(faqs.getView()).innerText();
		assertTrue(text, text.contains("Come ascolto il richiamo?") && text.contains("AIUTO"));
		faqs.dismiss();
		ShadowLooper.idleMainLooper();
		// After dismissal the dialog may already be null, so a null dialog passes as well as a
		// hidden one.
		assertFalse(faqs.getDialog() != null && faqs.getDialog().isShowing());
	}
	
}
