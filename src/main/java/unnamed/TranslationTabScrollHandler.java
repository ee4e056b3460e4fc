/*
 * Reacts only to tab selection in the tools pager; the scroll callbacks and the constructor's
 * fragment are unused. For tabs 1 to 3 it asks the tab's live fragment to scroll fully and writes
 * the updated counters back to AppSettings each time. Tab 0 has no counter.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.syderia.intellidict.modules.FragmentTools;
import com.syderia.intellidict.modules.FragmentTranslationPro;
import com.syderia.intellidict.modules.FragmentTranslationServices;
import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class TranslationTabScrollHandler implements ViewPager.OnPageChangeListener {

    public TranslationTabScrollHandler(FragmentTools fragment){
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    // each tab's full scroll is shown at most twice; the counters are stored as digits
    @Override
    public final void onPageSelected(int position) {
        // Position 1 reads character 0, position 2 character 1 and position 3 character 2, so the
        // stored string needs at least three digit characters or parsing throws. For example, with
        // "120" and position 1, k is 1, the scroll runs and "220" is saved; the next time k is 2
        // and no scroll happens.
        char[] panelCounts = AppSettings.getPanelsScrolled().toCharArray();
        switch (position) {
            case 0:break;
            case 1:
                int k = Integer.parseInt(String.valueOf(panelCounts[0]));
                // When the tab's fragment has no live instance, the scroll is skipped and the
                // counter is not incremented.
                if (k < 2 && FragmentTranslationServices.LiveInstance != null) {
                    FragmentTranslationServices.LiveInstance.fullScroll();
                    panelCounts[0] = String.valueOf(k + 1).toCharArray()[0];
                    AppSettings.setPanelsScrolled(String.valueOf(panelCounts));
                }
                break;
            case 2:
                int j = Integer.parseInt(String.valueOf(panelCounts[1]));
                if ((j < 2) && (FragmentTranslationTools.LiveInstance != null)) {
                    FragmentTranslationTools.LiveInstance.fullScroll();
                    panelCounts[1] = String.valueOf(j + 1).toCharArray()[0];
                    AppSettings.setPanelsScrolled(String.valueOf(panelCounts));
                }
                break;
            case 3:
                int i = Integer.parseInt(String.valueOf(panelCounts[2]));
                if ((i < 2) && (FragmentTranslationPro.LiveInstance != null)) {
                    FragmentTranslationPro.LiveInstance.fullScroll();
                    panelCounts[2] = (String.valueOf(i + 1).toCharArray()[0]);
                    AppSettings.setPanelsScrolled(String.valueOf(panelCounts));
                }
                break;

        }

    }

}
