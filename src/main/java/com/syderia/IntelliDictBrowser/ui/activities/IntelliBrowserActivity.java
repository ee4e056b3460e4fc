/*
 * Runs the browser screen and picks the phone or tablet layout from a boolean resource, then wires
 * up that layout's url bar. It keeps a list of CustomWebView tabs; only the one at currentTab is
 * attached to the content container. Page start and finish callbacks update the url bar, the
 * go/stop/reload icon and the phone title only when they come from the shown tab. Url bar events
 * from both layouts lead to loadTypedUrl and goStopOrReload. On tablets the phone-only fields stay
 * null, and on phones tabletUrlBar stays null, so the null checks choose the layout path.
 */
package com.syderia.IntelliDictBrowser.ui.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.syderia.IntelliDictBrowser.ui.components.CustomWebView;
import com.syderia.IntelliDictBrowser.ui.views.PanelLayout;
import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;
import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;
import com.syderia.IntelliDictBrowser.ui.views.TabsScroller;
import com.syderia.intellidict.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BrowserController;
import unnamed.BrowserHistory;
import unnamed.BrowserHost;
import unnamed.BrowserJsBridge;
import unnamed.BrowserTabsAdapter;
import unnamed.BrowserWebViewClient;
import unnamed.OnUrlChangeListener;
import unnamed.PhoneUrlBarUrlListener;
import unnamed.TabRemovedListener;
import unnamed.TabletUrlBarUrlListener;
import unnamed.UrlBarHost;

/**
 * Web dictionary browser: pages are rewritten so a tapped word is looked up in the app. Phones get
 * tabs in a side panel and a compact url bar; tablets one tab with a full url bar.
 */
