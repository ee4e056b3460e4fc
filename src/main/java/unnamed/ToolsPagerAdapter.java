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

    public ToolsPagerAdapter(FragmentTools fragmentTools, FragmentManager paramFragmentManager)
    {
        super(paramFragmentManager);
        tools = fragmentTools;
    }

    @Override
    public final Fragment getItem(int paramInt)
    {
        Object localObject = new FragmentHistory();
        switch (paramInt)
        {
            case 0:
                localObject = new FragmentHistory();
                break;
            case 1:
                localObject = new FragmentTranslationServices();
                break;
            case 2:
                localObject = new FragmentTranslationTools();
                break;
            case 3:
                localObject = new FragmentTranslationPro();
                break;
        }
        return (Fragment)localObject;
    }

    @Override
    public final int getCount()
    {
        return 4;
    }

    @Override
    public final CharSequence getPageTitle(int paramInt)
    {
        CharSequence str = "";
        switch (paramInt)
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
    private CharSequence createTabTitle(String paramString, int paramInt) {
        Drawable localDrawable = tools.getResources().getDrawable(paramInt);
        String str = paramString + "   ";
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str);
        localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
        localSpannableStringBuilder.setSpan(new ImageSpan(localDrawable, ImageSpan.ALIGN_BASELINE), str.length() - 2, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return localSpannableStringBuilder;
    }



}
