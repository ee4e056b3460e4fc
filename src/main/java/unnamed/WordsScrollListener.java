/*
 * Compares the first visible row between touch drags to slide the floating add-word button off
 * screen or back. Each counted drag cancels any running slide, then starts a 500 ms translate
 * animation that stays applied after it ends. barVisible keeps a slide in the same direction from
 * playing twice.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

/**
 * Same show and hide logic for the floating add button as in WordBooksScrollListener, applied to
 * the words list.
 */
public final class WordsScrollListener
  implements AbsListView.OnScrollListener
{
  /**
   * Kept so a new drag can cancel a slide still running.
   */
  private Animation currentAnimation;
  private FragmentWords fragment;
  /**
   * Updated only on counted drags, so flings in between do not move the reference row.
   */
  private int lastFirstVisible;
  private boolean barVisible;

  public WordsScrollListener(FragmentWords fragment)
  {
    this.fragment = fragment;
    this.lastFirstVisible = 0;
    this.barVisible = true;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // only when the list does not fit on the screen
    if ((scrollState == SCROLL_STATE_TOUCH_SCROLL) && (view.getLastVisiblePosition() - view.getFirstVisiblePosition() + 1 < view.getCount()))
    {
      int first = view.getFirstVisiblePosition();
      if (this.currentAnimation != null)
        this.currentAnimation.cancel();
      // Reaching the last row always takes the hide branch; otherwise a first row that moved up or
      // sits at 0 brings a hidden button back, e.g. 3 after 7 shows it, while 7 after 7 leaves it
      // as it is.
      if ((first <= this.lastFirstVisible) && (view.getLastVisiblePosition() < view.getCount() - 1))
      {
        if (((first < this.lastFirstVisible) || (first == 0)) && (!this.barVisible))
        {
          // Y runs from the button's getTop() to fabTop, both taken as offsets from its laid-out
          // position.
          this.currentAnimation = new TranslateAnimation(0.0F, 0.0F, this.fragment.fabAddWord.getTop(), this.fragment.fabTop);
          this.currentAnimation.setDuration(500L);
          this.currentAnimation.setFillAfter(true);
          this.fragment.fabAddWord.startAnimation(this.currentAnimation);
          this.barVisible = true;
        }
      }
      else if (this.barVisible)
      {
        // Moves the button 400 pixels down from its laid-out position, and fill-after keeps it
        // there.
        this.currentAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 400.0F);
        this.currentAnimation.setDuration(500L);
        this.currentAnimation.setFillAfter(true);
        this.fragment.fabAddWord.startAnimation(this.currentAnimation);
        this.barVisible = false;
      }
      this.lastFirstVisible = first;
    }
  }
}
