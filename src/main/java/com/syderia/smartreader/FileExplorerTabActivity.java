/*
 * Hosts a two-page pager: page 0 lists recent files and page 1 shows the FileViewActivity
 * fragment, with a TabLayout bound to the pager and restyled with an asset font. Fragments switch
 * pages through changePage. Back presses go first to the current page's BackHandler. The current
 * page index is saved to default preferences on each pause.
 */
package com.syderia.smartreader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

import unnamed.AppUtils;
import unnamed.BackHandler;
import unnamed.FragmentTabAdapter;
import unnamed.IdResources;
import unnamed.IntentHelper;
import unnamed.LayoutResources;
import unnamed.NavigationListener;
import unnamed.PageNavigator;

public class FileExplorerTabActivity extends AppCompatActivity implements PageNavigator, NavigationListener {

    private ViewPager viewPager;
    private FragmentTabAdapter tabAdapter;
    private ActionMode actionMode;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wrapping applies its default font to views inflated here; if wrapping
        // throws, the plain context is attached so the activity still starts.
        try {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } catch (Exception ex) {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A VIEW intent is handed to IntentHelper with its data URI and finish() is called;
        // finish() does not return, so the layout below is still built.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            IntentHelper.handleViewIntent(this, getIntent().getData());
            finish();
        }
        setContentView(LayoutResources.activity_file_explorer_tab);
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(IdResources.viewPager);
        // With two tabs, a limit of 2 keeps both pages' fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(2);

        // Tab order fixes the page indexes: recent files is 0, and 1 is where FragmentRecentFiles
        // sends the pager when its list is empty.
        tabAdapter = new FragmentTabAdapter(this, viewPager);
        tabAdapter.addTab("خوانده شده", FragmentRecentFiles.class, null);
        tabAdapter.addTab(getString(AppUtils.tab_sd), FileViewActivity.class, null);

        TabLayout tabLayout = (TabLayout) findViewById(IdResources.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans.ttf");
        // Tab views exist only after setupWithViewPager has created them, so the font is applied
        // afterwards.
        applyFontToTabLayout(tabLayout, typeface, 25);
    }

    /**
     * Sets the typeface and text size on every text view of the tab strip.
     */
    private static void applyFontToTabLayout(TabLayout tabLayout, Typeface typeface, int textSize) {
        // Assumes the first child is the strip holding one ViewGroup per tab; only TextView
        // children change, and the size is in raw pixels, so 25 is not scaled by screen density.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView) {
                    TextView tv = (TextView) tab.getChildAt(j);
                    CalligraphyUtils.applyFontToTextView(tv, typeface);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stores the current pager page under "tab". commit() writes synchronously before
        // the pause finishes.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor e = preferences.edit();
        e.putInt("tab", viewPager.getCurrentItem());
        e.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On the category tab, a fragment showing its home page is rebuilt at once; otherwise it
        // is only flagged so it can handle the change itself later.
        if (getSupportActionBar().getSelectedNavigationIndex() == IntentHelper.CATEGORY_TAB) {
            FileCategoryActivity fragmentCategory = (FileCategoryActivity) tabAdapter
                    .getItem(IntentHelper.CATEGORY_TAB);
            if (fragmentCategory.isHomePage()) {
                reInstantiateCategoryTab();
            } else {
                fragmentCategory.setConfigurationChanged(true);
            }

        }
        super.onConfigurationChanged(newConfig);
    }

    public void reInstantiateCategoryTab() {
        tabAdapter.destroyItem(viewPager, IntentHelper.CATEGORY_TAB,
                tabAdapter.getItem(IntentHelper.CATEGORY_TAB));
        tabAdapter.instantiateItem(viewPager, IntentHelper.CATEGORY_TAB);
    }

    @Override
    public void onBackPressed() {
        // Every page fragment must implement BackHandler; a false from onBack falls through to the
        // default back, which finishes the activity.
        BackHandler fragment = (BackHandler) tabAdapter.getItem(viewPager.getCurrentItem());
        if (!fragment.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false reports the item as not handled.
        return false;
    }

    @Override
    public void changePage(int page) {
        viewPager.setCurrentItem(page);
    }

    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    public Fragment getFragment(int tab) {
        return tabAdapter.getItem(tab);
    }
}
