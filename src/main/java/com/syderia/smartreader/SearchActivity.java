/*
 * Plain Activity with an empty constructor and no overridden lifecycle methods.
 */
package com.syderia.smartreader;

import android.app.Activity;

public class SearchActivity extends Activity {
    public SearchActivity() {
    }
}
