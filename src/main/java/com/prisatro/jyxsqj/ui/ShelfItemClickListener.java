/*
 * Starts opening a tapped book. It stores the tapped cover's position and size in the activity and
 * lays both overlay images over the cover. It then plays the scale and flip animations forwards
 * and schedules ReadOpenTask to start the reader through the handler. onActivityResult reuses the
 * stored geometry with the same coordinate sums for the closing pass.
 */
package com.prisatro.jyxsqj.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * 
 * 处理書籍点击事件的Listener
 *
 */
final class ShelfItemClickListener implements AdapterView.OnItemClickListener {
	final BookShelfActivity bookShelfActivity;

	ShelfItemClickListener(BookShelfActivity bookShelfActivity) {
		this.bookShelfActivity = bookShelfActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		//根据点击的书架中书籍位置计算其所在的位置
		int[] coverIds = bookShelfActivity.coverIds;
		// canClick stops a second open while one is in progress; the bounds check keeps the
		// position inside coverIds.
		if (position < coverIds.length && bookShelfActivity.canClick) 
		{
			bookShelfActivity.canClick = false;
			bookShelfActivity.selectedIndex = position;
			
			// Relies on ShelfAdapter having tagged every cell with a ShelfViewHolder.
			ShelfViewHolder shelfViewHolder = (ShelfViewHolder) v.getTag();
			ImageView imageView = shelfViewHolder.coverView;
			
			// Offsets chain from cover to cell, from cell to grid and from grid to parent; e.g.
			// gridTop 80 + rowTop 300 + itemTop 12 puts the overlay top at 392.
			bookShelfActivity.itemTop = imageView.getTop();
			bookShelfActivity.itemLeft = imageView.getLeft();
			bookShelfActivity.itemWidth = imageView.getWidth();
			bookShelfActivity.itemHeight = imageView.getHeight();
			
			bookShelfActivity.gridTop = parent.getTop();	
			bookShelfActivity.rowTop = v.getTop();
			bookShelfActivity.rowLeft = v.getLeft();
			
			// 处理显示书籍的动画
			bookShelfActivity.scaleAnimation = new ScaleAnimation(bookShelfActivity.rowLeft+bookShelfActivity.itemLeft, bookShelfActivity.rowTop +bookShelfActivity.itemTop + bookShelfActivity.gridTop, bookShelfActivity.itemWidth,bookShelfActivity.itemHeight, true);
			bookShelfActivity.scaleAnimation.setDuration(800);
			bookShelfActivity.scaleAnimation.setFillAfter(true);

			// Setting the frame straight to the cover's rectangle makes the animation start
			// exactly over the tapped book.
			bookShelfActivity.belowImage.layout(bookShelfActivity.rowLeft+bookShelfActivity.itemLeft, bookShelfActivity.rowTop +bookShelfActivity.itemTop + bookShelfActivity.gridTop, bookShelfActivity.rowLeft+bookShelfActivity.itemLeft+bookShelfActivity.itemWidth, bookShelfActivity.rowTop +bookShelfActivity.itemTop + bookShelfActivity.gridTop + bookShelfActivity.itemHeight);
			bookShelfActivity.belowImage.setVisibility(View.VISIBLE);
			bookShelfActivity.belowImage.startAnimation(bookShelfActivity.scaleAnimation);			 
			// 处理翻书动画
			bookShelfActivity.flipAnimation = new FlipAnimation(bookShelfActivity.rowLeft+bookShelfActivity.itemLeft, bookShelfActivity.rowTop +bookShelfActivity.itemTop + bookShelfActivity.gridTop, bookShelfActivity.itemWidth, bookShelfActivity.itemHeight, true);
			bookShelfActivity.flipAnimation.setDuration(800);
			bookShelfActivity.flipAnimation.setFillAfter(true);
			
			// The upper overlay shows the tapped cover, so its turn looks like the book's front
			// opening.
			bookShelfActivity.aboveImage.setBackgroundResource(coverIds[position]);
			bookShelfActivity.aboveImage.layout(bookShelfActivity.rowLeft+bookShelfActivity.itemLeft, bookShelfActivity.rowTop +bookShelfActivity.itemTop + bookShelfActivity.gridTop, bookShelfActivity.rowLeft+bookShelfActivity.itemLeft+bookShelfActivity.itemWidth, bookShelfActivity.rowTop +bookShelfActivity.itemTop + bookShelfActivity.gridTop + bookShelfActivity.itemHeight);
			bookShelfActivity.aboveImage.setVisibility(View.VISIBLE);
			bookShelfActivity.aboveImage.startAnimation(bookShelfActivity.flipAnimation);
			//定时器
		    //delay 为long,延迟执行时间
		    bookShelfActivity.timer.schedule(new ReadOpenTask(this), 1100);     
		}
	}
}
