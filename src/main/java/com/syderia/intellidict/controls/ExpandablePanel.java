/*
 * A relative layout in which tapping a handle child opens or closes a content area with a height
 * animation. Three child ids come from required XML attributes: the constructor rejects a missing
 * attribute, and onFinishInflate rejects an id with no matching child. The first layout records
 * the content container's height and then hides the content. animate runs a value between 0 and
 * that height, and the listener classes reach the panel's private state through the static
 * accessors.
 */
package com.syderia.intellidict.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

import com.syderia.intellidict.R;
import unnamed.ExpandablePanelAnimatorListener;
import unnamed.HeightUpdateListener;
import unnamed.ExpandablePanelClickListener;
import unnamed.ExpandListener;

public class ExpandablePanel extends RelativeLayout {
	private View handleView;
	private View contentContainer;
	private View contentView;

	private ExpandListener expandListener;

	private boolean expanded = false;

	/**
	 * Stays 0 until a layout measures the container; a container measured at 0 keeps it there, so
	 * every later layout hides the content again.
	 */
	private int collapsedHeight = 0;

	private int animationDuration = 0;

	private final int handleId;
	private final int contentContainerId;
	private final int contentId;

	public ExpandablePanel(Context context) {
		// With null attrs no handle id can be read, so this path throws IllegalArgumentException.
		this(context, null);
	}

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandablePanel, 0, 0);

		// Duration is in milliseconds, 700 when the attribute is absent.
		animationDuration = array.getInteger(R.styleable.ExpandablePanel_animationDuration, 700);
		int handleId = array.getResourceId(R.styleable.ExpandablePanel_handle, 0);
		if (handleId == 0) {
			throw new IllegalArgumentException(
					"The handle attribute is required and must refer "
							+ "to a valid child.");
		}
		int contentContainerId = array.getResourceId(R.styleable.ExpandablePanel_contentContainer, 0);
		if (contentContainerId == 0) {
			throw new IllegalArgumentException(
					"The content attribute is required and must refer "
							+ "to a valid child.");
		}
		int contentId = array.getResourceId(R.styleable.ExpandablePanel_content, 0);
		if (contentId == 0) {
			throw new IllegalArgumentException(
					"The content attribute is required and must refer "
							+ "to a valid child.");
		}
		// Only the ids are kept, because the children do not exist until inflation finishes.
		this.handleId = handleId;
		this.contentContainerId = contentContainerId;
		this.contentId = contentId;
		array.recycle();
	}

	/**
	 * Register a callback to be invoked when this expandable view is expanded
	 * or collapsed.
	 * 
	 * @param listener
	 *            Callback invoked on expand/collapse.
	 */
	public void setOnExpandListener(ExpandListener listener) {
		expandListener = listener;
	}

	/**
	 * Set the duration of the expand or collapse animation.
	 * 
	 * @param duration
	 *            Duration in milliseconds.
	 */
	public void setAnimationDuration(int duration) {
		animationDuration = duration;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		handleView = findViewById(handleId);
		if (handleView == null) {
			throw new IllegalArgumentException(
					"The handle attribute is must refer to an"
							+ " existing child.");
		}

		contentContainer = findViewById(contentContainerId);
		if (contentContainer == null) {
			throw new IllegalArgumentException(
					"The content container attribute must refer"
							+ " to an existing child.");
		}
		contentView = findViewById(contentId);
		if (contentView == null) {
			throw new IllegalArgumentException(
					"The content attribute must refer to an"
							+ " existing child.");
		}

		// The handle is the only view given a click listener here.
		handleView.setOnClickListener(new ExpandablePanelClickListener(this,
				(byte) 0));

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// On first layout, remember the content height and hide the content.
		if (this.collapsedHeight <= 0) {

			// Taken before hiding, so the full open height, for example 240 px, is the target for
			// expanding.
			collapsedHeight = contentContainer.getHeight();
			contentView.setVisibility(View.GONE);
			contentContainer.setVisibility(View.GONE);
		}
	}

	public static View getContentView(ExpandablePanel instance) {
		return instance.contentView;
	}

	/**
	 * Returns the value passed in, so a caller can assign and test in one expression.
	 */
	public static boolean setExpanded(ExpandablePanel instance, boolean value) {
		instance.expanded = value;
		return value;
	}

	public static View getContentContainer(ExpandablePanel instance) {
		return instance.contentContainer;
	}

	public static boolean isExpanded(ExpandablePanel instance) {
		return instance.expanded;
	}

	public static ExpandListener getExpandListener(ExpandablePanel instance) {
		return instance.expandListener;
	}

	/**
	 * Expand runs from 0 to collapsedHeight (0 to 240 px in the example above), and collapse runs
	 * from 240 to 0, both linear over animationDuration. Only expand changes visibility here,
	 * before the animator starts, so the growing content can be seen. Each animated value goes to
	 * HeightUpdateListener with the handle view.
	 */
	public static void animate(final ExpandablePanel instance,
			final boolean expand, final View handleView) {
		ValueAnimator animator;
		if (expand) {
			animator = ValueAnimator.ofInt(0,
					instance.collapsedHeight);
			instance.contentView.setVisibility(View.VISIBLE);
			instance.contentContainer.setVisibility(View.VISIBLE);
		} else {
			animator = ValueAnimator.ofInt(instance.collapsedHeight,
					0);
		}

		// A duration set through setAnimationDuration applies only to animations started
		// afterwards.
		animator.setDuration(instance.animationDuration);
		animator.setInterpolator(new LinearInterpolator());
		animator.addListener(new ExpandablePanelAnimatorListener(instance,
				expand));
		animator.addUpdateListener(new HeightUpdateListener(instance,
				handleView));
		animator.start();
	}
}
