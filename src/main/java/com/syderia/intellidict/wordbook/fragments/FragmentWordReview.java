/*
 * Runs a flash-card review of one word book. The start screen shows the book name, the word count
 * and the book's stored correct and wrong tallies. The listeners built in onCreateView are each
 * handed this fragment and drive the review through the public views and the static helpers.
 * Entries come from a WordReviewer over the book: advance hides the answer and asks it for the
 * next entry given the last result. It then either shows that entry and updates the progress text,
 * or, when the reviewer returns null, resets to the start screen. The book name is kept in the
 * arguments so a fragment recreated through the no-argument constructor can reload the book in
 * onCreate.
 */
package com.syderia.intellidict.wordbook.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syderia.intellidict.R;

import unnamed.FragmentNavigator;
import unnamed.ReviewShowAnswerListener;
import unnamed.ReviewMarkListener;
import unnamed.ReviewSkipListener;
import unnamed.ReviewStartClickListener;
import unnamed.WordBookManager;
import unnamed.WordEntry;
import unnamed.WordReviewer;
import unnamed.Wordbook;

public class FragmentWordReview extends Fragment {

	/**
	 * Entries shown in the current run; resetReview sets it to 0 and advance adds 1 for each
	 * non-null entry.
	 */
	public int answeredCount = 0;
	public int correctCount = 0;
	/**
	 * Denominator of the progress text; this class only reads it and assigns nothing but the
	 * initial 0.
	 */
	public int totalCount = 0;

	public Wordbook wordBook;

	public WordReviewer reviewer;

	private View rootView;
	private TextView titleText;
	private TextView wordCountText;
	private TextView correctCountText;
	private TextView wrongCountText;
	public TextView progressText;
	public TextView questionText;
	private TextView phraseText;
	private TextView meaningText;
	private Button startButton;
	private Button showAnswerButton;
	public View reviewStartView;
	public View wordView;
	public View phraseView;
	public View meaningView;
	public View showAnswerView;
	public View selectResultView;
	private View cardsView;

	private Button noButton;
	private Button yesButton;

	public Activity activity;

	/**
	 * Recreation path: onCreate reads the book named in the "wordbook" argument again.
	 */
	public FragmentWordReview() {}

	@SuppressLint("ValidFragment")
	public FragmentWordReview(FragmentNavigator dataSource, Wordbook book) {

		this.wordBook = book;
		// Building the reviewer here, with wordBook set, makes onCreate skip its reload branch.
		this.reviewer = new WordReviewer(book);
		Bundle args = new Bundle();
		// Only the name goes into the arguments bundle, which survives recreation while these
		// fields do not.
		args.putString("wordbook", book.name);
		setArguments(args);
	}

	@Override public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// wordBook is null only after the no-argument constructor; a new WordBookManager then
		// looks the book up by the saved name.
		if (wordBook == null) {
			wordBook = new WordBookManager().getWordBook(getArguments().getString("wordbook"));
			reviewer = new WordReviewer(wordBook);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_word_review, container, false);

		titleText = (TextView) rootView.findViewById(R.id.lbl_title);

		wordCountText = (TextView) rootView.findViewById(R.id.lbl_wordCount);
		correctCountText = (TextView) rootView.findViewById(R.id.lbl_correctCount);
		wrongCountText = (TextView) rootView.findViewById(R.id.lbl_wrongCount);

		phraseText = (TextView) rootView.findViewById(R.id.lbl_phrase);
		meaningText = (TextView) rootView.findViewById(R.id.lbl_meaning);
		questionText = (TextView) rootView.findViewById(R.id.lbl_question);
		progressText = (TextView) rootView.findViewById(R.id.lbl_progress);

		reviewStartView = rootView.findViewById(R.id.view_review_start);
		wordView = rootView.findViewById(R.id.view_review_word);
		phraseView = rootView.findViewById(R.id.view_phrase);
		meaningView = rootView.findViewById(R.id.view_meaning);
		showAnswerView = rootView.findViewById(R.id.view_show_answer);
		selectResultView = rootView.findViewById(R.id.view_select_result);
		cardsView = rootView.findViewById(R.id.view_cards);

