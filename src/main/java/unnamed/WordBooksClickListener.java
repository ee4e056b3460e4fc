/*
 * Click handler that asks the word books fragment's data source to open the new word book screen,
 * passing null as the extra argument.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWordBooks;

public final class WordBooksClickListener
  implements View.OnClickListener
{
  private FragmentWordBooks fragment;

  public WordBooksClickListener(FragmentWordBooks fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    this.fragment.dataSource.openFragment(FragmentIds.NEW_WORD_BOOK, null);
  }
}
