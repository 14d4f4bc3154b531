package com.prisatro.jyxsqj.ui;

import android.widget.ImageView;

/**
 * 
 * 显示书籍封面图片的类
 *
 */
final class ShelfViewHolder {
	//显示书籍封面的ImageView
	ImageView coverView;
}
