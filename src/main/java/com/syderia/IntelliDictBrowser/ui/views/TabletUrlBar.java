/*
 * Url bar for the tablet layout, with the field always shown and navigation buttons around it.
 * Buttons, keys, suggestion picks and text changes go to handlers created in init, each given the
 * bar, and events reach an OnTabletUrlBarEventListener. setUrl shows page urls without the text
 * watcher and clears the edited flag that decides between go and stop or reload. showHistory fills
 * the suggestion list with the whole history by replacing the adapter's cursor.
 */
package com.syderia.IntelliDictBrowser.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;

import com.syderia.intellidict.R;

import unnamed.BrowserHistory;
import unnamed.TabletUrlBarHomeClick;
import unnamed.TabletUrlBarCursorConverter;
import unnamed.TabletUrlBarHistoryClick;
import unnamed.TabletUrlBarItemClickListener;
import unnamed.TabletUrlBarKeyListener;
import unnamed.TabletUrlBarBackClick;
import unnamed.TabletUrlBarQueryProvider;
import unnamed.TabletUrlBarForwardClick;
import unnamed.TabletUrlBarActionClick;
import unnamed.TabletUrlBarTextWatcher;

/**
 * Tablet url bar: back, forward, url field with history suggestions, go/stop/reload, home and
 * history buttons.
 */
public class TabletUrlBar extends LinearLayout
{
    /**
     * The activity implements all six; submitUrl skips onUrlSubmitted when no listener is set.
     */
    public interface OnTabletUrlBarEventListener
    {
        /** Home button. */
        public void goHome();
        /** History button. */
        public void openHistory();
        /** Back button. */
        public void goBack();
        /** Forward button. */
        public void goForward();
        /** Go, stop or reload button. */
        public void goStopOrReload();
        /** Enter or a suggestion. */
        public void onUrlSubmitted();
    }

    private Context context;
    /**
     * Null until setUrlBarListener is called.
     */
    private OnTabletUrlBarEventListener listener;
    /**
     * Cleared by setUrl and set through setUrlEdited; read with isUrlEdited.
     */
    private boolean urlEdited = false;

    private AutoCompleteTextView urlInput;
    private ImageView actionButton;
    /**
     * Kept as a field so showHistory can replace its cursor later.
     */
    private SimpleCursorAdapter adapter;
    private TabletUrlBarTextWatcher textWatcher;

    public TabletUrlBar(Context context)
    {
        this(context, null);
    }

    public TabletUrlBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TabletUrlBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.tablet_url_bar, this);

        urlInput = (AutoCompleteTextView) findViewById(R.id.url_bar_input);
        actionButton = (ImageView) findViewById(R.id.url_bar_action);

        findViewById(R.id.url_bar_back).setOnClickListener(new TabletUrlBarBackClick(this));
        findViewById(R.id.url_bar_forward).setOnClickListener(new TabletUrlBarForwardClick(this));
        actionButton.setOnClickListener(new TabletUrlBarActionClick(this));
        findViewById(R.id.url_bar_home).setOnClickListener(new TabletUrlBarHomeClick(this));
        findViewById(R.id.url_bar_history).setOnClickListener(new TabletUrlBarHistoryClick(this));

        // The title and url columns fill each row's two text views; the cursor also needs the _id
        // column that CursorAdapter requires.
        adapter = new SimpleCursorAdapter(context, R.layout.url_autocomplete_line, null,
                new String[] { "title", "url" },
                new int[] { R.id.autocomplete_title, R.id.autocomplete_url }, 0);
        adapter.setCursorToStringConverter(new TabletUrlBarCursorConverter(this));
        adapter.setFilterQueryProvider(new TabletUrlBarQueryProvider(this));
        // Suggestions are filtered from the first typed character.
        urlInput.setThreshold(1);
        urlInput.setAdapter(adapter);
        urlInput.setOnItemClickListener(new TabletUrlBarItemClickListener(this));
        urlInput.setOnKeyListener(new TabletUrlBarKeyListener(this));
        textWatcher = new TabletUrlBarTextWatcher(this);
        urlInput.addTextChangedListener(textWatcher);
    }

    public static OnTabletUrlBarEventListener getUrlBarListener(TabletUrlBar bar)
    {
        return bar.listener;
    }

    public void setUrlBarListener(OnTabletUrlBarEventListener listener)
    {
        this.listener = listener;
    }

    public static void submitUrl(TabletUrlBar bar)
    {
        // Closes the keyboard and the suggestion list before notifying, so they are gone when the
        // listener starts loading.
        InputMethodManager imm = (InputMethodManager) bar.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bar.urlInput.getWindowToken(), 0);
        bar.urlInput.dismissDropDown();
        if (bar.listener != null)
            bar.listener.onUrlSubmitted();
    }

    public static Context getBarContext(TabletUrlBar bar)
    {
        return bar.context;
    }

    public static void setUrlEdited(TabletUrlBar bar, boolean edited)
    {
        bar.urlEdited = edited;
    }

    public boolean isUrlEdited()
    {
        return urlEdited;
    }

    public static ImageView getActionButton(TabletUrlBar bar)
    {
        return bar.actionButton;
    }

    public static EditText getUrlInput(TabletUrlBar bar)
    {
        return bar.urlInput;
    }

    /**
     * Shows the url of the current page; this is not an edit.
     */
    public void setUrl(String url)
    {
        // The watcher is detached and filtering is off while the text is set, so a page url opens
        // no suggestions and is not counted as an edit.
        urlInput.removeTextChangedListener(textWatcher);
        urlInput.setText(url, false);
        urlInput.addTextChangedListener(textWatcher);
        urlEdited = false;
    }

    public String getUrl()
    {
        return urlInput.getText().toString();
    }

    /**
     * Lists the whole history under the field.
     */
    public void showHistory()
    {
        // Passes a null filter to get the whole history; changeCursor also closes the cursor it
        // replaces.
        adapter.changeCursor(BrowserHistory.querySuggestions(context.getContentResolver(), null));
        urlInput.requestFocus();
        // The field takes focus first, and then the list opens under it.
        urlInput.showDropDown();
    }
}
