/*
 * Displays a PDF one page at a time and layers reading tools over it: page bars, text search, an
 * outline button, a tap-to-translate mode and a text selection that can be copied or translated.
 * onCreate opens a PDFCore from the intent's URI. It then either asks for a password, reports that
 * the document cannot be opened, or builds the screen in createUI. Touches on the page and on the
 * two selection handles arrive in touch(), which turns screen positions into page coordinates and
 * decides between translating a word, extending the selection and toggling the bars. Much private
 * state is reached from outside through static accessors that take the activity. onStart and
 * onStop pair the core's alerts with an AlertTask.
 */
package com.syderia.smartreader.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderia.intellidict.R;

import org.json.JSONArray;

import java.io.File;

import unnamed.AlertTask;
import unnamed.AppUtils;
import unnamed.BackListener;
import unnamed.CancelFinishListener;
import unnamed.CloseListener;
import unnamed.ExitListener;
import unnamed.FadeInEndListener;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.InfoHideRunnable;
import unnamed.NextPageListener;
import unnamed.OutlineClickListener;
import unnamed.PageSelectionCallback;
import unnamed.PageTouchListener;
import unnamed.PageViewAction;
import unnamed.PasswordListener;
import unnamed.PrevPageListener;
import unnamed.ReaderView;
import unnamed.SaveAndExitListener;
import unnamed.ShowViewListener;
import unnamed.ToggleModeListener;
import unnamed.ViewTouchListener;

/**
 * Shows a PDF document page by page with bars, search, outline, text selection and
 * touch-to-translate.
 */
public class PDFActivity extends Activity {

    /**
     * Document engine; null when opening failed or the document had no pages, and every lifecycle
     * method checks for null before using it.
     */
    private PDFCore core;
    /**
     * Path part of the intent URI, used for the title and as the key in the recent-files list.
     */
    private String mPath;
    private AlertDialog.Builder mAlertBuilder;
    private AlertDialog mAlertDialog;
    private AlertTask mAlertTask;
    /**
     * True between createAlertWaiter and destroyAlertWaiter, so outside code can tell whether
     * alerts should still be shown.
     */
    private boolean mAlertsActive;

    private ReaderView mDocView;
    private View mTopBar;
    private View mBottomBar;
    private View mSearchBar;
    private TextView mPageLabel;
    private TextView mInfoView;
    private EditText mPasswordView;
    private EditText mSearchText;
    private View mStartHandle;
    private View mEndHandle;
    private View mSelectionMenu;
    private View mSelectionButton;
    private View mHighlightView;
    /**
     * Highlight drawn by HighlightView; an empty rect draws nothing.
     */
    private final Rect mHighlightRect = new Rect();
    private int mOffsetX;
    private int mOffsetY;

    /**
     * The bars start visible, so the first tap on the page hides them.
     */
    private boolean mButtonsVisible = true;
    private boolean mSearchVisible;
    /**
     * Tap-to-translate mode, on by default and kept in step with the selected state of the mode
     * button.
     */
    private boolean mModeOn = true;
    /**
     * While true, a drag extends the selection and a tap clears it instead of translating a word.
     */
    private boolean mSelecting;
    /**
     * Page whose search hits are currently boxed, or -1 when none are shown; search() uses it to
     * decide whether to start on the current page or the next one.
     */
    private int mSearchPage = -1;
    /**
     * Last searched text; typing a different text resets mSearchPage so the new search starts on
     * the displayed page.
     */
    private String mSearchString;

    /**
     * Screen position of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * Selection end points in unscaled page coordinates, that is, screen distance divided by the
     * page view's scale.
     */
    private final PointF mSelStart = new PointF();
    private final PointF mSelEnd = new PointF();

    /**
     * The static accessors below expose private fields and actions to code outside the class that
     * holds an activity reference.
     */
    public static PDFCore getCore(PDFActivity activity) {
        return activity.core;
    }

    public static AlertDialog.Builder getAlertBuilder(PDFActivity activity) {
        return activity.mAlertBuilder;
    }

