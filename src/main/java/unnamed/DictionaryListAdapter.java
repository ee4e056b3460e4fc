/*
 * Feeds a ListView with dictionary rows and reuses rows through DictionaryViewHolder objects kept
 * in each view's tag. Both constructors read the saved active dictionary name, reload the
 * translator's active list so isActive reflects saved state, and publish the adapter in the static
 * instance field. In translation type 0, each checkbox carries its dictionary as the tag and a
 * DictionaryCheckListener writes changes back. For any other type, getView empties the active
 * list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderia.intellidict.R;

import java.util.List;

/**
 * Adapter for the dictionary list. Each row shows a dictionary, highlights it when its subtitle
 * contains the saved active dictionary name, and, in mode 0, shows a checkbox that toggles whether the
 * dictionary is active.
 */
public final class DictionaryListAdapter extends BaseAdapter
{
		/**
		 * One slot per list entry, filled by getView only when it inflates a new row for that
		 * position.
		 */
		public DictionaryViewHolder[] holders;
	
		public DictionaryListAdapter(Context context, List<PersianDictionary> list)
		{
			super();
			this.context = context;
			this.dictionaries = list;	
			activeDictionary = AppSettings.getActiveDictionary();
			AppCore.getTranslator().loadActiveDictionaries();
			instance = this;
			holders = new DictionaryViewHolder[list.size()];
		}
		
		
		/**
		 * Same setup as the first constructor, plus a black text override that getView applies
		 * last.
		 */
		public DictionaryListAdapter(Context context, List<PersianDictionary> list,int color)
		{
			super();
			this.context = context;
			this.dictionaries = list;	
			activeDictionary = AppSettings.getActiveDictionary();
			overrideTextColor = Color.BLACK;
			AppCore.getTranslator().loadActiveDictionaries();
			instance = this;
			holders = new DictionaryViewHolder[list.size()];
		}
		
		private Context context;
		private List<PersianDictionary> dictionaries;
		
		private int defaultTextColor;
		private String activeDictionary = "";
		
		/**
		 * -1 means no override; getView compares against it before recoloring the text.
		 */
		private int overrideTextColor = -1;
		
		/**
		 * Holds the most recently constructed adapter.
		 */
		public static DictionaryListAdapter instance = null;
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A missing or empty list yields null instead of a view.
			if(dictionaries == null || dictionaries.size() <= 0)
				return null;
			View selectedView = null;
			try
			{						
				DictionaryViewHolder holder;
				if(convertView != null)
				{
					selectedView = convertView;
					// A recycled row already carries its holder in the tag, so the view lookups
					// are not repeated.
					holder = (DictionaryViewHolder) selectedView.getTag();
				}
				else
				{
					selectedView = LayoutInflater.from(context).inflate(R.layout.layout_dicts_list_item, null, true);
					
					holder = new DictionaryViewHolder(this);
					holder.title = (TextView) selectedView.findViewById(R.id.lbl_listTitle);
					holder.description = (TextView) selectedView.findViewById(R.id.lbl_listDescription);
					holder.image = (ImageView) selectedView.findViewById(R.id.image_list);
					holder.checkBox = (CheckBox) selectedView.findViewById(R.id.checkbox_select_dict);
					holder.checkBox.setTag("checkbox" + position);
					// Taken from a freshly inflated title before any highlight or override changes
					// it, and reused for rows that are not highlighted.
					defaultTextColor = holder.title.getCurrentTextColor();
					holders[position] = holder;
					selectedView.setTag(holder);
				}
									
				PersianDictionary dictionary = dictionaries.get(position);
				holder.title.setText(dictionary.title);
				holder.description.setText(dictionary.subtitle);	
				holder.image.setImageBitmap(dictionary.image);
				// With an empty name every subtitle contains it, so every row is highlighted.
				if(dictionary.subtitle.contains(activeDictionary))
				{
					selectedView.setBackgroundColor(context.getResources().getColor(R.color.app_color_dictionary_Active));
					holder.title.setTextColor(context.getResources().getColor(R.color.app_color_dictionary_Active_text));
					holder.description.setTextColor(context.getResources().getColor(R.color.app_color_dictionary_Active_text));
				}else{
					selectedView.setBackgroundColor(context.getResources().getColor(R.color.app_color_dictionary_DeActive));
					holder.title.setTextColor(defaultTextColor);
					holder.description.setTextColor(defaultTextColor);
				}
				// In mode 0 the checkbox tag is replaced by the dictionary, which
				// DictionaryCheckListener reads back.
				if(AppSettings.getTranslationType() == 0)
				{
					// The tag is set before setChecked so that, on a recycled row whose old
					// listener is still attached, any callback fired by setChecked sees this row's
					// dictionary.
					holder.checkBox.setTag(dictionary);
					if(AppCore.getTranslator().isActive(dictionary))
						holder.checkBox.setChecked(true);
					else
						holder.checkBox.setChecked(false);
					
					// A new listener is attached on every bind and replaces the previous one.
					holder.checkBox.setOnCheckedChangeListener(new DictionaryCheckListener(this));
				}else
				{
					// Outside mode 0, every bound row clears and saves the translator's active
					// list and hides its checkbox.
					DictionaryStore translator = AppCore.getTranslator();
					translator.activeDictionaries.clear();
					translator.saveActiveDictionaries();
					holder.checkBox.setVisibility(View.GONE);
				}		
				
				// Applied last, so the override wins over the highlight colors set above.
				if(overrideTextColor != -1)
				{
					holder.title.setTextColor(overrideTextColor);
					holder.description.setTextColor(overrideTextColor);
				}
			}
			catch (Exception ex)
			{

			}
			// Exceptions during binding are swallowed, and the view is returned as far as it was
			// bound, or null if inflation failed.
			return selectedView;
		}

		@Override
		public int getCount()
		{
			return dictionaries != null ? dictionaries.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			// Null and empty lists give null; otherwise List.get throws for an out-of-range
			// position.
			return dictionaries != null ? dictionaries.size() > 0 ? dictionaries.get(position) : null : null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
	
}
