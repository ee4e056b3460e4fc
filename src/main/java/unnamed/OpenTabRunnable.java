/*
 * Opens the main activity's left drawer and picks its tab by name: "download" selects tab 1,
 * "selection" selects tab 0, and any other name leaves the tab unchanged.
 */
package unnamed;

import android.view.Gravity;

import com.syderia.intellidict.MainActivity;

public final class OpenTabRunnable implements Runnable
{
    private MainActivity activity;
    private String tabName;
    private String currentTab;

    public OpenTabRunnable(MainActivity a, String tab)
    {
        activity = a;
        tabName = tab;
        currentTab = tabName;
    }

    @Override
    public final void run()
    {
        try
        {
            // The drawer-requested flag is set before the drawer opens.
            MainActivity.setDrawerRequested(activity, true);
            MainActivity.getDrawerLayout(activity).openDrawer(Gravity.LEFT);
            if(currentTab.equals("download"))
                MainActivity.getTabHost(activity).setCurrentTab(1);
            else if(currentTab.equals("selection"))
                MainActivity.getTabHost(activity).setCurrentTab(0);
        }
        catch(Exception e)
        {
            // A null tab name fails at equals and is printed here, after the drawer has already
            // opened.
            e.printStackTrace();
        }
    }
}
