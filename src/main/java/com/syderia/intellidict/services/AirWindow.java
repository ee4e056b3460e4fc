/*
 * Floating translator window shown inside the IntelliWindow framework. createWindowContent
 * inflates a themed layout and wires the text watcher, the clear, speech and dictionary-selection
 * listeners, each holding this window. Translation progress comes back through
 * TranslationListener, and each update is posted onto a view's queue. Static accessors and setters
 * let those listener classes read and replace private fields such as the history, timer and result
 * list. Text stored in the static pendingText before the window is shown is placed in the input
 * once and then cleared.
 */
package com.syderia.intellidict.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderia.intellidict.EmptyActivity;
import com.syderia.intellidict.R;
import com.syderia.windowingsystem.IntelliWindow;
import com.syderia.windowingsystem.IntelliWindowLayoutParams;
import com.syderia.windowingsystem.ui.Window;

import java.util.List;
import java.util.Timer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.ClearTouchListener;
import unnamed.ProgressShowTask;
import unnamed.DicSelectionClickListener;
import unnamed.HistoryStore;
import unnamed.QueryResult;
import unnamed.RecordRow;
import unnamed.ResultPosterTask;
import unnamed.SpeechClickListener;
import unnamed.TranslationListener;
import unnamed.TranslationTextWatcher;
import unnamed.WindowFlags;

public class AirWindow extends IntelliWindow implements TranslationListener {
    /**
     * Consumed once by onWindowShow and reset to empty; text that is only whitespace is not used
     * and stays in place.
     */
    public static String pendingText = "";
    /**
     * AirService sets this to false when it is destroyed or snapped away; nothing in this class
     * changes it.
     */
    public static boolean isOpen = false;
    public EditText translationInput;
    public View progressBar;
    public ImageButton dicSelectButton;
    private View translatorLayout;
    private ImageView clearButton;
    private ImageButton speechButton;
    private HistoryStore history;
    /**
     * The unwrapped context passed to attachBaseContext, kept before the theme and Calligraphy
     * wrappers are applied and exposed through getOriginalContext.
     */
    private Context baseContext;
    private Timer timer;

    private RecyclerView resultList;

    public AirWindow() {
        new Timer();
    }

    /**
     * Returns the value it stored, so a caller can assign it and use it in one expression;
     * setTimer works the same way.
     */
    public static HistoryStore setHistory(AirWindow window, HistoryStore history) {
        window.history = history;
        return history;
    }

    public static Timer setTimer(AirWindow window, Timer timer) {
        window.timer = timer;
        return timer;
    }

    public static void openEmptyActivityIfNeeded(AirWindow window) {
        window.ensureEmptyActivity();
    }

    public static ImageView getClearButton(AirWindow window) {
        return window.clearButton;
    }

    public static Timer getTimer(AirWindow window) {
        return window.timer;
    }

    public static HistoryStore getHistory(AirWindow window) {
        return window.history;
    }

    public static Context getOriginalContext(AirWindow window) {
        return window.baseContext;
    }

    public static RecyclerView getResultList(AirWindow window) {
        return window.resultList;
    }

    @Override
    public final String getWindowTitle() {
        return getString(R.string.air_window_title);
    }

    @Override
    public final int getWindowIcon() {
        return R.drawable.ic_launcher;
    }

