package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Makes downloads saved in one folder. The callback, when set, is asked about every failure.
 */
public final class DownloadManager {
    public DownloadCallback callback = null;
    final Context context;
    final String folder;

    public DownloadManager(Context context, String folder) {
        this.context = context;
        this.folder = folder;
        // Creates the folder and its parents up front; an existing folder is left as it is.
        new File(folder).mkdirs();
    }

    /**
     * A download of url saved under the last segment of fileName, else of url (without its query).
     */
    public Download createDownload(String title, String fileName, String url) {
        // Only creates the object; nothing runs until start() is called.
        return new Download(this, title, fileName, url);
    }
}
