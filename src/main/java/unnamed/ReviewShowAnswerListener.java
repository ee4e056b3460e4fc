package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWordReview;

/**
 * Reveals the meaning and the result buttons, hiding the phrase and the show-answer button.
 */
public final class ReviewShowAnswerListener
  implements View.OnClickListener
{
  private FragmentWordReview fragment;

  public ReviewShowAnswerListener(FragmentWordReview fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    this.fragment.showAnswerView.setVisibility(8);
    this.fragment.selectResultView.setVisibility(0);
    this.fragment.phraseView.setVisibility(8);
    this.fragment.meaningView.setVisibility(0);
    this.fragment.questionText.setVisibility(0);
  }
}
