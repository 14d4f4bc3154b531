/*
 * Opens GetScoresActivity when the shelf's top-right button is tapped, using the shelf activity as
 * the intent's context; no result comes back.
 */
package com.prisatro.jyxsqj.ui;

import android.content.Intent;
import android.view.View;

import com.prisatro.jyxsqj.ad.GetScoresActivity;

/**
 * 
 * 点击获取积分的按钮的Listener
 *
 */
final class ScoresClickListener implements View.OnClickListener {
	final BookShelfActivity bookShelfActivity;

	ScoresClickListener(BookShelfActivity bookShelfActivity) {
		this.bookShelfActivity = bookShelfActivity;
	}

	@Override
	public final void onClick(View v) {
		// 启动相关的activity，以获取相关积分
        Intent intent = new Intent();        
        intent.setClass(this.bookShelfActivity, GetScoresActivity.class);        
        this.bookShelfActivity.startActivity(intent);        
	}
}
