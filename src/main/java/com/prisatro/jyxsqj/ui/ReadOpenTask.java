/*
 * Runs on the timer thread after the open animations and posts message 291 to the shelf handler,
 * reached through the listener, so the reader starts on the main thread.
 */
package com.prisatro.jyxsqj.ui;

import java.util.TimerTask;

/**
 * 
 * 让activity去打开读书页面的定时器
 *
 */
final class ReadOpenTask extends TimerTask {
	final ShelfItemClickListener shelfItemClickListener;

	ReadOpenTask(ShelfItemClickListener shelfItemClickListener) {
		this.shelfItemClickListener = shelfItemClickListener;
	}
	@Override
	public final void run() {
		// 定时让activity去打开相关的读书界面
		shelfItemClickListener.bookShelfActivity.handler
				.sendEmptyMessage(291);
	}
}
