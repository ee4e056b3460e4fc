/*
 * Adds up, in the background, the sizes of all files under a path. It walks folders recursively
 * and sends the running total to FileInfoDialog's handler after each file.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.io.File;

final class SizeCalcTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        String path = (String)params[0];
        // Reset on each run, so the total counts only this path.
        total = 0L;
        addSizes(path);
        return null;
    }

    private void addSizes(String path)
    {
        // Cancellation is checked on each call and before each child, so a cancelled scan stops
        // soon even deep in a tree.
        if(!isCancelled())
        {
            File file = new File(path);
            if(file.isDirectory())
            {
                File children[] = file.listFiles();
                // listFiles returns null when a folder cannot be listed, and such folders add
                // nothing.
                if(children != null)
                {
                    for(File child : children)
                    {
                        if(isCancelled())
                            return;
                        addSizes(child.getPath());
                    }
                }
            } else
            {
                total += file.length();
                // report the running total to the dialog
                Message message = new Message();
                // Code 100 and key "SIZE" must match UpdateHandler. For example, files of 100 and
                // 200 bytes send 100, then 300.
                message.what = 100;
                Bundle bundle = new Bundle();
                bundle.putLong("SIZE", total);
                message.setData(bundle);
                dialog.handler.sendMessage(message);
            }
        }
    }

    private long total;
    private FileInfoDialog dialog;

    SizeCalcTask(FileInfoDialog fileinfodialog)
    {
        super();
        dialog = fileinfodialog;
    }
}
