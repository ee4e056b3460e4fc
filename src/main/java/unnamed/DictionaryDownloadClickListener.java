/*
 * Starts loading the dictionary download list on click, hiding the clicked view first so the same
 * view cannot start a second load.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

public final class DictionaryDownloadClickListener implements View.OnClickListener {

    private FragmentDictionaryDownload fragment;

    public DictionaryDownloadClickListener(FragmentDictionaryDownload fragment){
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View v)
    {
        v.setVisibility(View.GONE);
        DictionaryDownloadTask task = new DictionaryDownloadTask(this.fragment);
        // From API 11 plain execute() runs AsyncTasks one at a time, so THREAD_POOL_EXECUTOR lets
        // this task run alongside others; both branches pass a single false argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[]{false});
        else
            task.execute(new Boolean[]{Boolean.valueOf(false)});
    }
}
