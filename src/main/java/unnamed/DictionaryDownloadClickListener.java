package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

public final class DictionaryDownloadClickListener implements View.OnClickListener {

    private FragmentDictionaryDownload download;

    public DictionaryDownloadClickListener(FragmentDictionaryDownload paramFragment){
        this.download=paramFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        paramView.setVisibility(View.GONE);
        DictionaryDownloadTask localDictionaryDownloadTask = new DictionaryDownloadTask(this.download);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            localDictionaryDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[]{false});
        else
            localDictionaryDownloadTask.execute(new Boolean[]{Boolean.valueOf(false)});
    }
}
