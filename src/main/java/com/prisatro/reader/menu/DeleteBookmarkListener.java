/*
 * Deletes one bookmark of the current book, identified by the INT_ID string in the row map, then
 * closes the dialog and finishes the activity.
 */
package com.prisatro.reader.menu;

import android.content.DialogInterface;

import com.prisatro.jyxsqj.tool.Whole;

import java.util.Map;

/**
 * 删除单个书签按钮点击事件
 *
 */
final class DeleteBookmarkListener implements DialogInterface.OnClickListener {
	final BookmarkLongClickListener owner;
	/**
	 * The row index is fixed when the dialog is built, so items must still hold that row when the
	 * button is pressed.
	 */
	private final int position;

	DeleteBookmarkListener(BookmarkLongClickListener bookmarkLongClickListener,
			int position) {
		this.owner = bookmarkLongClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 删除记录
		String id = (String) ((Map) owner.activity.items.get(position)).get("INT_ID");
		owner.activity.dao.deleteBookmark(((Whole) owner.activity.getApplication()).getBookNumber(),
				id);
		dialog.cancel();// 关闭对话框
		owner.activity.finish();
	}
	
}
