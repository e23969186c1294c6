/*
 * Shows the FAQ layout as a dialog whose window has no title bar.
 */
package com.brarovia.cacciando;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.actionbarsherlock.app.SherlockDialogFragment;

public class FaqsFragment extends SherlockDialogFragment {
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog( savedInstanceState );
		// Window features must be requested before content is set, which happens only after
		// onCreateDialog returns.
		dialog.getWindow().requestFeature( Window.FEATURE_NO_TITLE );
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// With a null root, the layout's own layout_ attributes are not applied.
		return inflater.inflate(R.layout.fragment_faqs, null);
	}
	
}
