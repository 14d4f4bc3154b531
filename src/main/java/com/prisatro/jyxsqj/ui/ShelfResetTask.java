/*
 * Runs on the timer thread once the closing animation has had time to finish, and posts 0x1234 so
 * the handler clears both overlays on the main thread.
 */
package com.prisatro.jyxsqj.ui;

import java.util.TimerTask;

/**
 * 
 * 当背景的书籍恢复初始状态定时器
 *
 */
final class ShelfResetTask extends TimerTask {
	final BookShelfActivity bookShelfActivity;

	ShelfResetTask(BookShelfActivity bookShelfActivity) {
		this.bookShelfActivity = bookShelfActivity;
	}
	@Override
	public final void run() {
		// 复位动画图片
		this.bookShelfActivity.handler.sendEmptyMessage(0x1234);
	}
}
