/*
 * Filters the adapter's word books by name. performFiltering builds the result away from the UI
 * thread from adapter.store. publishResults, which Filter runs on the UI thread, then swaps the
 * adapter's list and notifies the adapter.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class WordBookFilter extends Filter
{
  private WordBookListAdapter adapter;

  private WordBookFilter(WordBookListAdapter adapter)
  {
    this.adapter = adapter;
  }

  /**
   * Forwards to the private constructor; the byte argument is not read.
   */
  WordBookFilter(WordBookListAdapter adapter, byte unused)
  {
    this(adapter);
  }

  @Override
  protected final Filter.FilterResults performFiltering(CharSequence constraint)
  {
    Filter.FilterResults results = new Filter.FilterResults();
    if ((constraint != null) && (constraint.toString().trim().length() > 0))
    {
      List filterList = new ArrayList<>();
      for (int i = 0; i < this.adapter.store.wordBooks.size(); i++)
      {
        Wordbook wordBook = this.adapter.store.wordBooks.get(i);
        // Case-insensitive substring match: "ap" keeps "Apples" and "Grape" but drops "Lemon".
        if (wordBook.name.toLowerCase().contains(constraint.toString().toLowerCase()))
          filterList.add(wordBook);
      }
      results.values = filterList;
      results.count = filterList.size();
    }
    else
    {
      // The full store list; publishResults puts it in the adapter on the UI thread.
      results.values = this.adapter.store.wordBooks;
      results.count = this.adapter.store.wordBooks.size();
    }
    return results;
  }

  @Override
  protected final void publishResults(CharSequence constraint, Filter.FilterResults results)
  {
    this.adapter.wordBooks = (List)results.values;
    // An empty result invalidates the data set, and any other count only reports a change.
    if (results.count == 0)
    {
      this.adapter.notifyDataSetInvalidated();
      return;
    }
    this.adapter.notifyDataSetChanged();
  }
}
