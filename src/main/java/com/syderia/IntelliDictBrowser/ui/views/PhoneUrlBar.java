/*
 * Compact url bar with two states: a title and url display, and an editable AutoCompleteTextView.
 * showUrlInput and hideUrlInput switch between them, show or hide the keyboard and report the
 * state to the UrlBarHost. Each listener created in init receives the bar, and the static
 * accessors expose its private views and popup menu state by a bar argument. setUrl writes page
 * urls with the text watcher detached and clears urlEdited, the flag the activity reads to choose
 * between loading typed text and stop or reload.
 */
package com.syderia.IntelliDictBrowser.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.syderia.intellidict.R;

import unnamed.PhoneUrlBarCursorConverter;
import unnamed.PhoneUrlBarActionClick;
import unnamed.PhoneUrlBarItemClick;
import unnamed.PhoneUrlBarKeyListener;
import unnamed.PhoneUrlBarMenuClick;
import unnamed.PhoneUrlBarQueryProvider;
import unnamed.PhoneUrlBarTitleClick;
import unnamed.PhoneUrlBarTextWatcher;
import unnamed.UrlBarHost;

/**
 * Phone url bar: shows the page title and url; a tap opens the url field with history
 * suggestions. The action button goes, stops or reloads; the menu button opens the activity's
 * options menu as a popup.
 */
public class PhoneUrlBar extends LinearLayout
{
    private Context context;
    private UrlBarHost host;
    /**
     * Popup menu state; the shown code sets and reads it only through the static accessors below.
     */
    private Activity menuActivity;
    private PopupMenu popupMenu;
    private boolean menuShowing = false;
    /**
     * Cleared by setUrl and set through setUrlEdited; isUrlEdited exposes it to the host.
     */
    private boolean urlEdited = false;

    private View titleLayout;
    private TextView titleView;
    private TextView urlView;
    private AutoCompleteTextView urlInput;
    private ImageView actionButton;
    private ImageView menuButton;
    private PhoneUrlBarTextWatcher textWatcher;

    public PhoneUrlBar(Context context)
    {
        this(context, null);
    }

    public PhoneUrlBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PhoneUrlBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        // The inflated layout must contain every id looked up below.
        LayoutInflater.from(context).inflate(R.layout.phone_url_bar, this);

        titleLayout = findViewById(R.id.url_bar_title_layout);
        titleView = (TextView) findViewById(R.id.url_bar_title);
        urlView = (TextView) findViewById(R.id.url_bar_subtitle);
        urlInput = (AutoCompleteTextView) findViewById(R.id.url_bar_input);
        actionButton = (ImageView) findViewById(R.id.url_bar_action);
        menuButton = (ImageView) findViewById(R.id.url_bar_menu);

        // The title area and both of its text views each get a title-click handler bound to this
        // bar.
        titleLayout.setOnClickListener(new PhoneUrlBarTitleClick(this));
        titleView.setOnClickListener(new PhoneUrlBarTitleClick(this));
        urlView.setOnClickListener(new PhoneUrlBarTitleClick(this));
        actionButton.setOnClickListener(new PhoneUrlBarActionClick(this));
        menuButton.setOnClickListener(new PhoneUrlBarMenuClick(this));

        // The cursor starts null; the title and url columns fill the two text views of each
        // suggestion row, so the provider's cursor needs those columns plus the _id column that
        // CursorAdapter requires.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, R.layout.url_autocomplete_line, null,
                new String[] { "title", "url" },
                new int[] { R.id.autocomplete_title, R.id.autocomplete_url }, 0);
        adapter.setCursorToStringConverter(new PhoneUrlBarCursorConverter(this));
        adapter.setFilterQueryProvider(new PhoneUrlBarQueryProvider(this));
        // Suggestions are filtered from the first typed character.
        urlInput.setThreshold(1);
        urlInput.setAdapter(adapter);
        urlInput.setOnItemClickListener(new PhoneUrlBarItemClick(this));
        urlInput.setOnKeyListener(new PhoneUrlBarKeyListener(this));
        textWatcher = new PhoneUrlBarTextWatcher(this);
        urlInput.addTextChangedListener(textWatcher);
    }

    public static UrlBarHost getUrlBarHost(PhoneUrlBar bar)
    {
        return bar.host;
    }

    public void setUrlBarHost(UrlBarHost host)
    {
        this.host = host;
    }

    /**
     * The url in the field was submitted (Enter or a suggestion).
     */
    public static void submitUrl(PhoneUrlBar bar)
    {
        // Does nothing when no host has been set.
        if (bar.host != null)
            bar.host.onUrlEntered();
    }

    public static Activity getMenuActivity(PhoneUrlBar bar)
    {
        return bar.menuActivity;
    }

    public static void setMenuActivity(PhoneUrlBar bar, Activity activity)
    {
        bar.menuActivity = activity;
    }

    public static PopupMenu getPopupMenu(PhoneUrlBar bar)
    {
        return bar.popupMenu;
    }

    public static void setPopupMenu(PhoneUrlBar bar, PopupMenu menu)
    {
        bar.popupMenu = menu;
    }

    public static Context getBarContext(PhoneUrlBar bar)
    {
        return bar.context;
    }

    public static View getMenuAnchor(PhoneUrlBar bar)
    {
        return bar.menuButton;
    }

    public static void setMenuShowing(PhoneUrlBar bar, boolean showing)
    {
        bar.menuShowing = showing;
    }

    public static boolean isMenuShowing(PhoneUrlBar bar)
    {
        return bar.menuShowing;
    }

    public static void setUrlEdited(PhoneUrlBar bar, boolean edited)
    {
        bar.urlEdited = edited;
    }

    public boolean isUrlEdited()
    {
        return urlEdited;
    }

    public static ImageView getActionButton(PhoneUrlBar bar)
    {
        return bar.actionButton;
    }

    public static EditText getUrlInput(PhoneUrlBar bar)
    {
        return bar.urlInput;
    }

    /**
     * Shows the url of the current page; this is not an edit.
     */
    public void setUrl(String url)
    {
        // Detaching the watcher and passing false to setText means showing a page url neither runs
        // the suggestion filter nor counts as an edit; the subtitle shows the same url.
        urlInput.removeTextChangedListener(textWatcher);
        urlInput.setText(url, false);
        urlInput.addTextChangedListener(textWatcher);
        urlView.setText(url);
        urlEdited = false;
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    public String getUrl()
    {
        return urlInput.getText().toString();
    }

    public boolean isEditing()
    {
        // Visibility of the field is the editing state; the activity's back handling closes the
        // field first when this is true.
        return urlInput.getVisibility() == View.VISIBLE;
    }

    /**
     * A tap on the title: opens the url field with the keyboard.
     */
    public void showUrlInput()
    {
        // The title is hidden and the field shown, focused and fully selected, so typing replaces
        // the current url.
        titleLayout.setVisibility(View.GONE);
        urlInput.setVisibility(View.VISIBLE);
        urlInput.requestFocus();
        urlInput.selectAll();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An implicit request: the keyboard may appear without the user tapping the field.
        imm.showSoftInput(urlInput, InputMethodManager.SHOW_IMPLICIT);
        if (host != null)
            host.setEditing(true);
    }

    /**
     * Closes the url field and shows the title again.
     */
    public void hideUrlInput()
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard and any open suggestion list before swapping back to the title, then
        // reports editing off.
        imm.hideSoftInputFromWindow(urlInput.getWindowToken(), 0);
        urlInput.dismissDropDown();
        urlInput.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        if (host != null)
            host.setEditing(false);
    }
}
