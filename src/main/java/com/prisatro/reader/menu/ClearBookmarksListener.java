/*
 * Deletes every bookmark of the current book, whose number comes from the Whole application
 * object, then closes the dialog and finishes the bookmark activity.
 */
package com.prisatro.reader.menu;

import android.content.DialogInterface;

import com.prisatro.jyxsqj.tool.Whole;

/**
 * 清空全部书签按钮点击事件监听器
 *
 */
final class ClearBookmarksListener implements DialogInterface.OnClickListener {
	final BookmarkLongClickListener owner;

	ClearBookmarksListener(BookmarkLongClickListener bookmarkLongClickListener) {
		owner = bookmarkLongClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 删除全部记录
		owner.activity.dao.deleteBookmarks(((Whole) owner.activity.getApplication()).getBookNumber());
		dialog.cancel();// 关闭对话框
		owner.activity.finish();
	}
}
