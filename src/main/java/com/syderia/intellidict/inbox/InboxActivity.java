/*
 * Shows the support messages stored by the SDK, newest first, and fetches new ones from the server
 * once per creation on a worker thread. onCreate restores the SDK session before any message is
 * read, stores 0 through setInboxViewed and cancels the inbox notification. The progress view
 * stays up until the refresh, whether it fails or not, reloads the list on the UI thread. onResume
 * also rebuilds the list, so it is current each time the screen returns, e.g. from the message
 * details dialog.
 */
package com.syderia.intellidict.inbox;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syderia.intellidict.BaseActivity;
import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentMessageDetails;
import com.syderia.sdk.models.MessageType;
import com.syderia.sdk.models.SupportMessage;

import java.util.List;

import unnamed.AppSettings;
import unnamed.SyderiaSdk;

// The support inbox: saved support messages, refreshed from the server, and the contact-us form.
public class InboxActivity extends BaseActivity {

	private ListView messageList;
	private TextView emptyView;
	private View progressView;
	private MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inbox);
		// The action bar exists only when the layout had a toolbar, which BaseActivity then set as
		// the support action bar.
		if (toolbar != null) {
			getSupportActionBar().setTitle(R.string.inbox_title);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(getColoredArrow());
		}

		SyderiaSdk.restoreSession(this);

		messageList = (ListView) findViewById(R.id.list_inbox);
		emptyView = (TextView) findViewById(R.id.lbl_inbox_empty);
		progressView = findViewById(R.id.progress_inbox);
		// The empty label shows whenever the adapter has no rows, including before the first load.
		messageList.setEmptyView(emptyView);
		adapter = new MessageAdapter(this);
		messageList.setAdapter(adapter);
		messageList.setOnItemClickListener(new MessageClickListener(this));

		findViewById(R.id.btn_contact_us).setOnClickListener(new ContactUsClickListener(this));

		try {
			AppSettings.setInboxViewed(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(884523);

		// The progress view stays visible until RefreshTask ends; meanwhile onResume fills the
		// list from the stored messages.
		progressView.setVisibility(View.VISIBLE);
		new Thread(new RefreshTask(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadMessages();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	// Fills the list from the saved messages, newest first.
	public void loadMessages() {
		List<SupportMessage> messages = SyderiaSdk.getAllSupportMessages();
		adapter.clear();
		// The loop runs backwards, so stored messages A, B, C are listed as C, B, A.
		for (int i = messages.size() - 1; i >= 0; i--)
			adapter.add(messages.get(i));
		adapter.notifyDataSetChanged();
	}

	/**
	 * A non-blank Title is used first. Otherwise the title is the alternative-title text plus the
	 * supportGroup entry at the Group's MessageType ordinal, e.g. the group with ordinal 2 gets
	 * the third entry. An unknown group name or a too-short array is caught and gives an empty
	 * string, as do a blank title and a blank group.
	 */
	public static String messageTitle(Context context, SupportMessage m) {
		if (m.Title != null && m.Title.trim().length() > 0)
			return m.Title;
		if (m.Group != null && m.Group.trim().length() > 0) {
			try {
				String[] typeTitles = context.getResources().getStringArray(R.array.supportGroup);
				return context.getString(R.string.message_details_alternative_title)
						+ typeTitles[MessageType.valueOf(m.Group).ordinal()];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	// Receives new messages from the server on a worker thread, then reloads the list.
	static final class RefreshTask implements Runnable {
		private final InboxActivity activity;

		RefreshTask(InboxActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
				// A failed receive is only logged; the list still reloads from what is stored.
				SyderiaSdk.receiveSupportMessages();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Views may only be touched on the UI thread, so the list update is posted there.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressView.setVisibility(View.GONE);
					activity.loadMessages();
				}
			});
		}
	}

	static final class MessageClickListener implements AdapterView.OnItemClickListener {
		private final InboxActivity activity;

		MessageClickListener(InboxActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The message is handed over through a static field, because the intent carries only
			// the fragment's class name.
			FragmentMessageDetails.Message = activity.adapter.getItem(position);
			Intent intent = new Intent(activity, FragmentDialogActivity.class);
			intent.putExtra("fragment", FragmentMessageDetails.class.getName());
			activity.startActivity(intent);
		}
	}

	static final class ContactUsClickListener implements View.OnClickListener {
		private final InboxActivity activity;

		ContactUsClickListener(InboxActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, FragmentDialogActivity.class);
			intent.putExtra("fragment", "com.syderia.intellidict.modules.FragmentContactUs");
			activity.startActivity(intent);
		}
	}

	// One row per message: its title and date, bold while unread.
	static final class MessageAdapter extends ArrayAdapter<SupportMessage> {

		MessageAdapter(Context context) {
			super(context, R.layout.layout_inbox_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// A passed-in row is recycled; a new row is inflated only when it is null.
			if (row == null)
				row = View.inflate(getContext(), R.layout.layout_inbox_item, null);
			SupportMessage m = getItem(position);
			TextView title = (TextView) row.findViewById(R.id.lbl_inbox_title);
			TextView date = (TextView) row.findViewById(R.id.lbl_inbox_date);
			title.setText(messageTitle(getContext(), m));
			// Typeface and dot are set on every call, so a recycled row from an unread message
			// does not stay bold.
			title.setTypeface(null, m.Seen ? Typeface.NORMAL : Typeface.BOLD);
			// A null date shows as empty.
			date.setText(m.Date != null ? m.Date : "");
			row.findViewById(R.id.img_inbox_unread).setVisibility(m.Seen ? View.INVISIBLE : View.VISIBLE);
			return row;
		}
	}
}
