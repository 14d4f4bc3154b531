/*
 * Supplies the background gallery with one image cell per entry of the owning popup's
 * backgroundIds array; the position serves as both item and id, so the adapter keeps no data of
 * its own.
 */
package com.prisatro.reader.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.prisatro.jyxsqj.R;

final class BackgroundAdapter extends BaseAdapter{
	
	final BackgroundPopup owner;
	
	BackgroundAdapter(BackgroundPopup backgroundPopup) {
		this.owner = backgroundPopup;
    }

	public final int getCount() {
		return owner.backgroundIds.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a fresh ImageView on each call, showing the drawable at this position stretched with
	 * FIT_XY into a 100 by 80 cell over the selector background.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(owner.context);
		imageView.setBackgroundResource(R.drawable.menu_mode_selector);
		imageView.setImageResource(owner.backgroundIds[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 80));
		return imageView;
	}

}
