/*
 * Shows a dialog-style screen built from intent extras: a title, and either one block of text or a
 * list of query results read from the static dataTable field. Callers must set dataTable before
 * starting the activity with the "DataTable" extra set to true. The theme is picked from the "dim"
 * extra before the layout is inflated. The font size comes from the "fontsize" extra or from
 * AppSettings, and the OK and close buttons share one click listener.
 */
package com.syderia.intellidict;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.MessageDialogItemClick;
import unnamed.EditWordClick;
import unnamed.DialogCloseClick;
import unnamed.ResultListAdapter;
import unnamed.QueryResult;
import unnamed.AppSettings;

public class MessageDialogActivity extends Activity {

	private Button okButton;
	private ImageView closeButton;
	private ListView transList;
	private TextView titleView;
	private TextView transText;
	/**
	 * Read only in the list branch of onCreate. Because it is static, it holds whatever was last
	 * assigned, and a null or empty table leaves the list without an adapter.
	 */
	public static QueryResult dataTable;

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
		} catch (Exception e) {
			super.attachBaseContext(newBase);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme only affects the window when it runs before super.onCreate and setContentView;
		// a missing or false "dim" keeps the declared theme.
		if (getIntent().getExtras().containsKey("dim")) {
			if (getIntent().getExtras().getBoolean("dim")) {
				setTheme(R.style.AppDialogWithDim);
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_dialog);
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		okButton = (Button) findViewById(R.id.ok_btn_dialog);
		// clickListener is a field initialiser, so it already exists here although it is declared
		// at the bottom of the class.
		okButton.setOnClickListener(clickListener);

		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(clickListener);

		titleView = (TextView) findViewById(R.id.title);
		titleView
				.setText(getIntent().getExtras().containsKey("title") ? getIntent()
						.getExtras().getString("title") : "");

		transList = (ListView) findViewById(R.id.list_transDialog);
		transList.setOnItemClickListener(new MessageDialogItemClick(this));

		// parseInt runs even when "fontsize" is present, so the stored setting must be a
		// whole-number string either way.
		int defaultFontSize = Integer.parseInt(AppSettings.getFontSize());
		int fontSize = getIntent().getExtras().containsKey("fontsize") ? getIntent()
				.getExtras().getInt("fontsize") : defaultFontSize;
		transText = (TextView) findViewById(R.id.lbl_trans_dialog);
		// Link detection depends only on "fontsize" being present, and the mask is set before
		// setText below, which is when it is applied.
		if (getIntent().getExtras().containsKey("fontsize")) {
			transText.setAutoLinkMask(Linkify.WEB_URLS);
			transText.setLinksClickable(true);
			transText.setLinkTextColor(Color.BLUE);
		}
		boolean showDataTable = getIntent().getExtras()
				.containsKey("DataTable") ? getIntent().getExtras().getBoolean(
						"DataTable") : false;
		if (!showDataTable) {
			transText.setText(getIntent().getExtras().getString("restxt"));
			// The size is in scale-independent pixels: a value of 18 gives 18sp, which follows the
			// user's text-scale setting.
			transText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			transList.setVisibility(View.GONE);
			transText.setVisibility(View.VISIBLE);
			if (getIntent().getExtras().containsKey("uri")) {
				String uri = getIntent().getExtras().getString("uri");
				// A blank uri such as "  " trims to length 0 and leaves the text non-clickable.
				if (uri.trim().length() > 0) {
					transText.setClickable(true);
					transText.setOnClickListener(new EditWordClick(this, uri));
				}
			}
		} else {
			transList.setVisibility(View.VISIBLE);
			transText.setVisibility(View.GONE);
			if (dataTable != null && dataTable.size() > 0) {
				ResultListAdapter adapter = new ResultListAdapter(this,
						dataTable.rows, false, Color.BLACK);
				transList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private View.OnClickListener clickListener = new DialogCloseClick(this);

}
