/*
 * Selects the last row of the words list, reaching the fragment through the listener that posted
 * it.
 */
package unnamed;

final class ScrollToEndRunnable
  implements Runnable
{
  private AddWordClickListener listener;

  ScrollToEndRunnable(AddWordClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    this.listener.fragment.listView.setSelection(this.listener.fragment.listView.getCount() - 1);
  }
}
