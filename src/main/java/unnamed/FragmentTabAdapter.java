package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.syderia.smartreader.FileExplorerTabActivity;

import java.util.ArrayList;

/**
 * Pager adapter for the file explorer tabs. Each tab's fragment is made once and kept.
 */
public final class FragmentTabAdapter extends FragmentPagerAdapter
{
    private final FileExplorerTabActivity activity;
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    private static final class TabInfo
    {
        final String title;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the pager first asks for this tab.
         */
        Fragment fragment;

        TabInfo(String title, Class<?> clss, Bundle args)
        {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentTabAdapter(FileExplorerTabActivity activity, ViewPager pager)
    {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        // The adapter attaches itself to the pager, so tabs added later appear through
        // notifyDataSetChanged.
        pager.setAdapter(this);
    }

    public void addTab(String title, Class<?> clss, Bundle args)
    {
        tabs.add(new TabInfo(title, clss, args));
        // Tabs are only appended, so the positions of existing tabs never shift.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        TabInfo info = tabs.get(position);
        // Created once with the tab's args and reused for every later request.
        if(info.fragment == null)
            info.fragment = Fragment.instantiate(activity, info.clss.getName(), info.args);
        return info.fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // after a restart the pager hands back the restored fragment, which is kept instead
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        tabs.get(position).fragment = fragment;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabs.get(position).title;
    }
}
