/*
 * sendMessage posts the progress display to the main thread and arms a 30-second timer task. It
 * then builds a support message from the app id, the topic at the spinner position, the
 * installation token, the text and today's date as dd/MM/yyyy, and sends it with separate success
 * and failure tasks. The spinner entries come from supportGroup and its position indexes
 * MessageType.values(), so the two must stay in the same order. lastSendTime is static, so its
 * value is shared by all instances through its accessors.
 */
package com.syderia.intellidict.modules;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.syderia.intellidict.R;
import com.syderia.sdk.models.Installation;
import com.syderia.sdk.models.MessageType;
import com.syderia.sdk.models.SupportMessage;

import java.util.Date;
import java.util.Timer;

import unnamed.ContactUsFailureTask;
import unnamed.ContactUsHideProgressTask;
import unnamed.ContactUsInternetTimeoutTask;
import unnamed.ContactUsSendClickListener;
import unnamed.ContactUsShowProgressTask;
import unnamed.ContactUsSuccessTask;
import unnamed.SyderiaSdk;

// The contact-us form: a topic (MessageType order) and a text, sent to the support handler.
public class FragmentContactUs extends Fragment {

	// Fields

	private static long lastSendTime = 0L;

	public Context context;
	public View progressView;
	public EditText messageText;
	public Spinner topicSpinner;
	public Timer timeoutTimer;
	/**
	 * This field is ready as soon as the fragment is constructed, before any view exists.
	 */
	public Runnable hideProgressTask = new ContactUsHideProgressTask(this);

	private View rootView;

	// Static helpers

	public static long getLastSendTime() {
		return lastSendTime;
	}

	public static void setLastSendTime(long time) {
		lastSendTime = time;
	}

	public static void sendMessage(FragmentContactUs fragment) {
		new Handler(Looper.getMainLooper()).post(new ContactUsShowProgressTask(fragment));
		// The timer is kept in a public field on the fragment; the timeout task fires once, 30000
		// ms after sending starts.
		fragment.timeoutTimer = new Timer();
		fragment.timeoutTimer.schedule(new ContactUsInternetTimeoutTask(fragment), 30000L);
		// The spinner position picks the topic, e.g. the third entry gives
		// MessageType.values()[2]. The position comes straight from the spinner, so that list must
		// not hold more entries than the enum.
		new SupportMessage(SyderiaSdk.getApp().AppId,
				MessageType.values()[fragment.topicSpinner.getSelectedItemPosition()],
				Installation.getToken(fragment.context), fragment.messageText.getText().toString(),
				DateFormat.format("dd/MM/yyyy", new Date(System.currentTimeMillis())).toString())
				.send(new ContactUsSuccessTask(fragment), new ContactUsFailureTask(fragment));
	}

	// Overrides

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host activity is used as the context for the adapter and, later, for the
		// installation token.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);

		progressView = rootView.findViewById(R.id.layout_contact_progress);
		messageText = (EditText) rootView.findViewById(R.id.txt_contact_message);
		topicSpinner = (Spinner) rootView.findViewById(R.id.spinner_contact_topic);

		ArrayAdapter<CharSequence> topics = ArrayAdapter.createFromResource(context,
				R.array.supportGroup, android.R.layout.simple_spinner_item);
		topics.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		topicSpinner.setAdapter(topics);

		rootView.findViewById(R.id.btn_contact_send).setOnClickListener(
				new ContactUsSendClickListener(this));
		return rootView;
	}
}
