/*
 * Background job that copies dictionary .obj files from the app's external files directory into a
 * Dics folder under the storage directory, then opens that folder. The outcome goes into the
 * activity's resultMessage. At the end, whether the copy worked or not, a BackupDoneRunnable is
 * posted to the UI thread to show the message and dismiss the progress dialog.
 */
package unnamed;

import android.os.Environment;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

import java.io.File;

public final class BackupDicsTask implements Runnable {
    final MainActivity activity;

    public BackupDicsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            File srcPath = new File(AppCore.getExternalFilesDirectory());
            if (srcPath.exists()) {
                File dstPath = new File(AppCore.getStorageDirectory() + File.separator + "Dics");
                if (!dstPath.exists()) dstPath.mkdirs();
                // If listFiles returns null, the loop throws and the outer catch reports the
                // backup error.
                File[] list = srcPath.listFiles();
                for (int i = 0; i < list.length; i++) {
                    // Accepts any lowercase name containing .obj, e.g. words.obj or words.obj.bak,
                    // and skips any name that contains system.obj.
                    if (!list[i].isDirectory() && list[i].getName().toLowerCase()
                            .lastIndexOf(".obj") >= 0 && !list[i].getName().toLowerCase()
                            .contains("system.obj")) {
                        // getName holds no separator, so lastIndexOf gives -1 and the substring
                        // starts at 0, keeping the whole name.
                        String fileName = list[i].getName()
                                .substring(list[i].getName().lastIndexOf(File.separator) + 1);
                        dstPath = new File(AppCore.getStorageDirectory() + File.separator + "Dics" + File.separator + fileName);
                        MainActivity.copyFile(this.activity, list[i], dstPath);
                    }
                }
                this.activity.resultMessage = this.activity.getString(R.string.drawer_backup_success);
                try {
                    AppCore.openFolder(this.activity, Environment.getExternalStorageDirectory() + "/Dics/");
                } catch (Exception err) {
                    err.printStackTrace();
                }
            } else {
                // A missing source directory gets the shared back/restore error rather than the
                // backup error.
                this.activity.resultMessage = this.activity.getString(R.string.drawer_back_restore_err);
            }
        } catch (Exception err) {
            this.activity.resultMessage = this.activity.getString(R.string.drawer_backup_err);
        }
        this.activity.runOnUiThread(new BackupDoneRunnable(this));
    }
}
