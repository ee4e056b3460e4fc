/*
 * Reveals the answer for the current review word: hides the show-answer button and the phrase, and
 * shows the result selection view, the meaning and the question text.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWordReview;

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
    this.fragment.showAnswerView.setVisibility(View.GONE);
    this.fragment.selectResultView.setVisibility(View.VISIBLE);
    this.fragment.phraseView.setVisibility(View.GONE);
    this.fragment.meaningView.setVisibility(View.VISIBLE);
    this.fragment.questionText.setVisibility(View.VISIBLE);
  }
}
