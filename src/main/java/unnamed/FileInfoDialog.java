/*
 * Shows a file's or folder's details in an alert dialog built from a layout. For folders it starts
 * SizeCalcTask, which posts running totals to the handler field. UpdateHandler then rewrites the
 * size line through formatSize, so the shown size grows while the sum is computed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public final class FileInfoDialog extends AlertDialog {
	View layout;
	/**
	 * Built with the dialog, so with the default Handler constructor it runs messages on the
	 * looper of the thread that created the dialog.
	 */
	Handler handler = new UpdateHandler(this);
    private FileInfo info;
    private Context context;

    public FileInfoDialog(Context context, FileInfo fileInfo, DialogCallback dialogCallback)
    {
        super(context);
        info = fileInfo;
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        // The layout must exist before the folder task starts, because UpdateHandler looks up the
        // size view inside it.
        layout = getLayoutInflater().inflate(LayoutResources.dialog_file_info, null);
        if(info.isDirectory)
        {
        	setIcon(LayoutResources.ic_folder);
        	// folder sizes are summed up in the background
        	new SizeCalcTask(this).execute(info.path);
        } else
        {
        	setIcon(LayoutResources.ic_file);
        }
        setTitle(info.name);
        ((TextView)layout.findViewById(IdResources.info_size)).setText(formatSize(info.size));
        ((TextView)layout.findViewById(IdResources.info_path)).setText(info.path);
        ((TextView)layout.findViewById(IdResources.info_date)).setText(IntentHelper.formatDate(context, info.date));
        ((TextView)layout.findViewById(IdResources.info_readable)).setText(info.readable ? AppUtils.yes : AppUtils.no);
        ((TextView)layout.findViewById(IdResources.info_writable)).setText(info.writable ? AppUtils.yes : AppUtils.no);
        ((TextView)layout.findViewById(IdResources.info_hidden)).setText(info.hidden ? AppUtils.yes : AppUtils.no);
        setView(layout);
        // A null listener just closes the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(AppUtils.confirm_know), (android.content.DialogInterface.OnClickListener)null);
        super.onCreate(savedInstanceState);
    }

    final String formatSize(long size)
    {
        // At 1024 bytes or more, the readable size is followed by the raw count in brackets. For
        // example, 2048 gives IntentHelper's text for 2048, then " (", the file_size string filled
        // with 2048, and ")". Smaller sizes show only the file_size string.
        if(size >= 1024L)
            return (new StringBuilder()).append(IntentHelper.formatSize(size)).append(" (").append(context.getResources().getString(AppUtils.file_size, new Object[] {
                Long.valueOf(size)
            })).append(")").toString();
        else
            return context.getResources().getString(AppUtils.file_size, new Object[] {
                Long.valueOf(size)
            });
    }
}
