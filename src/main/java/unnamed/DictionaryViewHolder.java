/*
 * Holds a dictionary row's title, description, image and checkbox views so that recycled rows skip
 * findViewById.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class DictionaryViewHolder
{
	public TextView title;
	
	public TextView description;
	
	public ImageView image;
	
	public CheckBox checkBox;

	public DictionaryViewHolder(DictionaryListAdapter adapter)
	{
	}
}
