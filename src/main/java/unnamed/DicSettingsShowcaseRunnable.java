/*
 * Builds the dictionary settings showcase step, aimed at the activity's dictionary settings
 * button, and stores it on the activity. DrawerOpeningShowcaseListener posts it 300 ms after
 * opening the drawer. The DicSettingsShowcaseListener attached here reads the activity back
 * through this runnable's drawerListener field.
 */
package unnamed;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

final class DicSettingsShowcaseRunnable implements Runnable {
    final DrawerOpeningShowcaseListener drawerListener;

    DicSettingsShowcaseRunnable(DrawerOpeningShowcaseListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    @Override
    public final void run() {
        final ViewTarget tgt = new ViewTarget(MainActivity.getDicSettingsButton(drawerListener.sequence.activity));
        MainActivity.setDicSettingsShowcase(drawerListener.sequence.activity, new ShowcaseView.Builder(drawerListener.sequence.activity, true).setTarget(tgt)
                .setContentTitle(R.string.showcase_title_dicsettings)
                .setContentText(R.string.showcase_detail_dicsettings).hideOnTouchOutside()
                .setShowcaseEventListener(new DicSettingsShowcaseListener(this))
                .setStyle(R.style.app_style_showcase_lowRadius).build());
    }
}
