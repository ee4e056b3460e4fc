/*
 * Receives size updates from SizeCalcTask. For code 100 it reads the "SIZE" long and shows it in
 * the size field through the dialog's formatSize; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class UpdateHandler extends Handler
{

    @Override
    public final void handleMessage(Message paramMessage)
    {
        switch(paramMessage.what)
        {
        case 100:
            long size = paramMessage.getData().getLong("SIZE");
            ((TextView)dialog.layout.findViewById(IdResources.info_size)).setText(dialog.formatSize(size));
            break;
        }
    }

    private FileInfoDialog dialog;

    UpdateHandler(FileInfoDialog fileinfodialog)
    {
        super();
        dialog = fileinfodialog;
    }
}
