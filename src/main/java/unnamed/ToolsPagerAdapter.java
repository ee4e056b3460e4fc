/*
 * Supplies the tool tabs to a ViewPager: getItem creates a fragment for each position and
 * getPageTitle builds a matching title with an icon. Positions 0 to 3 map to history, translation
 * services, translation tools and pro, in the same order in both methods. getCount fixes the tab
 * count at four, so any change to the tabs must update all three methods together.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentHistory;
import com.syderia.intellidict.modules.FragmentTools;
import com.syderia.intellidict.modules.FragmentTranslationPro;
import com.syderia.intellidict.modules.FragmentTranslationServices;
import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class ToolsPagerAdapter extends FragmentPagerAdapter {

    private FragmentTools tools;

    public ToolsPagerAdapter(FragmentTools fragmentTools, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        tools = fragmentTools;
    }

    @Override
    public final Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each call creates a new instance. The FragmentHistory default means a position outside 0
        // to 3 still gets a fragment rather than null.
        Fragment fragment = new FragmentHistory();
        switch (position)
        {
            case 0:
                fragment = new FragmentHistory();
                break;
            case 1:
                fragment = new FragmentTranslationServices();
                break;
            case 2:
                fragment = new FragmentTranslationTools();
                break;
            case 3:
                fragment = new FragmentTranslationPro();
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount()
    {
        return 4;
    }

    @Override
    public final CharSequence getPageTitle(int position)
    {
        // A position outside 0 to 3 gets an empty title.
        CharSequence str = "";
        switch (position)
        {
            case 0:
                str = createTabTitle("تاریخچه", R.drawable.ic_dic_history);
                break;
            case 1:
                str = createTabTitle("سرویس ها", R.drawable.ic_dic_settings);
                break;
            case 2:
                str = createTabTitle("ابزارها", R.drawable.ic_dic_tools);
                break;
            case 3:
                str = createTabTitle("حرفه ای", R.drawable.ic_dic_pro);
                break;
        }
        return str;
    }


    // appends the tab icon as an image span after the title
    private CharSequence createTabTitle(String text, int iconResId) {
        // Bounds are set to the intrinsic size because ImageSpan draws the drawable at its bounds.
        // The span covers the second of the three added spaces: for "abc" the string is "abc   "
        // (length 6), and the icon replaces index 4, leaving one space on each side of it.
        Drawable icon = tools.getResources().getDrawable(iconResId);
        String str = text + "   ";
        SpannableStringBuilder title = new SpannableStringBuilder(str);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        title.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), str.length() - 2, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }



}
