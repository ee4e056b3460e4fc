/*
 * When the showcase it listens to starts hiding, it builds the next step. That step targets the
 * checkbox of the first visible dictionary row and has the host's drawerOpeningListener attached.
 * When that showcase is fully hidden, it stops the default-dictionary showcase from blocking
 * touches.
 */
package unnamed;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentDicSelectionList;

final class MultiDicShowcaseListener implements OnShowcaseEventListener {
    private HelpDictionaryClickListener host;

    MultiDicShowcaseListener(HelpDictionaryClickListener host) {
        this.host = host;
    }

    @Override
    public final void onShowcaseViewShow(ShowcaseView showcaseView) {
    }

    @Override
    public final void onShowcaseViewHide(ShowcaseView showcaseView) {
        int firstViewIdx = 0;
        // Exceptions from the list lookup are swallowed, leaving index 0.
        try {
            firstViewIdx = FragmentDicSelectionList.list.getFirstVisiblePosition();
            FragmentDicSelectionList.list.setSelection(firstViewIdx);
        } catch (Exception err) {
        }
        // The list position indexes the adapter's holders array directly to find that row's
        // checkbox.
        final DictionaryViewHolder firstView = DictionaryListAdapter.instance.holders[firstViewIdx];
        final ViewTarget tgt = new ViewTarget(firstView.checkBox);
        MainActivity.setMultiDicShowcase(host.activity, new ShowcaseView.Builder(host.activity, true).setTarget(tgt)
                .setContentTitle(R.string.showcase_title_multidic)
                .setContentText(R.string.showcase_detail_multidic).hideOnTouchOutside()
                .setShowcaseEventListener(host.drawerOpeningListener)
                .setStyle(R.style.app_style_showcase_lowRadius).build());
    }

    @Override
    public final void onShowcaseViewDidHide(ShowcaseView showcaseView) {
        MainActivity.getDefaultDicShowcase(host.activity).setBlocksTouches(false);
    }
}
