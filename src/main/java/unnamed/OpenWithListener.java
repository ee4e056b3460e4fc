package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class OpenWithListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String mimeType = "*/*";
        switch(which)
        {
        case 0:
            mimeType = "text/plain";
            break;

        case 1:
            mimeType = "audio/*";
            break;

        case 2:
            mimeType = "video/*";
            break;

        case 3:
            mimeType = "image/*";
            break;
        }
        Intent intent = new Intent();
        // Needed because the stored Context may not be an Activity, and starting an activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
        context.startActivity(intent);
    }

    public OpenWithListener(String path, Context context)
    {
        this.path = path;
        this.context = context;
    }

    private String path;
    private Context context;
}
