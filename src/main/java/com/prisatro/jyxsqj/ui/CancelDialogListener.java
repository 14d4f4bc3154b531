/*
 * Handles the exit dialog's negative button by cancelling the dialog, so the shelf stays open.
 */
package com.prisatro.jyxsqj.ui;

import android.content.DialogInterface;

/**
 * 
 * 退出取消监听
 *
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	final BookShelfActivity bookShelfActivity;

	CancelDialogListener(BookShelfActivity bookShelfActivity) {
		this.bookShelfActivity = bookShelfActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//退出对话框
		dialog.cancel();
				
	}
}
