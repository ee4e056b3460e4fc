/*
 * Dismisses the first-run guide by setting the guide-first-time setting to false and hiding the
 * guide view with GONE.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTools;

public final class ToolsCloseClickListener implements View.OnClickListener {

    private FragmentTools tools;

    public ToolsCloseClickListener(FragmentTools fragment)
    {
        tools = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        AppSettings.setGuidFirstTime(false);
        FragmentTools.getGuidView(tools).setVisibility(View.GONE);
    }

}
