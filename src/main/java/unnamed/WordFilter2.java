package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Case-insensitive substring filter on word book names. A blank query restores the full store
 * list.
 */
final class WordFilter2 extends Filter
{
  private WordBookListAdapter adapter;

  private WordFilter2(WordBookListAdapter paramWordBookListAdapter)
  {
    this.adapter = paramWordBookListAdapter;
  }

  WordFilter2(WordBookListAdapter paramWordBookListAdapter, byte paramByte)
  {
    this(paramWordBookListAdapter);
  }

  @Override
  protected final Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    // Matching uses the default locale's lowercasing on both sides.
    if ((paramCharSequence != null) && (paramCharSequence.toString().trim().length() > 0))
    {
      List localArrayList = new ArrayList<>();
      for (int i = 0; i < this.adapter.store.wordBooks.size(); i++)
      {
        Wordbook localWordbook = this.adapter.store.wordBooks.get(i);
        if (localWordbook.name.toLowerCase().contains(paramCharSequence.toString().toLowerCase()))
          localArrayList.add(localWordbook);
      }
      localFilterResults.values = localArrayList;
      localFilterResults.count = localArrayList.size();
    }
    else
    {
      // The full store list is handed to publishResults, which puts it in place on the UI thread.
      List localWordBooks = this.adapter.store.wordBooks;
      localFilterResults.values = localWordBooks;
      localFilterResults.count = localWordBooks.size();
    }
    return localFilterResults;
  }

  @Override
  protected final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
  {
    this.adapter.wordBooks = (List)paramFilterResults.values;
    // An empty result invalidates the list instead of just refreshing it.
    if (paramFilterResults.count == 0)
    {
      this.adapter.notifyDataSetInvalidated();
      return;
    }
    this.adapter.notifyDataSetChanged();
  }
}
