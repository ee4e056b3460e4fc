/*
 * Feeds the wordbook list. Each row is a colored card showing the name, word count and answer
 * counts, with favourite, review and overflow buttons whose listeners get the wordbook through the
 * view tag. Rows slide in from the direction of scrolling while animate is set. A favourite toggle
 * clears that flag, and drawing the last row schedules ResetTimerTask two seconds later to set it
 * again. The listeners reach back into this class's package fields for the activity, store, list
 * and navigator.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syderia.intellidict.R;

import java.util.List;
import java.util.Timer;

public final class WordBookListAdapter extends BaseAdapter implements
		Filterable {

	/**
	 * The position of the last row drawn, used to pick the slide direction.
	 */
	private int lastPosition = 0;
	
	Activity activity;

	/**
	 * The same list object as store.wordBooks, not a copy.
	 */
	List<Wordbook> wordBooks;

	private Timer timer;
	
	/**
	 * Written from the Timer thread by ResetTimerTask and read on the UI thread in getView.
	 */
	boolean animate = true;

	WordBookManager store;

	private LayoutInflater inflater;

	private WordBookFilter filter;

	FragmentNavigator navigator;

	public WordBookListAdapter(Activity activity, WordBookManager store,
			FragmentNavigator navigator) {
		this.activity = activity;

		wordBooks = store.wordBooks;

		inflater = this.activity.getLayoutInflater();

		this.navigator = navigator;

		this.store = store;
	}

	@Override
	public final int getCount() {
		return wordBooks != null ? wordBooks.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns null when the list is missing or empty.
		return wordBooks != null && wordBooks.size() > 0 ? wordBooks
				.get(position) : null;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (wordBooks != null) {
			Wordbook wordBook = wordBooks.get(position);

			// A recycled row is reused, so the fields below are set again for the current
			// wordbook.
			if (view == null) {
				view = inflater.inflate(R.layout.layout_wordbook_list_item,
						null);
			}

			CardView card = (CardView) view.findViewById(R.id.cardView);

			TextView headerLabel = (TextView) view.findViewById(R.id.lbl_name);

			TextView wordCountLabel = (TextView) view
					.findViewById(R.id.lbl_wordCount);

			TextView correctCountLabel = (TextView) view
					.findViewById(R.id.lbl_correctCount);

			TextView wrongCountLabel = (TextView) view
					.findViewById(R.id.lbl_wrongCount);

			TextView lblWordCountLabel = (TextView) view
					.findViewById(R.id.lbl_lbl_wordCount);

			TextView lblCorrectCountLabel = (TextView) view
					.findViewById(R.id.lbl_lbl_correctCount);

			TextView lblWrongCountLabel = (TextView) view
					.findViewById(R.id.lbl_lbl_wrongCount);

			ImageButton favoriteButton = (ImageButton) view
					.findViewById(R.id.btn_fav);

			ImageButton moreButton = (ImageButton) view
					.findViewById(R.id.btn_mnu);

			Button startButton = (Button) view.findViewById(R.id.btn_review);

			try {
				// A color that fails to parse leaves the card's current background.
				card.setCardBackgroundColor(Color.parseColor(wordBook.color));
			} catch (Exception exc) {

			}

			int textColor;

			try {
				// If the theme text color cannot be parsed, the labels and the icon keep their
				// current colors.
				textColor = Color.parseColor(ThemeColor
						.findTextColor(wordBook.color));

				headerLabel.setTextColor(textColor);

				wordCountLabel.setTextColor(textColor);

				lblWordCountLabel.setTextColor(textColor);

				lblCorrectCountLabel.setTextColor(textColor);

				lblWrongCountLabel.setTextColor(textColor);

				Drawable moreIcon = activity.getResources().getDrawable(
						R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);

				// The overflow icon is wrapped for DrawableCompat so tinting works across API
				// levels, then tinted with the label color.
				Drawable icon = DrawableCompat.wrap(moreIcon);

				moreIcon.mutate();

				DrawableCompat.setTint(icon, textColor);

				moreButton.setImageDrawable(icon);

			} catch (Exception exc) {

			}

			if (wordBook.favoured) {
				favoriteButton.setImageResource(R.drawable.ic_fav);
			} else {
				favoriteButton.setImageResource(R.drawable.ic_unfav);
			}

			// Each bind attaches new listeners and retags the buttons, so a recycled row acts on
			// its current wordbook.
			favoriteButton.setTag(wordBook);

			favoriteButton.setOnClickListener(new FavClickListener(this));

			startButton.setTag(wordBook);

			startButton.setOnClickListener(new ReviewClickListener(this));

			moreButton.setTag(wordBook);

			moreButton.setOnClickListener(new MenuClickListener(this));

			headerLabel.setText(wordBook.name);

			if (wordBook.words != null) {
				wordCountLabel.setText(wordBook.words.size() + "");
			}

			correctCountLabel.setText(wordBook.correctAnswers + "");

			wrongCountLabel.setText(wordBook.wrongAnswers + "");

			view.setTag(wordBook);

			view.setOnClickListener(new ItemClickListener(this));
			
			if (animate) {
				// Starts a quarter of the list height below when moving down the list and above
				// otherwise: in an 800 px list a row starts 200 px below and slides up over one
				// second.
				Animation anim = new TranslateAnimation(0, 0, position > lastPosition ? parent.getHeight() / 4 : -(parent.getHeight() / 4), 0);
				
				anim.setDuration(1000);
				
				view.startAnimation(anim);
			}
				
			lastPosition = position;
			
			// Drawing the last row schedules animate to turn back on 2000 ms later, so rows
			// animate again after a favourite toggle has redrawn the list.
			if (position == wordBooks.size() - 1) {
				timer = AppCore.resetTimer(timer);
				
				timer.schedule(new ResetTimerTask(this), 2000);
			}
		} else {
			view = null;
		}

		return view;
	}

	final String getString(int resId) {
		return activity.getString(resId);
	}

	@Override
	public final Filter getFilter() {
		// Created once and reused for every later filter call.
		if (filter == null) {
			filter = new WordBookFilter(this, (byte) 0);
		}

		return filter;
	}
}