    /**
     * Starts EmptyActivity as a new task when no activity is tracked or the tracked one is
     * finishing.
     */
    private void ensureEmptyActivity() {
        if (AppCore.currentActivity == null || AppCore.currentActivity.isFinishing()) {
            Intent i = new Intent(this, EmptyActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // If wrapping with the theme and Calligraphy fails, the plain context is attached instead;
        // baseContext records the unwrapped one in both cases.
        try {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(new ContextThemeWrapper(newBase, R.style.AppTheme)));
        } catch (Exception ignored) {
            super.attachBaseContext(newBase);
        }
        baseContext = newBase;
    }

    @Override
    public final void createWindowContent(FrameLayout layout) {
        ensureEmptyActivity();

        titleView = (TextView) windowFrame.findViewById(R.id.title);
        titleView.setTextColor(Color.BLACK);

        // View.inflate with a non-null root attaches the layout to the frame and returns that
        // root, so the lookups below search the whole window content.
        Context contextWithTheme = CalligraphyContextWrapper.wrap(new ContextThemeWrapper(this, R.style.AppTheme));
        View mainContent = View.inflate(contextWithTheme, R.layout.layout_floating_air, layout);
        translatorLayout = mainContent.findViewById(R.id.translator_layout);
        // The translator background gets the alpha stored in settings; Drawable.setAlpha takes
        // values from 0 to 255.
        translatorLayout.getBackground().setAlpha(AppSettings.getAirAlpha());
        clearButton = (ImageView) mainContent.findViewById(R.id.btn_clear);
        clearButton.setOnTouchListener(new ClearTouchListener(this));
        translationInput = (EditText) mainContent.findViewById(R.id.editText_main_translation);
        translationInput.setTypeface(AppCore.fontIransans);
        translationInput.addTextChangedListener(new TranslationTextWatcher(this));
        progressBar = mainContent.findViewById(R.id.translation_progressbar);
        speechButton = (ImageButton) mainContent.findViewById(R.id.btn_airSpeech);
        speechButton.setOnClickListener(new SpeechClickListener(this));
        dicSelectButton = (ImageButton) mainContent.findViewById(R.id.btn_dic_selection);
        dicSelectButton.setOnClickListener(new DicSelectionClickListener(this));
        resultList = (RecyclerView) mainContent.findViewById(R.id.list_mainResult);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // re-measuring itself.
        resultList.setHasFixedSize(true);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public final boolean onWindowShow(int id, Window w) {
        try {
            // Text that is only whitespace counts as none. With real text, the window opens
            // prefilled under the intelligent title, and the two analytics labels tell the two
            // cases apart.
            if (pendingText.trim().length() > 0) {
                translationInput.setText(pendingText);
                titleView.setText(getString(R.string.intelligent_new_win_title));
                pendingText = "";
                AppCore.sendAnalyticsEvent("Services", "FloatingWin",
                        "FloatingWin Intelligence Use", 0L);
            } else {
                AppCore.sendAnalyticsEvent("Services", "FloatingWin",
                        "FloatingWin Normal Use", 0L);
            }
        } catch (Exception ignored) {
        }
        return super.onWindowShow(id, w);
    }

    @Override
    public final boolean onWindowHide(int id, Window w) {
        return super.onWindowHide(id, w);
    }

    @Override
    public final boolean onWindowClose(int id, Window w) {
        return super.onWindowClose(id, w);
    }

    @Override
    public final boolean onCloseAll() {
        return super.onCloseAll();
    }

    @Override
    public final IntelliWindowLayoutParams getWindowParams(int id) {
        // 250 dp and 300 dp; on a density 2.0 screen that is 500 and 600 pixels.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                250, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                300, getResources().getDisplayMetrics());
        // The minimum width and minimum height are both set to width, so the window cannot shrink
        // below 250 by 250 dp.
        return new IntelliWindowLayoutParams(this,
                id, width, height,
                Integer.MIN_VALUE, Integer.MIN_VALUE,
                width, width);
    }

    @Override
    public final int getWindowFlags(int id) {
        return WindowFlags.FLAG_DECORATION | WindowFlags.FLAG_MOVABLE | WindowFlags.FLAG_RESIZABLE
                | WindowFlags.FLAG_BRING_TO_FRONT;
    }

    @Override
    public final boolean onKeyEvent(int id, KeyEvent event) {
        boolean handled = false;
        // Back is handled only for window id 0, the one AirService shows; it closes that window
        // and reports the event as consumed. Any other id or key returns false.
        if (id == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeWindow(0);
            handled = true;
        }
        return handled;
    }

    @Override
    public final boolean isMaximizable() {
        return false;
    }

    @Override
    public void onTranslationStart() {
        // Runs ProgressShowTask through the progress bar's message queue, which is processed on
        // the UI thread.
        progressBar.post(new ProgressShowTask(this));
    }

    @Override
    public void onTranslationEnd(QueryResult result) {
        // A null result is replaced by an empty QueryResult, so reading rows never dereferences
        // null.
        if (result == null) {
            result = new QueryResult();
        }
        List<RecordRow> rows = result.rows;
        // Rows are handed to ResultPosterTask 100 ms later on the result list's UI queue.
        resultList.postDelayed(new ResultPosterTask(this, rows), 100);
    }

    @Override
    public void onHistoryAdded(String text) {
    }
}
