package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

/**
 * Appends an empty entry and scrolls to it once the list has laid out.
 */
public final class AddWordClickListener
  implements View.OnClickListener
{
  final FragmentWords fragment;

  public AddWordClickListener(FragmentWords paramFragmentWords)
  {
    this.fragment = paramFragmentWords;
  }

  @Override
  public final void onClick(View paramView)
  {
    WordEntry localWordEntry = new WordEntry();
    this.fragment.wordBook.words.add(localWordEntry);
    this.fragment.adapter.notifyDataSetChanged();
    // Posted so that the selection runs after the adapter change has updated getCount.
    this.fragment.listView.post(new ScrollToEndRunnable(this));
  }
}