    public static AlertDialog getAlertDialog(PDFActivity activity) {
        return activity.mAlertDialog;
    }

    public static void setAlertDialog(PDFActivity activity, AlertDialog dialog) {
        activity.mAlertDialog = dialog;
    }

    public static boolean areAlertsActive(PDFActivity activity) {
        return activity.mAlertsActive;
    }

    public static View getTopBarView(PDFActivity activity) {
        return activity.mTopBar;
    }

    public static View getBottomBarView(PDFActivity activity) {
        return activity.mBottomBar;
    }

    public static View getSearchBarView(PDFActivity activity) {
        return activity.mSearchBar;
    }

    public static TextView getPageLabelView(PDFActivity activity) {
        return activity.mPageLabel;
    }

    public static TextView getInfoView(PDFActivity activity) {
        return activity.mInfoView;
    }

    public static EditText getPasswordView(PDFActivity activity) {
        return activity.mPasswordView;
    }

    public static void changePage(PDFActivity activity, int delta) {
        // Moves by delta pages, clamped to the document; for example, on page index 9 of 12 with
        // delta 5, the target 14 becomes 11.
        int index = activity.mDocView.getDisplayedViewIndex() + delta;
        index = Math.max(0, Math.min(activity.core.countPages() - 1, index));
        activity.mDocView.setDisplayedViewIndex(index);
    }

    public static boolean isModeOn(PDFActivity activity) {
        return activity.mModeOn;
    }

    /**
     * Updates the flag, the button state and an info message together so the three always agree.
     */
    public static void setModeOn(PDFActivity activity, boolean on) {
        activity.mModeOn = on;
        activity.modeButton().setSelected(on);
        activity.showInfo(activity.getString(on ? R.string.touch_translate_activated : R.string.touch_translate_deactivated));
    }

    /**
     * Turns on selection and shows the overlay; the highlight rect itself is set separately
     * through setHighlightRect.
     */
    public static void beginSelection(PDFActivity activity) {
        activity.mSelecting = true;
        activity.mHighlightView.setVisibility(View.VISIBLE);
    }

    public static View getStartHandle(PDFActivity activity) {
        return activity.mStartHandle;
    }

    public static View getEndHandle(PDFActivity activity) {
        return activity.mEndHandle;
    }

    public static View getSelectionMenu(PDFActivity activity) {
        return activity.mSelectionMenu;
    }

    public static View getSelectionButton(PDFActivity activity) {
        return activity.mSelectionButton;
    }

    public static View getHighlightView(PDFActivity activity) {
        return activity.mHighlightView;
    }

    public static ReaderView getDocView(PDFActivity activity) {
        return activity.mDocView;
    }

    public static int getOffsetX(PDFActivity activity) {
        return activity.mOffsetX;
    }

    public static int getOffsetY(PDFActivity activity) {
        return activity.mOffsetY;
    }

    public static void setOffsetX(PDFActivity activity, int x) {
        activity.mOffsetX = x;
    }

    public static void setOffsetY(PDFActivity activity, int y) {
        activity.mOffsetY = y;
    }

    public static void setHighlightRect(PDFActivity activity, int l, int t, int r, int b) {
        activity.mHighlightRect.set(l, t, r, b);
    }