public class IntelliBrowserActivity extends Activity implements BrowserHost, UrlBarHost,
        TabletUrlBar.OnTabletUrlBarEventListener, CustomWebView.OnPageFinishedListener, TabRemovedListener,
        View.OnClickListener
{
    /**
     * Loaded by a new tab, by home and when the last tab closes; it is also the first page when
     * the launching intent has no data uri.
     */
    public static final String START_URL = "http://intelli.web";

    /**
     * Menu ids counted up from Menu.FIRST; onPrepareOptionsMenu and onOptionsItemSelected find
     * items by these, so each must stay distinct.
     */
    private static final int MENU_BACK = Menu.FIRST;
    private static final int MENU_FORWARD = Menu.FIRST + 1;
    private static final int MENU_NEW_TAB = Menu.FIRST + 2;
    private static final int MENU_HOME = Menu.FIRST + 3;

    private View rootView;
    private PhoneUrlBar phoneUrlBar;
    private TabletUrlBar tabletUrlBar;
    private PanelLayout panelLayout;
    private TabsScroller tabsScroller;
    private BrowserTabsAdapter tabsAdapter;
    private ViewGroup webViewContainer;
    private OnUrlChangeListener urlListener;

    /**
     * Tabs in display order; positions here are the indexes passed to selectTab, requestCloseTab
     * and onTabRemoved. A tab is destroyed when it is removed and when the activity is destroyed.
     */
    private final ArrayList<CustomWebView> tabs = new ArrayList<CustomWebView>();
    /**
     * -1 means no tab is shown, which happens before the first addTab and while the last closed
     * tab is being replaced.
     */
    private int currentTab = -1;
    /**
     * Mirrors the phone url field's open state through setEditing; onActionClicked reads it to
     * know whether to close the field.
     */
    private boolean urlEditing = false;
    private boolean dropdownShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Opened from another app before the dictionary was started: let it initialise.
        if (AppUtils.Instance != null)
            AppUtils.Instance.launchEmptyActivity(this);

        // Every later step branches on this flag, and the chosen layout must contain the views
        // that its branch looks up.
        boolean tablet = getResources().getBoolean(R.bool.browser_tablet_layout);
        setContentView(tablet ? R.layout.tablet_main_activity : R.layout.phone_main_activity);
        rootView = findViewById(R.id.browser_root);
        // Stored in the shared BrowserController instance; onDestroy clears it only if it still
        // points here, so a newer activity that registered later keeps its entry.
        BrowserController.getInstance().activity = this;

        if (tablet)
        {
            tabletUrlBar = (TabletUrlBar) findViewById(R.id.url_bar);
            tabletUrlBar.setUrlBarListener(this);
            urlListener = new TabletUrlBarUrlListener(tabletUrlBar);
            webViewContainer = (ViewGroup) findViewById(R.id.main_content);
        }
        else
        {
            phoneUrlBar = (PhoneUrlBar) findViewById(R.id.url_bar);
            phoneUrlBar.setUrlBarHost(this);
            urlListener = new PhoneUrlBarUrlListener(phoneUrlBar);
            panelLayout = (PanelLayout) findViewById(R.id.panel_layout);
            // Tabs are attached inside the panel's content view, which PanelLayout slides aside
            // when the tabs panel opens.
            webViewContainer = panelLayout.getContent();
            tabsScroller = panelLayout.getTabsScroller();
            tabsAdapter = new BrowserTabsAdapter(this);
            tabsScroller.setAdapter(tabsAdapter);
            findViewById(R.id.tabs_toggle).setOnClickListener(this);
            findViewById(R.id.add_tab).setOnClickListener(this);
        }

        // The launching intent's data uri, if there is one, becomes the first tab's url; otherwise
        // START_URL loads.
        Uri data = getIntent().getData();
        addTab(data != null ? data.toString() : START_URL);
    }

    @Override
    protected void onDestroy()
    {
        // Each WebView is destroyed before the list is cleared, so no tab outlives the activity.
        for (CustomWebView tab : tabs)
            tab.destroy();
        tabs.clear();
        if (BrowserController.getInstance().activity == this)
            BrowserController.getInstance().activity = null;
        super.onDestroy();
    }

    // ---- tabs

    public int getTabCount()
    {
        return tabs.size();
    }

    public CustomWebView getTab(int index)
    {
        return tabs.get(index);
    }

    public int getCurrentTabIndex()
    {
        return currentTab;
    }

    public CustomWebView getCurrentTab()
    {
        // Null only while currentTab is -1.
        return currentTab >= 0 ? tabs.get(currentTab) : null;
    }

    /**
     * Builds a tab with JavaScript on and BrowserJsBridge exposed under its NAME, and gives it a
     * BrowserWebViewClient bound to this activity. The tab is selected before loadUrl, so by the
     * time notifyPageStarted runs it is already the current tab and the url bar follows it.
     */
    public void addTab(String url)
    {
        CustomWebView tab = new CustomWebView(this);
        tab.getSettings().setJavaScriptEnabled(true);
        tab.addJavascriptInterface(new BrowserJsBridge(this), BrowserJsBridge.NAME);
        tab.setWebViewClient(new BrowserWebViewClient(this));
        // Finished pages of this tab reach onPageFinished, which records them in history.
        tab.pageFinishedListener = this;
        tabs.add(tab);
        selectTab(tabs.size() - 1);
        tab.loadUrl(url);
    }

    /**
     * Swaps the shown WebView: the container holds only the current tab, and the other tabs stay
     * alive in the list while detached.
     */
    public void selectTab(int index)
    {
        currentTab = index;
        CustomWebView tab = tabs.get(index);
        webViewContainer.removeAllViews();
        webViewContainer.addView(tab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A tab that has no url yet leaves the bar's text as it was until notifyPageStarted
        // updates it.
        if (tab.getUrl() != null)
            urlListener.onUrlChanged(tab.getUrl());
        if (phoneUrlBar != null)
            phoneUrlBar.setTitle(tab.getTitle());
        // Uses the tab's own loading flag, so switching to a tab that is mid-load shows the stop
        // icon.
        updateActionButton(tab.loading);
        if (tabsAdapter != null)
            tabsAdapter.notifyDataSetChanged();
        // On phones, choosing a tab also closes the tabs panel.
        if (panelLayout != null)
            panelLayout.hidePanel();
    }

    /**
     * The row slides out of the tabs panel, then onTabRemoved closes the tab.
     */
    public void requestCloseTab(int index)
    {
        // Works out which row stays selected for the scroller: a selection after the closed row
        // moves up one, then it is clamped to 0..size-2. Example with 4 tabs: current 3, closing 1
        // gives 2; current 3, closing 3 gives min(3,2)=2; with a single tab the result is
        // max(0,-1)=0.
        int newSelection = currentTab > index ? currentTab - 1 : currentTab;
        tabsScroller.animateRemoveTab(index, Math.max(0, Math.min(newSelection, tabs.size() - 2)), this);
    }

    /**
     * Closes the tab at position; the last tab closed opens the start page again.
     */
    @Override
    public void onTabRemoved(int position)
    {
        // Removing the tab first shifts later tabs down one, which the selection arithmetic below
        // relies on. removeView does nothing when this tab was not the one attached.
        CustomWebView tab = tabs.remove(position);
        webViewContainer.removeView(tab);
        tab.destroy();
        // When the last tab is closed, the selection is reset and a fresh start page tab takes its
        // place.
        if (tabs.size() == 0)
        {
            currentTab = -1;
            addTab(START_URL);
            return;
        }
        // Same shift as in requestCloseTab, clamped to the new last index: with 3 tabs, closing
        // the current tab 2 gives min(2,1)=1.
        int selection = currentTab > position ? currentTab - 1 : currentTab;
        selectTab(Math.min(selection, tabs.size() - 1));
    }

    @Override
    public void onClick(View v)
    {
        // Both buttons exist only in the phone layout: one toggles the tabs panel, the other opens
        // the start page in a new tab.
        if (v.getId() == R.id.tabs_toggle)
            panelLayout.togglePanel();
        else if (v.getId() == R.id.add_tab)
            addTab(START_URL);
    }

    // ---- loading

    private void loadTypedUrl(String url)
    {
        url = url.trim();
        if (url.length() == 0 || getCurrentTab() == null)
            return;
        if (!url.contains("://") && !url.startsWith("about:") && !url.startsWith("javascript:"))
            url = "http://" + url;
        getCurrentTab().loadUrl(url);
        getCurrentTab().requestFocus();
    }

    private void updateActionButton(boolean loading)
    {
        // Shows the stop icon while loading and the reload icon otherwise, matching what
        // goStopOrReload does in each state; only one of the two url bars exists in a layout.
        int icon = loading ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_rotate;
        if (phoneUrlBar != null)
            PhoneUrlBar.getActionButton(phoneUrlBar).setImageResource(icon);
        else
            TabletUrlBar.getActionButton(tabletUrlBar).setImageResource(icon);
    }

    /**
     * Go when the url was edited, else stop while loading, else reload.
     */
    private void goStopOrReload(boolean edited, String typedUrl)
    {
        // An edited url takes priority, even mid-load, because loadTypedUrl replaces the page;
        // with no tab nothing happens.
        CustomWebView tab = getCurrentTab();
        if (edited)
            loadTypedUrl(typedUrl);
        else if (tab != null && tab.loading)
            tab.stopLoading();
        else if (tab != null)
            tab.reload();
    }

    // ---- BrowserHost

    @Override
    public void notifyPageStarted(WebView view, String url)
    {
        // Callbacks from background tabs do not touch the url bar or the icon.
        if (view == getCurrentTab())
        {
            urlListener.onUrlChanged(url);
            updateActionButton(true);
        }
    }

    @Override
    public void notifyPageFinished(WebView view, String url)
    {
        if (view == getCurrentTab())
        {
            updateActionButton(false);
            if (phoneUrlBar != null)
                phoneUrlBar.setTitle(view.getTitle());
        }
        // Refreshed for pages finished in any tab, not only the shown one.
        if (tabsAdapter != null)
            tabsAdapter.notifyDataSetChanged();
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    // ---- CustomWebView.OnPageFinishedListener

    @Override
    public void onPageFinished(CustomWebView view, String url)
    {
        // Records every finished page of every tab with its title; the tablet history list reads
        // from the same BrowserHistory.
        BrowserHistory.addVisit(getContentResolver(), url, view.getTitle());
    }

    // ---- UrlBarHost (phone)

    @Override
    public void setEditing(boolean editing)
    {
        urlEditing = editing;
    }

    @Override
    public void onUrlEntered()
    {
        loadTypedUrl(phoneUrlBar.getUrl());
        phoneUrlBar.hideUrlInput();
    }

    @Override
    public void onActionClicked()
    {
        // Uses the typed text only if it changed since the last setUrl; otherwise it stops or
        // reloads, and the field is closed afterwards if it was open.
        goStopOrReload(phoneUrlBar.isUrlEdited(), phoneUrlBar.getUrl());
        if (urlEditing)
            phoneUrlBar.hideUrlInput();
    }

    @Override
    public void setDropdownShown(boolean flag)
    {
        dropdownShown = flag;
    }

    // ---- TabletUrlBar.OnTabletUrlBarEventListener

    @Override
    public void goHome()
    {
        if (getCurrentTab() != null)
            getCurrentTab().loadUrl(START_URL);
    }

    @Override
    public void openHistory()
    {
        tabletUrlBar.showHistory();
    }

    @Override
    public void goBack()
    {
        if (getCurrentTab() != null && getCurrentTab().canGoBack())
            getCurrentTab().goBack();
    }

    @Override
    public void goForward()
    {
        if (getCurrentTab() != null && getCurrentTab().canGoForward())
            getCurrentTab().goForward();
    }

    @Override
    public void goStopOrReload()
    {
        goStopOrReload(tabletUrlBar.isUrlEdited(), tabletUrlBar.getUrl());
    }

    @Override
    public void onUrlSubmitted()
    {
        loadTypedUrl(tabletUrlBar.getUrl());
    }

    // ---- menu (also filled into the phone url bar's popup)

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The order values 0 to 3 set the display order, which is also used when the phone url bar
        // shows this menu as a popup.
        menu.add(Menu.NONE, MENU_BACK, 0, R.string.browser_back);
        menu.add(Menu.NONE, MENU_FORWARD, 1, R.string.browser_forward);
        menu.add(Menu.NONE, MENU_NEW_TAB, 2, R.string.browser_new_tab);
        menu.add(Menu.NONE, MENU_HOME, 3, R.string.browser_home);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        CustomWebView tab = getCurrentTab();
        // Back and forward are enabled from the current tab's history; new tab is hidden on
        // tablets, where tabsScroller is null.
        menu.findItem(MENU_BACK).setEnabled(tab != null && tab.canGoBack());
        menu.findItem(MENU_FORWARD).setEnabled(tab != null && tab.canGoForward());
        menu.findItem(MENU_NEW_TAB).setVisible(tabsScroller != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case MENU_BACK:
            goBack();
            return true;
        case MENU_FORWARD:
            goForward();
            return true;
        case MENU_NEW_TAB:
            addTab(START_URL);
            return true;
        case MENU_HOME:
            goHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes the phone url field, then the tabs panel, then steps back in page
        // history; only when none of these applies does the default handling finish the activity.
        if (phoneUrlBar != null && phoneUrlBar.isEditing())
            phoneUrlBar.hideUrlInput();
        else if (panelLayout != null && panelLayout.isPanelShown())
            panelLayout.hidePanel();
        else if (getCurrentTab() != null && getCurrentTab().canGoBack())
            getCurrentTab().goBack();
        else
            super.onBackPressed();
    }
}
