/*
 * Rebuilds the download list by setting a new DownloadListAdapter, built over the fragment's
 * static item list, on its list view. It then marks the adapter as changed and invalidated.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class RefreshAdapterRunnable implements Runnable
{
    private DictionaryDownloadTask owner;

    RefreshAdapterRunnable(DictionaryDownloadTask dictionaryDownloadTask) {
        this.owner = dictionaryDownloadTask;
    }

    public final void run() {
        DownloadListAdapter adapter = new DownloadListAdapter(FragmentDictionaryDownload.getHostActivity(owner.fragment), FragmentDictionaryDownload.getItems());
        FragmentDictionaryDownload.getListView(owner.fragment).setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }
}
