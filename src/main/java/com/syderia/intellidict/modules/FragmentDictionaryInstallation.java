/*
 * Inflates the installation layout, gives the install button an InstallButtonListener that
 * receives this fragment and the button, and queues a CloseFooterRunnable on the root view before
 * returning it.
 */
package com.syderia.intellidict.modules;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syderia.intellidict.R;

import unnamed.CloseFooterRunnable;
import unnamed.InstallButtonListener;

// First-run screen: installs the built-in dictionary from the app's assets.
public class FragmentDictionaryInstallation extends Fragment {

	public View rootView;
	public Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The public context and rootView fields are filled here, before the listener and the
		// runnable that receive this fragment are created.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_dictionary_installation, container, false);
		Button button = (Button) rootView.findViewById(R.id.btn_install);
		button.setOnClickListener(new InstallButtonListener(this, button));
		// post defers the runnable to a later turn of the UI thread's message queue, so it runs
		// after this method has returned the view.
		rootView.post(new CloseFooterRunnable(this));
		return rootView;
	}
}
