/*
 * Handles the exit dialog's positive button by finishing the shelf activity; its onDestroy then
 * cancels the shared timer.
 */
package com.prisatro.jyxsqj.ui;

import android.content.DialogInterface;

/**
 * 
 * 如果退出，确定监听
 *
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final BookShelfActivity bookShelfActivity;
	
	ExitConfirmListener(BookShelfActivity bookShelfActivity) {
		this.bookShelfActivity = bookShelfActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 关闭应用
		this.bookShelfActivity.finish();
	}
	
}
