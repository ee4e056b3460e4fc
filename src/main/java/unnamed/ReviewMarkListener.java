/*
 * Click handler that moves the review on by calling FragmentWordReview.advance with true, where
 * the skip handler passes false.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWordReview;

public final class ReviewMarkListener
  implements View.OnClickListener
{
  private FragmentWordReview fragment;

  public ReviewMarkListener(FragmentWordReview fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    FragmentWordReview.advance(this.fragment, true);
  }
}
