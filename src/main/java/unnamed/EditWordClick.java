package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syderia.intellidict.MessageDialogActivity;

public final class EditWordClick implements View.OnClickListener
{
    private MessageDialogActivity activity;
    private String url;

    public EditWordClick(MessageDialogActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v)
    {
        // Hands the URL to any app that accepts ACTION_EDIT; the tap does nothing if none is installed.
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
