/*
 * Draws a tiled shelf background behind the grid cells, then lets GridView draw the children on
 * top. It starts at the first child's top and steps down one row height at a time until it passes
 * the view's bottom. In each row it draws a left end piece, a centre piece stretched between the
 * ends and a right end piece. Because rows start at the first child, the background scrolls with
 * the items.
 */
package com.prisatro.jyxsqj.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.GridView;

import com.prisatro.jyxsqj.R;

public class MyGridView extends GridView {
	private Bitmap centerBitmap;
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	private Rect clipRect = new Rect(0, 0, 0, 0);

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.centerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bookshelf_layer_center);
		this.leftBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bookshelf_layer_left);
		this.rightBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bookshelf_layer_right);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int top = 0;
		// With no children, the rows start at the top edge.
		if (getChildCount() > 0)
			top = getChildAt(0).getTop();
		int rowHeight = this.centerBitmap.getHeight();
		int leftWidth = this.leftBitmap.getWidth();
		int rightWidth = this.rightBitmap.getWidth();
		int width = getWidth();
		int height = getHeight();
		// top can be negative after scrolling, so a partly hidden first row is still drawn.
		while (top < height) {
			canvas.drawBitmap(this.leftBitmap, 0, top, null);
			// E.g. width 480, both ends 40 and rowHeight 200 at top 0 give a centre box from x 40
			// to 440 and y 0 to 200.
			this.clipRect.set(leftWidth, top, width - rightWidth, rowHeight
					+ top);
			canvas.drawBitmap(this.centerBitmap, null, this.clipRect, null);
			canvas.drawBitmap(this.rightBitmap, width - rightWidth, top, null);
			top += rowHeight;
		}
		super.dispatchDraw(canvas);
	}
}
