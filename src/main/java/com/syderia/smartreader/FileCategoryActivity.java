package com.syderia.smartreader;

import android.support.v4.app.Fragment;

import unnamed.BackHandler;

/**
 * The category tab. It has a single home page, so back is never consumed.
 */
public class FileCategoryActivity extends Fragment implements BackHandler {

    private boolean configurationChanged;

    public boolean isHomePage() {
        return true;
    }

    public void setConfigurationChanged(boolean changed) {
        configurationChanged = changed;
    }

    @Override
    public boolean onBack() {
        return false;
    }
}
