/*
 * Starts a review round: asks the fragment's reviewer for the next word, sets up the progress
 * counters, shows that word and swaps the start view for the word view with the meaning hidden.
 * Without a reviewer, or when no word is left, it shows a long toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syderia.intellidict.wordbook.fragments.FragmentWordReview;

public final class ReviewStartClickListener
  implements View.OnClickListener
{
  private FragmentWordReview fragment;

  public ReviewStartClickListener(FragmentWordReview fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    boolean noWord = false;
    if (this.fragment.reviewer != null)
    {
      WordEntry entry = this.fragment.reviewer.nextWord();
      if (entry != null)
      {
        this.fragment.answeredCount = 1;
        // correctCount carries over from the previous round: zero means a full round over every
        // word in the book, otherwise it becomes the round size and is reset, e.g. after three
        // skip clicks the next round counts 3.
        if (this.fragment.correctCount == 0)
        {
          this.fragment.totalCount = this.fragment.wordBook.words.size();
        }
        else
        {
          this.fragment.totalCount = this.fragment.correctCount;
          this.fragment.correctCount = 0;
        }
        // For the first of twelve words this shows "1  /12".
        this.fragment.progressText.setText(this.fragment.answeredCount + "  /" + this.fragment.totalCount);
        FragmentWordReview.showWord(this.fragment, entry);
        this.fragment.reviewStartView.setVisibility(View.GONE);
        this.fragment.wordView.setVisibility(View.VISIBLE);
        this.fragment.phraseView.setVisibility(View.VISIBLE);
        this.fragment.meaningView.setVisibility(View.GONE);
      }
      else
      {
        noWord = true;
      }
    }
    else
    {
      noWord = true;
    }
    if (noWord)
      Toast.makeText(this.fragment.activity, "\u0644\u063a\u062a\u06cc \u0628\u0631\u0627\u06cc \u0645\u0631\u0648\u0631 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", Toast.LENGTH_LONG).show();
  }
}
