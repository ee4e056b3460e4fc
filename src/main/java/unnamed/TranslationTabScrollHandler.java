package unnamed;

import android.support.v4.view.ViewPager;

import com.syderia.intellidict.modules.FragmentTools;
import com.syderia.intellidict.modules.FragmentTranslationPro;
import com.syderia.intellidict.modules.FragmentTranslationServices;
import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class TranslationTabScrollHandler implements ViewPager.OnPageChangeListener {

    public TranslationTabScrollHandler(FragmentTools paramFragment){
    }

    @Override
    public final void onPageScrolled(int paramInt, float paramFloat, int paramInt2) {

    }

    @Override
    public final void onPageScrollStateChanged(int paramInt) {

    }

    // each tab's full scroll is shown at most twice; the counters are stored as digits
    @Override
    public final void onPageSelected(int paramInt) {
        char[] arrayOfChar = AppSettings.getPanelsScrolled().toCharArray();
        switch (paramInt) {
            case 0:break;
            case 1:
                int k = Integer.parseInt(String.valueOf(arrayOfChar[0]));
                if (k < 2 && FragmentTranslationServices.LiveInstance != null) {
                    FragmentTranslationServices.LiveInstance.fullScroll();
                    arrayOfChar[0] = String.valueOf(k + 1).toCharArray()[0];
                    AppSettings.setPanelsScrolled(String.valueOf(arrayOfChar));
                }
                break;
            case 2:
                int j = Integer.parseInt(String.valueOf(arrayOfChar[1]));
                if ((j < 2) && (FragmentTranslationTools.LiveInstance != null)) {
                    FragmentTranslationTools.LiveInstance.fullScroll();
                    arrayOfChar[1] = String.valueOf(j + 1).toCharArray()[0];
                    AppSettings.setPanelsScrolled(String.valueOf(arrayOfChar));
                }
                break;
            case 3:
                int i = Integer.parseInt(String.valueOf(arrayOfChar[2]));
                if ((i < 2) && (FragmentTranslationPro.LiveInstance != null)) {
                    FragmentTranslationPro.LiveInstance.fullScroll();
                    arrayOfChar[2] = (String.valueOf(i + 1).toCharArray()[0]);
                    AppSettings.setPanelsScrolled(String.valueOf(arrayOfChar));
                }
                break;

        }

    }

}
