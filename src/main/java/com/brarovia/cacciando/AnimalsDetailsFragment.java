/*
 * Shows a dialog with one animal's image and name and two buttons: one toggles playback of a
 * sound, the other toggles looping. Each start releases any earlier MediaPlayer and creates a new
 * one for a sound chosen by getSoundRes, so resuming after a pause plays a possibly different
 * sound from the beginning. When the dialog is attached to a MainActivity it asks that activity to
 * show an interstitial ad. Dismissing the dialog stops and releases the player.
 */
package com.brarovia.cacciando;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;

public class AnimalsDetailsFragment extends SherlockDialogFragment {
	
	Animal d_animal;
	MediaPlayer mPlayer;
	boolean isLooping 		= false,
			isPlaying 		= false;
	
	View d_viewRoot;
	
	
	/**
	 * Android recreates fragments through this no-argument constructor; the animal is then read
	 * back from the arguments in onCreateView.
	 */
	public AnimalsDetailsFragment(){
		
	}
	
	public AnimalsDetailsFragment( Animal animal ){
		d_animal = animal;
		Bundle args = new Bundle();
		// Storing the animal in the arguments Bundle, which Animal being Serializable allows, lets
		// it survive recreation.
		args.putSerializable("d_animal", animal);
		setArguments(args);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		Log.e("AnimalsDetailsFragmnet", "onActivityCreated");
		
		if( getActivity() != null && getActivity() instanceof MainActivity){
			Log.e("AnimalsDetailsFragmnet", "displayInterstitial");
			((MainActivity) getActivity()).displayInterstitial();
		}
		
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog( savedInstanceState );
		// Removes the title bar; requestFeature must run before the dialog's content is set.
		dialog.getWindow().requestFeature( Window.FEATURE_NO_TITLE );
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		
		d_viewRoot = inflater.inflate(R.layout.fragment_animal_details, null);
		
		if(getArguments() != null) d_animal = (Animal) getArguments().getSerializable("d_animal");
		
		// Without an animal no click listeners are set, so the buttons do nothing.
		if(d_animal != null) {
			
			((ImageView) d_viewRoot.findViewById(R.id.image)).setImageResource(d_animal.a_image);
			((TextView) d_viewRoot.findViewById(R.id.text_title)).setText(d_animal.a_name);
			
			d_viewRoot.findViewById(R.id.btn_play).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) { togglePlay(); }
					});
			
			d_viewRoot.findViewById(R.id.btn_loop).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) { toggleLoop(); }
					});
		}
		
        return d_viewRoot;
    }
	
	private void togglePlay(){
		if(d_viewRoot!=null){
			if(isPlaying){
				if(mPlayer != null) mPlayer.pause();
			    ((ImageButton) d_viewRoot.findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
			} else {
				if(mPlayer != null) mPlayer.release();
				mPlayer = MediaPlayer.create(getActivity(), d_animal.getSoundRes());
				mPlayer.start();
				
				// Applies a loop choice made before playback started.
				if(isLooping) mPlayer.setLooping(true);
				
				mPlayer.setOnCompletionListener(
						new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								// When a non-looping sound ends, togglePlay runs with isPlaying
								// true, so it pauses the player, shows the play icon and clears
								// the flag.
								if(!isLooping) togglePlay();
							}
						}
					);
				((ImageButton) d_viewRoot.findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_stop);
			}
			isPlaying = !isPlaying;
		}
	}
	
	private void toggleLoop(){
		if(d_viewRoot!=null){
			if(isLooping){
			    ((ImageButton) d_viewRoot.findViewById(R.id.btn_loop)).setImageResource(R.drawable.ic_loop_off);
				if(mPlayer != null) mPlayer.setLooping(false);
			} else {
			    ((ImageButton) d_viewRoot.findViewById(R.id.btn_loop)).setImageResource(R.drawable.ic_loop_active);
				if(mPlayer != null) mPlayer.setLooping(true);
			}
			isLooping = !isLooping;
		}
	}
	
	@Override
    public void onDismiss(DialogInterface dialog) {
		// The player exists only after the first play, so a dialog closed without playing skips
		// this.
		if(mPlayer != null){
			mPlayer.stop();
			mPlayer.release();
		}
		super.onDismiss(dialog);
    }
	
}
