/*
 * Builds the showcase step that points at the title of the first visible row in the dictionary
 * selection list, and stores it on the activity. The host's multiDicListener is attached, so it
 * receives this step's show and hide events.
 */
package unnamed;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentDicSelectionList;

final class DefaultDicShowcaseRunnable implements Runnable {
	private HelpDictionaryClickListener host;
	
	DefaultDicShowcaseRunnable(HelpDictionaryClickListener host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
        int firstViewIdx = 0;
        // Any exception from the list lookup is swallowed, and index 0 is used.
        try {
            firstViewIdx = FragmentDicSelectionList.list.getFirstVisiblePosition();
            FragmentDicSelectionList.list.setSelection(firstViewIdx);
        } catch (Exception err) {
        }
        // The list position is used directly as an index into the adapter's holders array to find
        // that row's views.
        final DictionaryViewHolder firstView = DictionaryListAdapter.instance.holders[firstViewIdx];
        final ViewTarget tgt = new ViewTarget(firstView.title);
        MainActivity.setDefaultDicShowcase(host.activity, new ShowcaseView.Builder(host.activity, true).setTarget(tgt)
                .setContentTitle(R.string.showcase_title_defaultdic)
                .setContentText(R.string.showcase_detail_defaultdic).hideOnTouchOutside()
                .setShowcaseEventListener(host.multiDicListener)
                .setStyle(R.style.app_style_showcase_highRadius).build());
	}
}