    /**
     * Looked up on each call instead of cached in a field.
     */
    private View modeButton() {
        return findViewById(R.id.modeButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder is created before the document is opened so the error and password dialogs
        // below can use it.
        mAlertBuilder = new AlertDialog.Builder(this);

        Uri uri = getIntent().getData();
        // A null URI leaves mPath null; in that case uri.getScheme() below throws, the catch
        // records the exception text, and the error dialog is shown.
        mPath = uri != null ? uri.getPath() : null;
        String reason = null;
        try {
            // content URIs are opened as a stream through the content resolver; any other URI is
            // opened by its file path.
            core = "content".equals(uri.getScheme()) ? new PDFCore(getContentResolver().openInputStream(uri)) : new PDFCore(mPath);
        } catch (Exception e) {
            core = null;
            reason = e.toString();
        }
        // A locked document goes to the password dialog first; createUI is not called here in that
        // case.
        if (core != null && core.needsPassword()) {
            requestPassword(savedInstanceState);
        } else if (core == null || core.countPages() == 0) {
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle(R.string.cannot_open_document);
            // The dialog shows the exception text from the catch, or null when the document opened
            // but has no pages.
            alert.setMessage(getString(R.string.cannot_open_document_Reason, reason));
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.dismiss), new CloseListener(this));
            alert.setOnCancelListener(new CancelFinishListener(this));
            alert.show();
            if (core != null) {
                // Releases the engine of an empty document and clears the field, so onStart,
                // onStop and onDestroy skip it.
                core.onDestroy();
            }
            core = null;
        } else {
            createUI(savedInstanceState);
        }
        if (AppUtils.Instance != null) {
            AppUtils.Instance.launchEmptyActivity(this);
        }
    }

    /**
     * The password field is kept in mPasswordView so the OK listener can read it through
     * getPasswordView.
     */
    public void requestPassword(Bundle savedInstanceState) {
        mPasswordView = new EditText(this);
        mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog alert = mAlertBuilder.create();
        alert.setTitle(R.string.enter_password);
        alert.setView(mPasswordView);
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okay), new PasswordListener(this, savedInstanceState));
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new BackListener(this));
        alert.show();
    }

    /**
     * Builds the reader screen and wires every control; it returns early when there is no core or
     * the document has no pages.
     */
    public void createUI(Bundle savedInstanceState) {
        if (core == null) {
            return;
        }
        // Checked again here because this method can be reached after the password dialog, not
        // only from onCreate.
        if (core.countPages() == 0) {
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle(R.string.cannot_open_document);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.dismiss), new ExitListener(this));
            alert.setOnCancelListener(new CancelFinishListener(this));
            alert.show();
            return;
        }
        setContentView(R.layout.activity_pdf_reader);
        ViewGroup root = (ViewGroup) findViewById(R.id.readerRoot);
        mDocView = (ReaderView) findViewById(R.id.docView);
        mHighlightView = new HighlightView(this);
        // Inserted at child index 1, so it draws above the root's first child and below any later
        // children.
        root.addView(mHighlightView, 1, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTopBar = findViewById(R.id.topBar);
        mBottomBar = findViewById(R.id.bottomBar);
        mSearchBar = findViewById(R.id.searchBar);
        mSearchText = (EditText) findViewById(R.id.searchText);
        mPageLabel = (TextView) findViewById(R.id.pageNumber);
        mInfoView = (TextView) findViewById(R.id.info);
        mStartHandle = findViewById(R.id.startHandle);
        mEndHandle = findViewById(R.id.endHandle);
        mSelectionMenu = findViewById(R.id.selectionMenu);
        mSelectionButton = findViewById(R.id.selectionButton);
        ((TextView) findViewById(R.id.docNameText)).setText(new File(mPath).getName());

        mDocView.setCore(core);
        // On every page change the label is refreshed, PageViewAction runs on each child page
        // view, and any selection is dropped.
        mDocView.setOnPageChangeListener(new ReaderView.OnPageChangeListener() {
            @Override
            public void onPageChanged(int index) {
                updatePageLabel();
                mDocView.applyToChildren(new PageViewAction(PDFActivity.this));
                clearSelection();
            }
        });
        mDocView.setOnTouchListener(new PageTouchListener(this));
        ((PDFPageView) mDocView.getDisplayedView()).setSelectionListener(new PageSelectionCallback(this));
        mStartHandle.setOnTouchListener(new ViewTouchListener(this));
        mEndHandle.setOnTouchListener(new ViewTouchListener(this));

        findViewById(R.id.prevButton).setOnClickListener(new PrevPageListener(this));
        findViewById(R.id.nextButton).setOnClickListener(new NextPageListener(this));
        findViewById(R.id.outlineButton).setOnClickListener(new OutlineClickListener(this));
        // The outline button appears only when the document has an outline.
        findViewById(R.id.outlineButton).setVisibility(core.hasOutline() ? View.VISIBLE : View.GONE);
        modeButton().setOnClickListener(new ToggleModeListener(this));
        modeButton().setSelected(mModeOn);
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });
        findViewById(R.id.searchClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();
            }
        });
        findViewById(R.id.searchForward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(1);
            }
        });
        findViewById(R.id.searchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(-1);
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action searches forward, like the forward button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(1);
                    return true;
                }
                return false;
            }
        });
        mSelectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arms selection mode; the next drag on the page starts selecting text from the
                // touch-down point.
                mSelecting = true;
                showInfo(getString(R.string.select_text));
            }
        });
        findViewById(R.id.copySelection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the selection, or reports that nothing is selected; in both cases the
                // selection is cleared afterwards.
                String text = selectedText();
                if (text.length() == 0) {
                    showInfo(getString(R.string.no_text_selected));
                } else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("text", text));
                    showInfo(getString(R.string.copied_to_clipboard));
                }
                clearSelection();
            }
        });
        findViewById(R.id.translateSelection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = selectedText();
                if (text.length() == 0) {
                    showInfo(getString(R.string.no_text_selected));
                } else if (AppUtils.Instance != null) {
                    AppUtils.Instance.showTranslationPanel(PDFActivity.this, text);
                }
                clearSelection();
            }
        });
        findViewById(R.id.cancelSelection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });

        // Restores the page saved by onSaveInstanceState, or starts at the first page.
        int page = savedInstanceState != null ? savedInstanceState.getInt("page", 0) : 0;
        mDocView.setDisplayedViewIndex(page);
        updatePageLabel();
        // Only documents opened by file path are recorded in the recent-files list.
        if (!"content".equals(getIntent().getData().getScheme())) addToRecentFiles();
    }

    /**
     * Keeps a JSON array of paths in preferences with the newest entry last and no duplicates; for
     * example, ["a","b"] becomes ["b","a"] when "a" is reopened. Any parse or preference error is
     * logged and the list stays as it was.
     */
    private void addToRecentFiles() {
        try {
            SharedPreferences sp = getSharedPreferences("smartreader", 0);
            JSONArray old = new JSONArray(sp.getString("recent_files", "[]"));
            JSONArray arr = new JSONArray();
            for (int i = 0; i < old.length(); i++) {
                if (!mPath.equals(old.getString(i))) {
                    arr.put(old.getString(i));
                }
            }
            arr.put(mPath);
            sp.edit().putString("recent_files", arr.toString()).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updatePageLabel() {
        // Shows a 1-based page number; the third page of 12 reads "3 / 12".
        mPageLabel.setText((mDocView.getDisplayedViewIndex() + 1) + " / " + core.countPages());
    }

    private void showInfo(String message) {
        // Before createUI has run there is no info view, so a Toast is shown instead.
        if (mInfoView == null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        mInfoView.setText(message);
        mInfoView.setVisibility(View.VISIBLE);
        // Schedules InfoHideRunnable 500 ms after the message is shown.
        mInfoView.postDelayed(new InfoHideRunnable(this), 500);
    }

    /**
     * Does nothing if the bars are already shown; otherwise it fades both bars in over 200 ms.
     */
    private void showButtons() {
        if (mButtonsVisible) {
            return;
        }
        mButtonsVisible = true;
        Animation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(200);
        anim.setAnimationListener(new FadeInListener(this));
        mTopBar.startAnimation(anim);
        // Each bar needs its own animation object, since each has its own listener.
        anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(200);
        anim.setAnimationListener(new FadeInEndListener(this));
        mBottomBar.startAnimation(anim);
    }

    private void hideButtons() {
        if (!mButtonsVisible) {
            return;
        }
        mButtonsVisible = false;
        // Closes search first so the search bar does not stay on screen without the bars.
        hideSearch();
        // The top bar disappears at once; only the bottom bar fades out.
        mTopBar.setVisibility(View.INVISIBLE);
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(200);
        anim.setAnimationListener(new FadeOutListener(this));
        mBottomBar.startAnimation(anim);
    }

    /**
     * The search bar takes the top bar's place and the search field gets focus.
     */
    private void showSearch() {
        mSearchVisible = true;
        mTopBar.setVisibility(View.INVISIBLE);
        Animation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(200);
        anim.setAnimationListener(new ShowViewListener(this));
        mSearchBar.startAnimation(anim);
        mSearchText.requestFocus();
    }

    private void hideSearch() {
        if (!mSearchVisible) {
            return;
        }
        mSearchVisible = false;
        mSearchBar.setVisibility(View.INVISIBLE);
        // The top bar comes back only if the bars are meant to be visible.
        if (mButtonsVisible) {
            mTopBar.setVisibility(View.VISIBLE);
        }
        // Resets the search position so the next search starts on the displayed page.
        mSearchPage = -1;
        ((PDFPageView) mDocView.getDisplayedView()).setSearchBoxes(null);
    }

    /**
     * Goes to the next page in the given direction that has a hit and boxes the hits. The search
     * starts on the displayed page unless its hits are already shown.
     */
    private void search(int direction) {
        String text = mSearchText.getText().toString();
        if (text.length() == 0) {
            return;
        }
        if (!text.equals(mSearchString)) {
            mSearchString = text;
            mSearchPage = -1;
        }
        int current = mDocView.getDisplayedViewIndex();
        // When hits are already boxed on this page, the search skips it; for example, with hits
        // shown on page 3, a forward search scans from page 4 and a new search scans from page 3.
        boolean shown = mSearchPage == current;
        int page = shown ? current + direction : current;
        // Scans page by page until it finds a hit or passes either end of the document; with no
        // hit the current page stays in place.
        for (; page >= 0 && page < core.countPages(); page += direction) {
            RectF[] hits = core.searchPage(page, text);
            if (hits.length > 0) {
                mDocView.setDisplayedViewIndex(page);
                mSearchPage = page;
                ((PDFPageView) mDocView.getDisplayedView()).setSearchBoxes(hits);
                return;
            }
        }
        // The message depends on whether the search started past a shown hit ("no further") or
        // from the current page ("not found").
        showInfo(getString(shown ? R.string.no_further_occurrences_found : R.string.text_not_found));
    }

    private String selectedText() {
        return ((PDFPageView) mDocView.getDisplayedView()).getSelectedText();
    }

    /**
     * Resets selection mode, the overlay and the page's own selection, and shows the selection
     * button again.
     */
    private void clearSelection() {
        mSelecting = false;
        mHighlightRect.setEmpty();
        mHighlightView.invalidate();
        ((PDFPageView) mDocView.getDisplayedView()).deselectText();
        mSelectionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles touches for both the selection handles and the page; it always returns true, so it
     * consumes every event it receives.
     */
    public boolean touch(View v, MotionEvent e) {
        PDFPageView pageView = (PDFPageView) mDocView.getDisplayedView();
        float scale = pageView.getScale();
        if (v == mStartHandle || v == mEndHandle) {
            // Handles follow the finger only on ACTION_MOVE, and each move re-selects text between
            // the two stored points.
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                int[] loc = new int[2];
                pageView.getLocationOnScreen(loc);
                float x = (e.getRawX() - loc[0]) / scale;
                // Converts the raw screen position to page coordinates, taking the handle's height
                // off the y value so the point sits above the handle; for example, rawX 300 with
                // the page at x 100 and scale 2 gives x 100.
                float y = (e.getRawY() - loc[1] - v.getHeight()) / scale;
                if (v == mStartHandle) {
                    mSelStart.set(x, y);
                } else {
                    mSelEnd.set(x, y);
                }
                pageView.selectText(mSelStart.x, mSelStart.y, mSelEnd.x, mSelEnd.y);
            }
            return true;
        }
        // Page touches use event coordinates relative to the page view, divided by the scale; for
        // example, x 250 with page left 50 and scale 2 gives 100.
        float x = (e.getX() - pageView.getLeft()) / scale;
        float y = (e.getY() - pageView.getTop()) / scale;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mMoved = false;
                // Every touch-down records a possible selection start, even when selection mode is
                // off.
                mSelStart.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                // A move counts as a drag only beyond the system touch slop on either axis; with a
                // slop of 16, a 10-pixel wobble still counts as a tap.
                if (Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop) {
                    mMoved = true;
                }
                if (mMoved && mSelecting) {
                    mSelEnd.set(x, y);
                    pageView.selectText(mSelStart.x, mSelStart.y, mSelEnd.x, mSelEnd.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is handled in order of priority: translate the word under the finger, then
                // clear a selection, then toggle the bars.
                if (!mMoved) {
                    String word = mModeOn && !mSelecting
                            ? core.wordAt(mDocView.getDisplayedViewIndex(), x, y) : null;
                    if (word != null) {
                        AppUtils.notifyInstance(this, word);
                    } else if (mSelecting) {
                        clearSelection();
                    } else if (mButtonsVisible) {
                        hideButtons();
                    } else {
                        showButtons();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Cancels any previous task and dialog before starting a new AlertTask, so only one is active
     * at a time.
     */
    public void createAlertWaiter() {
        mAlertsActive = true;
        if (mAlertTask != null) {
            mAlertTask.cancel(true);
            mAlertTask = null;
        }
        if (mAlertDialog != null) {
            mAlertDialog.cancel();
            mAlertDialog = null;
        }
        mAlertTask = new AlertTask(this);
        mAlertTask.execute();
    }

    /**
     * Clears the flag first, then closes the dialog and cancels the task.
     */
    private void destroyAlertWaiter() {
        mAlertsActive = false;
        if (mAlertDialog != null) {
            mAlertDialog.cancel();
            mAlertDialog = null;
        }
        if (mAlertTask != null) {
            mAlertTask.cancel(true);
            mAlertTask = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (core != null) {
            // Alerts are started on the core before the waiting task is created.
            core.startAlerts();
            createAlertWaiter();
        }
    }

    @Override
    protected void onStop() {
        if (core != null) {
            // Teardown runs in the reverse order of onStart: the waiter is stopped before the
            // core's alerts.
            destroyAlertWaiter();
            core.stopAlerts();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mDocView is null when the UI was never built, so no page is saved in that case.
        if (mDocView != null) {
            outState.putInt("page", mDocView.getDisplayedViewIndex());
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes trigger a yes/no dialog, and SaveAndExitListener handles both buttons;
        // otherwise back behaves as usual.
        if (core != null && core.hasChanges()) {
            SaveAndExitListener listener = new SaveAndExitListener(this);
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle(R.string.document_has_changes_save_them_);
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), listener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), listener);
            alert.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 returns a page index in resultCode; negative codes are ignored.
        if (requestCode == 0 && resultCode >= 0 && mDocView != null) {
            mDocView.setDisplayedViewIndex(resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the engine and clears the field so no later call can use it.
        if (core != null) {
            core.onDestroy();
        }
        core = null;
        super.onDestroy();
    }

    /** Overlay that fills the selection highlight rect. */
    private static final class HighlightView extends View {
        private final PDFActivity activity;
        private final Paint paint = new Paint();

        HighlightView(PDFActivity activity) {
            super(activity);
            this.activity = activity;
            // An ARGB color with alpha 0x40, so the highlight is translucent over the page.
            paint.setColor(0x403F51B5);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws nothing while the rect is empty, which is the state clearSelection leaves.
            if (!activity.mHighlightRect.isEmpty()) {
                canvas.drawRect(activity.mHighlightRect, paint);
            }
        }
    }
}