		startButton = (Button) rootView.findViewById(R.id.btn_review_start);
		showAnswerButton = (Button) rootView.findViewById(R.id.btn_show_answer);

		noButton = (Button) rootView.findViewById(R.id.btn_ans_no);
		yesButton = (Button) rootView.findViewById(R.id.btn_ans_yes);

		// resetReview writes to the views found above, so it has to run after every lookup.
		resetReview();

		startButton.setOnClickListener(new ReviewStartClickListener(this));
		showAnswerButton.setOnClickListener(new ReviewShowAnswerListener(this));
		yesButton.setOnClickListener(new ReviewMarkListener(this));
		noButton.setOnClickListener(new ReviewSkipListener(this));

		// Alpha 85 of 255 gives about one third opacity: for a book color of #FF8800 the card
		// background becomes argb(85, 255, 136, 0). wordBook.color must be a string that
		// Color.parseColor accepts.
		final int alpha_in = 85;
		final int color = Color.parseColor(wordBook.color);
		final int bg_color = Color.argb(alpha_in, Color.red(color), Color.green(color), Color.blue(color));
		cardsView.setBackgroundColor(bg_color);

		return rootView;
	}

	@Override public void onAttach(Activity activity) {

		this.activity = activity;
		super.onAttach(activity);
	}

	/**
	 * Returns the screen to its start state. For 3 correct answers in a 10-word book,
	 * correctCountText reads "3  /10". Only the start panel and phraseView are left visible.
	 */
	private void resetReview() {

		answeredCount = 0;

		titleText.setText(wordBook.name);

		int count = wordBook.words.size();
		wordCountText.setText("" + count);

		correctCountText.setText(wordBook.correctAnswers + "  /" + count);
		wrongCountText.setText(wordBook.wrongAnswers + "  /" + count);

		reviewStartView.setVisibility(View.VISIBLE);
		wordView.setVisibility(View.GONE);
		phraseView.setVisibility(View.VISIBLE);
		meaningView.setVisibility(View.GONE);
		questionText.setVisibility(View.GONE);
	}

	/**
	 * For a persistent book the phrase goes into phraseText and the meaning into meaningText;
	 * otherwise the two are swapped. A null field is shown as ___.
	 */
	private void showWord(WordEntry entry) {

		if (wordBook.persistent) {
			if (entry.phrase != null) {
				phraseText.setText(entry.phrase);
			}
			else phraseText.setText("___");

			if (entry.meaning != null) {
				meaningText.setText(entry.meaning);
			}
			else meaningText.setText("___");
		}
		else {
			if (entry.phrase != null) {
				meaningText.setText(entry.phrase);
			}
			else meaningText.setText("___");

			if (entry.meaning != null) {
				phraseText.setText(entry.meaning);
			}
			else phraseText.setText("___");
		}
	}

	/**
	 * Gives code outside the class a way to call the private showWord.
	 */
	public static void showWord(FragmentWordReview f, WordEntry entry) {
		f.showWord(entry);
	}

	/**
	 * Puts the panels back to the question state before fetching, so the next word or the start
	 * screen appears with the answer hidden. result is the mark for the word just answered and is
	 * handed to nextWord.
	 */
	public static void advance(FragmentWordReview f, boolean result) {
		f.showAnswerView.setVisibility(View.VISIBLE);
		f.selectResultView.setVisibility(View.GONE);
		f.phraseView.setVisibility(View.VISIBLE);
		f.meaningView.setVisibility(View.GONE);
		f.questionText.setVisibility(View.GONE);

		WordEntry entry = f.reviewer.nextWord(result);
		// A null from nextWord ends the run: resetReview re-reads the book's tallies, and the
		// start button caption depends on whether wrongAnswers is above zero.
		if (entry != null) {
			f.answeredCount++;
			// After the third entry with totalCount 10, this reads "3  /10".
			f.progressText.setText(f.answeredCount + "  /" + f.totalCount);
			f.showWord(entry);
		}
		else {
			f.resetReview();
			if (f.wordBook.wrongAnswers > 0) {
				f.startButton.setText("ادامه");
			}
			else f.startButton.setText("شروع");
		}
	}
}
