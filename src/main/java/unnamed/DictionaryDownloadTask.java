/*
 * Loads the dictionary download list in the background into FragmentDictionaryDownload's static
 * items. It tries several remote sources through ConfigReader in turn and stops at the first
 * non-null result. If the list is still null or empty, it falls back to the fragment's local items
 * and shows a retry prompt. All UI work is posted with runOnUiThread.
 */
package unnamed;

import android.os.AsyncTask;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

public final class DictionaryDownloadTask extends AsyncTask {

    final FragmentDictionaryDownload fragment;
    public DictionaryDownloadTask(FragmentDictionaryDownload fragment){
        this.fragment =fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        int i = 0;
        FragmentDictionaryDownload.getHostActivity(this.fragment).runOnUiThread(new DelayedShowLoadingRunnable(this));
        // Clearing first makes every loop start from null, so a list from an earlier run is not
        // kept.
        FragmentDictionaryDownload.setItems(null);
        // try each source up to three times until a list is loaded
        for (int j = 0; ((!isCancelled()) && (FragmentDictionaryDownload.getItems() == null) && (FragmentDictionaryDownload.setItems(ConfigReader.loadFrom(new EncodedString("CtRcHBvYd8fMTExHuuvb2wv66zwXu2vw=f=").decode())) == null) && (j < 3)); j++);
        // The counter is tested after the load call, so each source is tried up to four times
        // (counter 0 to 3); once items are non-null, every later loop skips without loading.
        for (int k = 0; ((!isCancelled()) && (FragmentDictionaryDownload.getItems() == null) && (FragmentDictionaryDownload.setItems(ConfigReader.loadDefault()) == null) && (k < 3)); k++);
        for (int m = 0; ((!isCancelled()) && (FragmentDictionaryDownload.getItems() == null) && (FragmentDictionaryDownload.setItems(ConfigReader.loadFrom(new EncodedString("icNHx8eEI3N3F2fG10dHFscWt8NnFt6").decode())) == null) && (m < 3)); m++);
        while ((!isCancelled()) && (FragmentDictionaryDownload.getItems() == null) && (FragmentDictionaryDownload.setItems(ConfigReader.loadFrom(new EncodedString("nBaxMTD9nOzhAWBBEYzQgR2dbW1tYm=").decode())) == null) && (i < 3)) {
            i++;
        }
        // An empty array counts as a failure and is turned back into null so the local fallback
        // below applies.
        if ((FragmentDictionaryDownload.getItems() != null) && (FragmentDictionaryDownload.getItems().length <= 0))
            FragmentDictionaryDownload.setItems(null);
        if (FragmentDictionaryDownload.getItems() == null)
        {
            FragmentDictionaryDownload.setItems(FragmentDictionaryDownload.getLocalItems(this.fragment));
            FragmentDictionaryDownload.getHostActivity(this.fragment).runOnUiThread(new DelayedShowRetryRunnable(this));
        }
        // The refresh and hide are posted even after cancellation, so the list shows whatever
        // items were finally set.
        FragmentDictionaryDownload.getHostActivity(this.fragment).runOnUiThread(new RefreshAdapterRunnable(this));
        FragmentDictionaryDownload.getHostActivity(this.fragment).runOnUiThread(new DelayedHideLoadingRunnable(this));
        return true;
    }

}
