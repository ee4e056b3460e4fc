/*
 * Binds each recent-file path to a two-line system row, replacing the text the base adapter
 * writes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Two-line list rows for recent files: the file name, then its full path.
 */
public final class RecentFilesAdapter extends ArrayAdapter<String>
{

    public RecentFilesAdapter(Context context, List<String> files)
    {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The base adapter reuses or inflates the row and puts the path into text1; the next line
        // overwrites it, so "/sdcard/books/a.txt" shows "a.txt" above the full path.
        View view = super.getView(position, convertView, parent);
        String path = getItem(position);
        ((TextView)view.findViewById(android.R.id.text1)).setText(new File(path).getName());
        ((TextView)view.findViewById(android.R.id.text2)).setText(path);
        return view;
    }
}
