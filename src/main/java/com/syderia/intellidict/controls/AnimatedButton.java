/*
 * A frame that shows one drawable twice: a still copy that fixes the size, and an overlay copy
 * that grows to 1.5x while fading out. The animation is built and started on attach and cancelled
 * on detach. onLayout grows the frame to 1.5x the still image so the enlarged overlay fits. Once a
 * click listener is set, the frame takes all touches away from its children.
 */
package com.syderia.intellidict.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syderia.intellidict.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import unnamed.AnimatedButtonListener;

public class AnimatedButton extends FrameLayout {

	private ImageView animatedImage;
	private ImageView sizeImage;
	/**
	 * Set only by the attribute constructor, with the help drawable as the default; the
	 * one-argument constructor leaves it 0.
	 */
	private int imageResId;
	public final AnimatorSet animatorSet = new AnimatorSet();
	private View.OnClickListener clickListener;

	public AnimatedButton(Context context) {
		super(context);
		inflate(context, R.layout.layout_animated_help_button, this);
	}

	public AnimatedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.layout_animated_help_button, this);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.AnimatedButton, 0, 0);
		imageResId = array.getResourceId(R.styleable.AnimatedButton_image, R.drawable.help);
		array.recycle();
	}

	@Override
	protected void onAttachedToWindow() {
		if (!isInEditMode()) {
			animatedImage = (ImageView) findViewById(R.id.imageView_animated);
			sizeImage = (ImageView) findViewById(R.id.imageView1);
			animatedImage.setImageResource(imageResId);
			sizeImage.setImageResource(imageResId);
			// Scale 1 to 1.5 and alpha 1 to 0 run together and linearly, so after 1000 of the 2000
			// ms the overlay is at 1.25x and half opacity.
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(animatedImage, "scaleX", 1f, 1.5f),
					ObjectAnimator.ofFloat(animatedImage, "scaleY", 1f, 1.5f),
					ObjectAnimator.ofFloat(animatedImage, "alpha", 1f, 0f));
			animatorSet.addListener(new AnimatedButtonListener(this));
			animatorSet.setInterpolator(new LinearInterpolator());
			animatorSet.setStartDelay(500L);
			animatorSet.setDuration(2000L).start();
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// onAttachedToWindow adds the listener and starts the pulse again.
		animatorSet.removeAllListeners();
		animatorSet.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		super.setOnClickListener(listener);
		this.clickListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting whenever a listener exists routes every touch to this frame's click
		// handling instead of the images.
		return clickListener != null;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!isInEditMode()) {
			// Derived from the still image: 40x40 px gives 60x60. The changed params apply when
			// layout runs again.
			getLayoutParams().height = Math.round(sizeImage.getHeight() * 1.5f);
			getLayoutParams().width = Math.round(sizeImage.getWidth() * 1.5f);
		}
	}

}
