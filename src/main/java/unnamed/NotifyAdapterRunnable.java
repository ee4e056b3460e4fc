/*
 * Runnable that tells the words fragment's adapter its data changed, so the list rebinds its rows
 * when it runs.
 */
package unnamed;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

public final class NotifyAdapterRunnable
  implements Runnable
{
  private FragmentWords fragment;

  public NotifyAdapterRunnable(FragmentWords fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.adapter.notifyDataSetChanged();
  }
}
