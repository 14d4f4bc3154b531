/*
 * Gives the grid one cell per entry in the activity's coverIds. Each new cell inflates
 * two_imageview and caches its cover ImageView in a ShelfViewHolder tag. ShelfItemClickListener
 * reads that tag to find the tapped cover, so every cell must carry one. Item and id are both just
 * the position.
 */
package com.prisatro.jyxsqj.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prisatro.jyxsqj.R;

/**
 * 
 * 书架的适配器
 *
 */
final class ShelfAdapter extends BaseAdapter {
	Context context;

	final BookShelfActivity bookShelfActivity;

	ShelfAdapter(BookShelfActivity bookShelfActivity,Context context) {
		this.bookShelfActivity = bookShelfActivity;

		this.context = context;
	}

	@Override
	public final int getCount() {
		return bookShelfActivity.coverIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShelfViewHolder shelfViewHolder;
		// A recycled view already carries its holder tag, so only new views are inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(bookShelfActivity.getApplicationContext()).inflate(R.layout.two_imageview, null);

			shelfViewHolder = new ShelfViewHolder();
			shelfViewHolder.coverView = (ImageView) convertView.findViewById(R.id.image_first);

			convertView.setTag(shelfViewHolder);
		} else {
			shelfViewHolder = (ShelfViewHolder) convertView.getTag();
		}
		 // The image and padding are set on every call, because a recycled cell still shows its
		 // previous book.
		 shelfViewHolder.coverView.setImageResource(bookShelfActivity.coverIds[position]);
		 shelfViewHolder.coverView.setPadding(0, 0, 0, 0);

		return convertView;
	}
}
