/*
 * Appends a blank word entry to the fragment's word book when clicked, refreshes the adapter, then
 * scrolls the list to the new last row.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

public final class AddWordClickListener
  implements View.OnClickListener
{
  /**
   * Package-private because ScrollToEndRunnable reaches the list through it.
   */
  final FragmentWords fragment;

  public AddWordClickListener(FragmentWords fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    WordEntry entry = new WordEntry();
    this.fragment.wordBook.words.add(entry);
    this.fragment.adapter.notifyDataSetChanged();
    this.fragment.listView.post(new ScrollToEndRunnable(this));
  }
}
