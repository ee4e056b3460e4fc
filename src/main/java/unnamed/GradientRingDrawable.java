/*
 * Draws an oval outline whose stroke is coloured by a vertical linear gradient. draw rebuilds the
 * shader only while needsShaderUpdate is set; the field starts true and onBoundsChange sets it
 * again. It then strokes the bounds inset by half the paint's stroke width. The colour, alpha and
 * width fields are package-visible, and changing them does not set the flag, so callers must set
 * it for a change to show.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

class GradientRingDrawable extends Drawable {
	final Rect bounds = new Rect();
	private RectF ovalBounds = new RectF();
	float strokeWidth;
	boolean needsShaderUpdate = true;
	final Paint strokePaint = new Paint(1);
	int startColor;
	int innerColor;
	int endColor;
	int outerColor;
	int alpha;

	public GradientRingDrawable() {
		this.strokePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.needsShaderUpdate) {
			Paint paint = this.strokePaint;
			Rect rect = this.bounds;
			copyBounds(rect);
			// This is the fraction of the height used by the top and bottom bands. For example,
			// strokeWidth 4 and height 40 give 0.1, putting stops at 0, 0.1, 0.5, 0.5, 0.9 and 1.
			float borderFraction = this.strokeWidth / rect.height();
			// Each colour passes through LinkBuilder.applyAlpha with the alpha field. The two
			// middle stops share position 0.5, so the inner variant switches to the outer variant
			// sharply at the vertical centre.
			int[] colors = { LinkBuilder.applyAlpha(this.startColor, this.alpha), LinkBuilder.applyAlpha(this.innerColor, this.alpha),
					LinkBuilder.applyAlpha(LinkBuilder.setAlphaComponent(this.innerColor, 0), this.alpha), LinkBuilder.applyAlpha(LinkBuilder.setAlphaComponent(this.outerColor, 0), this.alpha),
					LinkBuilder.applyAlpha(this.outerColor, this.alpha), LinkBuilder.applyAlpha(this.endColor, this.alpha) };
			float[] positions = { 0.0F, borderFraction, 0.5F, 0.5F, 1.0F - borderFraction, 1.0F };
			paint.setShader(new LinearGradient(0.0F, rect.top, 0.0F, rect.bottom, colors, positions, Shader.TileMode.CLAMP));
			this.needsShaderUpdate = false;
		}

		// A stroke is centred on its path, so insetting by half the paint width keeps the outline
		// inside the bounds. This uses the paint's width, not the strokeWidth field.
		float halfStrokeWidth = this.strokePaint.getStrokeWidth() / 2.0F;
		RectF ovalRect = this.ovalBounds;

		this.copyBounds(bounds);

		ovalRect.set(this.bounds);

		ovalRect.left += halfStrokeWidth;
		ovalRect.top += halfStrokeWidth;

		ovalRect.right -= halfStrokeWidth;
		ovalRect.bottom -= halfStrokeWidth;

		canvas.drawOval(ovalRect, this.strokePaint);
	}

	@Override
	public boolean getPadding(Rect paddingRect) {
		// Math.round rounds halves up, so a strokeWidth of 2.5 pads 3 pixels on every side.
		int round = Math.round(strokeWidth);

		paddingRect.set(round, round, round, round);
		return true;
	}

	@Override
	public void setAlpha(int alpha) {
		// Only the paint's alpha changes; the alpha field used for the gradient colours stays as
		// it was.
		this.strokePaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		this.strokePaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return this.strokeWidth > 0.0F ? -3 : -2;
	}

	@Override
	protected void onBoundsChange(Rect rect) {
		// The gradient is tied to rect.top and rect.bottom, so new bounds need a rebuild on the
		// next draw.
		this.needsShaderUpdate = true;
	}
}
