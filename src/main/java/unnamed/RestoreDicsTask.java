/*
 * Background job that copies .obj files from the Dics folder under the storage directory back into
 * the app's external files directory, the reverse of BackupDicsTask. The outcome goes into the
 * activity's resultMessage. A RestoreDoneRunnable is then posted to the UI thread to report it and
 * refresh the dictionary list.
 */
package unnamed;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

import java.io.File;

public final class RestoreDicsTask implements Runnable {
    final MainActivity activity;

    public RestoreDicsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            File srcPath = new File(AppCore.getStorageDirectory() + File.separator + "Dics");
            if (srcPath.exists()) {
                File dstPath = new File(AppCore.getExternalFilesDirectory());
                if (!dstPath.exists()) dstPath.mkdirs();
                // If listFiles returns null, the loop throws and the outer catch reports the
                // restore error.
                File[] list = srcPath.listFiles();
                for (int i = 0; i < list.length; i++) {
                    // Matches only names that end with .obj.
                    if (!list[i].isDirectory() && list[i].getName().toLowerCase()
                        .endsWith(".obj")) {
                        // getName has no separator, so lastIndexOf gives -1 and the substring
                        // keeps the whole name.
                        String fileName = list[i].getName()
                                .substring(list[i].getName().lastIndexOf(File.separator) + 1);
                        dstPath = new File(AppCore.getExternalFilesDirectory() + File.separator + fileName);
                        MainActivity.copyFile(this.activity, list[i], dstPath);
                    }
                }
                this.activity.resultMessage = this.activity.getString(R.string.drawer_restore_success);
            } else {
                // A missing Dics folder gets the shared back/restore error rather than the restore
                // error.
                this.activity.resultMessage = this.activity.getString(R.string.drawer_back_restore_err);
            }
        } catch (Exception err) {
            this.activity.resultMessage = this.activity.getString(R.string.drawer_restore_err);
        }
        this.activity.runOnUiThread(new RestoreDoneRunnable(this));
    }
}
