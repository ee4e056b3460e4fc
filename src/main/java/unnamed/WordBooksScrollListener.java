package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

import com.syderia.intellidict.wordbook.fragments.FragmentWordBooks;

/**
 * Hides the floating add button when scrolling down and shows it again when scrolling up or back
 * at the top. This only applies once the list is longer than the screen.
 */
public final class WordBooksScrollListener
  implements AbsListView.OnScrollListener
{
  private Animation currentAnimation;
  private FragmentWordBooks fragment;
  private int lastFirstVisible;
  private boolean barVisible;

  public WordBooksScrollListener(FragmentWordBooks fragment)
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
    // Only finger drags are counted and flings are not.
    if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
    {
      int i = view.getFirstVisiblePosition();
      // only when the list does not fit on the screen
      if (view.getLastVisiblePosition() - view.getFirstVisiblePosition() + 1 < view.getCount())
      {
        if (this.currentAnimation != null)
          this.currentAnimation.cancel();
        // Not moving down and not at the last item means the bar may show. Anything else hides it.
        if ((i <= this.lastFirstVisible) && (view.getLastVisiblePosition() < view.getCount() - 1))
        {
          if (((i < this.lastFirstVisible) || (i == 0)) && (!this.barVisible))
          {
            this.currentAnimation = new TranslateAnimation(0.0F, 0.0F, this.fragment.fabAddWordBook.getTop(), this.fragment.fabTop);
            this.currentAnimation.setDuration(500L);
            this.currentAnimation.setFillAfter(true);
            this.fragment.fabAddWordBook.startAnimation(this.currentAnimation);
            this.barVisible = true;
          }
        }
        else if (this.barVisible)
        {
          // Slides 400 px down. setFillAfter keeps the bar off-screen after the animation ends.
          this.currentAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 400.0F);
          this.currentAnimation.setDuration(500L);
          this.currentAnimation.setFillAfter(true);
          this.fragment.fabAddWordBook.startAnimation(this.currentAnimation);
          this.barVisible = false;
        }
        this.lastFirstVisible = i;
      }
    }
  }
}
