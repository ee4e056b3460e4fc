package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.syderia.smartreader.FragmentRecentFiles;

import java.io.File;

/**
 * Opens the tapped recent file in the reader.
 */
public final class FileItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes recentFiles directly, so the list and the adapter must stay in the same
        // order.
        IntentHelper.handleViewIntent(fragment.getActivity(), Uri.fromFile(new File(fragment.recentFiles.get(position))));
    }

    public FileItemClickListener(FragmentRecentFiles fragmentrecentfiles)
    {
        fragment = fragmentrecentfiles;
    }

    private FragmentRecentFiles fragment;
}
