package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWordReview;

/**
 * Advances the review with true.
 */
public final class ReviewMarkListener
  implements View.OnClickListener
{
  private FragmentWordReview fragment;

  public ReviewMarkListener(FragmentWordReview paramFragmentWordReview)
  {
    this.fragment = paramFragmentWordReview;
  }

  @Override
  public final void onClick(View paramView)
  {
    FragmentWordReview.advance(this.fragment, true);
  }
}
