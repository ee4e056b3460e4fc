/*
 * Builds the tools screen: five tool buttons, a help button for each, and two checkboxes tied to
 * the browser and file explorer activity components through PackageManager. Each checkbox starts
 * checked when its component is disabled, as read by getComponentState. setComponentState writes
 * an explicit enabled or disabled setting for a given class. Click listeners are built with this
 * fragment, fullScroll scrolls the view down after a delay, and the static LiveInstance points to
 * the most recently created fragment.
 */
package com.syderia.intellidict.modules;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import com.syderia.IntelliDictBrowser.ui.activities.IntelliBrowserActivity;
import com.syderia.intellidict.R;
import com.syderia.smartreader.FileExplorerTabActivity;

import unnamed.TransPanelClickListener;
import unnamed.TextTranslationClickListener;
import unnamed.OcrClickListener;
import unnamed.BrowserClickListener;
import unnamed.BrowserToggleClickListener;
import unnamed.FileExplorerClickListener;
import unnamed.FileExplorerToggleClickListener;
import unnamed.TranslationHelpClickListener;
import unnamed.TextTranslationHelpClickListener;
import unnamed.OcrToolHelpClickListener;
import unnamed.WebDictHelpClickListener;
import unnamed.SmartReaderHelpClickListener;
import unnamed.ScrollToolsToBottomRunnable;

public class FragmentTranslationTools extends Fragment {
    private View rootView;

    private Button transPanelButton, textTransButton, ocrButton, webDictButton, smartReaderButton;
    private CheckBox webDictCheckBox, smartReaderCheckBox;
    private View transPanelHelpView, textTransHelpView, ocrHelpView, webDictHelpView, smartReaderHelpView;

    /**
     * Set in onCreate, so it refers to the most recently created instance.
     */
    public static FragmentTranslationTools LiveInstance = null;

    private ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LiveInstance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_translation_tools, container, false);

        //Activity buttons
        transPanelButton = (Button) rootView.findViewById(R.id.button_transpanel);
        transPanelButton.setOnClickListener(new TransPanelClickListener(this));

        textTransButton = (Button) rootView.findViewById(R.id.button_texttrans);
        textTransButton.setOnClickListener(new TextTranslationClickListener(this));

        ocrButton = (Button) rootView.findViewById(R.id.button_ocr);
        ocrButton.setOnClickListener(new OcrClickListener(this));

        webDictButton = (Button) rootView.findViewById(R.id.button_webdict);
        webDictButton.setOnClickListener(new BrowserClickListener(this));

        webDictCheckBox = (CheckBox) rootView.findViewById(R.id.check_webdict);
        // The box is checked when the browser activity is disabled, the inverse of
        // getComponentState.
        if (getComponentState(IntelliBrowserActivity.class)) webDictCheckBox.setChecked(false);
        else webDictCheckBox.setChecked(true);

        // This is a click listener, not a checked-change listener, so the setChecked calls above
        // do not trigger it.
        webDictCheckBox.setOnClickListener(new BrowserToggleClickListener(this));

        smartReaderButton = (Button) rootView.findViewById(R.id.button_smartreader);
        smartReaderButton.setOnClickListener(new FileExplorerClickListener(this));

        smartReaderCheckBox = (CheckBox) rootView.findViewById(R.id.check_smartreader);

        // Same inverse rule: checked means the file explorer activity is disabled.
        if (getComponentState(FileExplorerTabActivity.class)) smartReaderCheckBox.setChecked(false);
        else smartReaderCheckBox.setChecked(true);

        smartReaderCheckBox.setOnClickListener(new FileExplorerToggleClickListener(this));

        scrollView = (ScrollView) rootView.findViewById(R.id.main_scroll);

        //Help buttons
        transPanelHelpView = rootView.findViewById(R.id.btn_transpanel_help);
        transPanelHelpView.setOnClickListener(new TranslationHelpClickListener(this));

        textTransHelpView = rootView.findViewById(R.id.btn_texttrans_help);
        textTransHelpView.setOnClickListener(new TextTranslationHelpClickListener(this));

        ocrHelpView = rootView.findViewById(R.id.btn_ocr_help);
        ocrHelpView.setOnClickListener(new OcrToolHelpClickListener(this));

        webDictHelpView = rootView.findViewById(R.id.btn_webdict_help);
        webDictHelpView.setOnClickListener(new WebDictHelpClickListener(this));

        smartReaderHelpView = rootView.findViewById(R.id.btn_smartreader_help);
        smartReaderHelpView.setOnClickListener(new SmartReaderHelpClickListener(this));

        return rootView;
    }

    /**
     * Returns true when the given activity class's component is explicitly enabled or still in its
     * manifest default state, so default counts as enabled; any other state gives false. The
     * fragment must be attached, since getActivity supplies both the PackageManager and the
     * package for the ComponentName. The setting is read once per comparison.
     */
    public boolean getComponentState(Class _class) {
        PackageManager pm = getActivity().getPackageManager();
        ComponentName componentName = new ComponentName(getActivity(), _class);

        return pm.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
		|| pm.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    }

    /**
     * Writes an explicit enabled or disabled state for the given class; DONT_KILL_APP keeps the
     * app process running while the change applies. Like getComponentState, it needs the fragment
     * attached.
     */
    public void setComponentState(boolean enabled, Class _class) {
        PackageManager pm = getActivity().getPackageManager();
        ComponentName componentName = new ComponentName(getActivity(), _class);

        if (enabled) pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        else pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public void fullScroll() {
        // The scroll is posted to run 500 ms later with a runnable built with this fragment.
        scrollView.postDelayed(new ScrollToolsToBottomRunnable(this) , 500);
    }

    /**
     * Returns null if onCreateView has not run on the given instance.
     */
    public static ScrollView getScrollView(FragmentTranslationTools tools) {
        return tools.scrollView;
    }
}
