/*
 * Opens the about screen when the shelf's top-left button is tapped, starting MenuAboutActivity
 * through an explicit intent built from the held shelf activity.
 */
package com.prisatro.jyxsqj.ui;

import android.content.Intent;
import android.view.View;

import com.prisatro.reader.menu.MenuAboutActivity;

/**
 * 
 * 点击关于按钮的监听器
 *
 */
final class AboutClickListener implements View.OnClickListener {	
	final BookShelfActivity bookShelfActivity;
		
	 AboutClickListener(BookShelfActivity bookShelfActivity) {
		this.bookShelfActivity = bookShelfActivity;
	}

	@Override
	public final void onClick(View v) {
		// 启动关于activity
        Intent intent = new Intent();
        // The shelf activity serves as the context that resolves the target class.
        intent.setClass(this.bookShelfActivity, MenuAboutActivity.class);
        this.bookShelfActivity.startActivity(intent);
	}
}
