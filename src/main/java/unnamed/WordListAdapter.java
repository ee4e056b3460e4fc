/*
 * Feeds the editable word list of one wordbook. Each row has phrase and meaning fields bound to a
 * WordEntry by watchers that write edits straight into it, plus an optional delete button. Text
 * colors come from the wordbook's theme, the last row flashes a fading highlight, and getFilter
 * swaps the shown list between the full wordbook list and a filtered copy.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;

import com.syderia.intellidict.R;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.List;

public final class WordListAdapter extends BaseAdapter implements Filterable {

	private Activity activity;

	/**
	 * The list being shown: it starts as wordBook.words, and WordFilter may replace it with a
	 * filtered copy.
	 */
	List<WordEntry> words;

	Wordbook wordBook;

	private LayoutInflater inflater;

	private boolean showDelete = false;

	private WordFilter filter;

	/**
	 * These defaults stay when the theme color cannot be parsed.
	 */
	private int textColor = 0xffffffff;

	private int hintColor = 0xffffffff;

	public WordListAdapter(Activity activity, Wordbook wordBook) {

		this.activity = activity;

		words = wordBook.words;

		this.wordBook = wordBook;

		inflater = this.activity.getLayoutInflater();

		try {
			textColor = Color
					.parseColor(ThemeColor.findTextColor(this.wordBook.color));
			// The hint is the text color at alpha 85 of 255: black 0xff000000 gives 0x55000000.
			hintColor = Color.argb(85, Color.red(textColor),
					Color.green(textColor), Color.blue(textColor));
		} catch (Exception exc) {

		}
	}

	/**
	 * The byte argument only selects this overload, which turns on the delete button.
	 */
	public WordListAdapter(Activity activity, Wordbook wordBook, byte deletable) {
		this(activity, wordBook);

		showDelete = true;
	}

	@Override
	public final int getCount() {
		return words != null ? words.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return words != null ? words.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (words != null) {
			// A new row is inflated on every call instead of reusing convertView, so each EditText
			// gets exactly one watcher.
			view = inflater.inflate(R.layout.layout_word_list_item, null);

			EditText mean = (EditText) view.findViewById(R.id.txt_mean);

			EditText word = (EditText) view.findViewById(R.id.txt_word);

			WordEntry wordEntry = words.get(position);

			try {
				// Rows keep the layout's colors when the wordbook color is exactly "#fffffe" or is
				// null.
				if (!wordBook.color.equals("#fffffe")) {
					mean.setTextColor(textColor);
					mean.setHintTextColor(hintColor);
					word.setTextColor(textColor);
					word.setHintTextColor(hintColor);
				}
			} catch (Exception exc) {
			}

			if (wordEntry.meaning != null) {
				mean.setText(wordEntry.meaning);
			} else {
				mean.setText("");
			}

			mean.addTextChangedListener(new MeaningWatcher(this, wordEntry));

			if (wordEntry.phrase != null) {
				word.setText(wordEntry.phrase);
			} else {
				word.setText("");
			}

			word.addTextChangedListener(new WordWatcher(this, wordEntry));

			if (showDelete) {
				ImageButton deleteButton = (ImageButton) view
						.findViewById(R.id.btn_delete);

				deleteButton.setVisibility(View.VISIBLE);

				// The tag is the position in the shown list, which may be a filtered copy.
				deleteButton.setTag(position);

				deleteButton.setOnClickListener(new WordDeleteClickListener(this));
			}

			if (position == words.size() - 1) {
				int newWordHighlightColor = 0x33ffffff;

				// ArgbEvaluator blends channel by channel; without it, the raw ints would be
				// interpolated as plain numbers.
				ValueAnimator colorAnimation = ObjectAnimator.ofInt(view,
						"backgroundColor", new int[] { newWordHighlightColor,
								0x00000000 });

				colorAnimation.setDuration(500);
				colorAnimation.setEvaluator(new ArgbEvaluator());

				colorAnimation.start();
			}
		}

		return view;
	}

	@Override
	public final Filter getFilter() {
		if (filter == null) {
			filter = new WordFilter(this, (byte) 0);
		}

		return filter;
	}
}
