/*
 * Scales the lower overlay from the cover's size up to the parent's size. A pivot is chosen so the
 * cover's rectangle lands exactly on the parent's rectangle. initialize derives the target scales
 * and the pivot from the stored cover geometry. applyTransformation interpolates from 1 to those
 * targets, backwards when reverse is false.
 */
package com.prisatro.jyxsqj.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 
 * 处理翻阅过程中，缩放效果的动画
 *
 */
public final class ScaleAnimation extends Animation {
	private float fromScaleX = 1.0F;
	private float fromScaleY = 1.0F;

	private float toScaleX;
	private float toScaleY;

	private int startX;
	private int startY;

	private int width;
	private int height;

	private boolean reverse;

	private float pivotX;
	private float pivotY;
	
	public ScaleAnimation(int x, int y, int w, int h, boolean reverse) {
		this.startX = x;
		this.startY = y;

		this.reverse = reverse;
		
		this.width = w;
		this.height = h;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		if (!reverse)
			interpolatedTime = 1.0F - interpolatedTime;
		float sX = 1.0F;
		float sY = 1.0F;

		// Skips interpolation when both ends are 1, keeping the identity scale.
		if ((this.fromScaleX != 1.0F) || (this.toScaleX != 1.0F)) {
			sX = this.fromScaleX + (this.toScaleX - this.fromScaleX)
					* interpolatedTime;
		}
		if ((this.fromScaleY != 1.0F) || (this.toScaleY != 1.0F)) {
			sY = this.fromScaleY + (this.toScaleY - this.fromScaleY)
					* interpolatedTime;
		}

		// A zero pivot scales from the top-left corner; otherwise scaling happens around the
		// computed pivot.
		if ((this.pivotX == 0.0F) && (this.pivotY == 0.0F)) {
			transformation.getMatrix().setScale(sX, sY);
		} else {
			transformation.getMatrix().setScale(sX, sY, this.pivotX,
					this.pivotY);
		}
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(this.width, this.height, parentWidth, parentHeight);
		// E.g. a 200-wide cover in a 600-wide parent gives 3.0.
		this.toScaleX = (parentWidth / (float) this.width);
		this.toScaleY = (parentHeight / (float) this.height);

		// Solves p + (0 - p) * s = -startX with s = parentWidth / width, so local 0 maps to the
		// parent's left edge; e.g. startX 100, width 200, parent 600 gives p 50, and local 0 maps
		// to 50 - 150 = -100.
		this.pivotX = ((float) this.startX * this.width / (parentWidth - this.width));
		this.pivotY = ((float) this.startY * this.height / (parentHeight - this.height));
	}
}
