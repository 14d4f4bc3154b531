/*
 * Turns the cover about its vertical axis by up to 180 degrees while moving it from its grid
 * position and stretching it. Each frame's 3D transform comes from a Camera. initialize must run
 * before applyTransformation, because it creates the camera and derives the pivot and the vertical
 * scale factor.
 */
package com.prisatro.jyxsqj.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 
 * 处理书籍翻阅的动画
 *
 */
public final class FlipAnimation extends Animation {
	private float startDegrees = 0.0F;
	private float endDegrees = 180.0F;

	private int startX;
	private int startY;

	private int width;
	private int height;

	private boolean reverse;
	private Camera camera;
	private float scaleFactorY;

	public FlipAnimation(int x, int y, int w, int h, boolean reverse) {
		this.startX = x;
		this.startY = y;

		this.reverse = reverse;
		
		this.width = w;
		this.height = h;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		// With reverse false time runs backwards, so the closing pass starts fully open; e.g. at
		// 0.25 the angle is 180 * 0.75 = 135 degrees.
		if (!reverse) { 
			interpolatedTime = 1.0F - interpolatedTime;
		}
		float degrees = this.startDegrees
				+ (this.endDegrees - this.startDegrees) * interpolatedTime;

		Matrix matrix = transformation.getMatrix();

		camera.save();
		
		camera.translate(0, 0.0F, 0);
		camera.translate(-this.startX * interpolatedTime,
				this.startY * interpolatedTime, 0.0F);
		camera.rotateY(-degrees);

		camera.getMatrix(matrix);
		camera.restore();
		
		// Wrapping the camera matrix in a shift by pivotY centres the turn vertically on the view;
		// x is left at 0, so it hinges on the left edge.
		matrix.preTranslate(0.0F, -this.pivotY);
		matrix.postTranslate(0.0F, this.pivotY);

		// At full time the width reaches 1.2x and the height reaches parentHeight / height, e.g. a
		// 200-high cover in an 800-high parent reaches 1 + 3 = 4.
		matrix.preScale(1.0F + 0.2F * interpolatedTime, 1.0F + this.scaleFactorY * interpolatedTime);
	}

	int pivotX;
	int pivotY;
	
	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		// Passes the stored cover size rather than the view's size, so every later step uses the
		// cover rectangle.
		super.initialize(this.width, this.height, parentWidth, parentHeight);
		this.camera = new Camera();
		this.pivotX = (this.width / 2);
		this.pivotY = (this.height / 2);

		// E.g. parent 800 and cover 200 give 800 / 200 - 1 = 3.0.
		this.scaleFactorY = ((float) parentHeight / this.height - 1.0F);
	}

}
