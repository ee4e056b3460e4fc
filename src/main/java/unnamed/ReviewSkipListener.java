/*
 * Advances the review with false, then adds one to correctCount; ReviewStartClickListener uses a
 * non-zero correctCount as the size of the next round.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWordReview;

public final class ReviewSkipListener
  implements View.OnClickListener
{
  private FragmentWordReview fragment;

  public ReviewSkipListener(FragmentWordReview fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    FragmentWordReview.advance(this.fragment, false);
    this.fragment.correctCount = (1 + this.fragment.correctCount);
  }
}
