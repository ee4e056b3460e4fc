/*
 * When the showcase it is attached to starts hiding, it opens the left drawer and, 300 ms later,
 * builds the dictionary settings step. When that showcase is fully hidden, it stops the
 * multi-dictionary showcase from blocking touches.
 */
package unnamed;

import android.os.Handler;
import android.view.Gravity;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.syderia.intellidict.MainActivity;

final class DrawerOpeningShowcaseListener implements OnShowcaseEventListener {
    final HelpDictionaryClickListener sequence;

    DrawerOpeningShowcaseListener(HelpDictionaryClickListener sequence) {
        this.sequence = sequence;
    }

    @Override
    public final void onShowcaseViewShow(ShowcaseView showcaseView) {
    }

    @Override
    public final void onShowcaseViewHide(ShowcaseView showcaseView) {
        MainActivity.getDrawerLayout(sequence.activity).openDrawer(Gravity.LEFT);
        (new Handler()).postDelayed(new DicSettingsShowcaseRunnable(this), 300);
    }

    @Override
    public final void onShowcaseViewDidHide(ShowcaseView showcaseView) {
        MainActivity.getMultiDicShowcase(sequence.activity).setBlocksTouches(false);
    }
}
