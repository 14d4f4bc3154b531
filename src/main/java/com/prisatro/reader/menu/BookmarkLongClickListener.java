/*
 * Shows a dialog that cannot be cancelled on a long press of a bookmark row, offering to delete
 * that row's bookmark or to clear every bookmark of the book.
 */
package com.prisatro.reader.menu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项目长点击事件监听器
 *
 */
final class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
	final SubBookMarkActivity activity;

	BookmarkLongClickListener(SubBookMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> a, View v, int position,
			long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// 设置消息内容
		builder.setMessage("操作").setCancelable(false)
				.setPositiveButton("删除书签", new DeleteBookmarkListener(this, position))//删除单个书签
				.setNegativeButton("清空书签", new ClearBookmarksListener(this));//清空该书所有书签
		// 创建对话框
		AlertDialog alert = builder.create();
		alert.show();
		// Returning true consumes the long press, so the item click listener does not fire as
		// well.
		return true;
	}
}
