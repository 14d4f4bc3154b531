/*
 * Opens a bookmark from the list: the clicked row's chapter and mark are read from its map, stored
 * in the Whole application object together with return action 2, and the activity is then
 * finished.
 */
package com.prisatro.reader.menu;

import android.view.View;
import android.widget.AdapterView;

import com.prisatro.jyxsqj.tool.Whole;

import java.util.Map;

/**
 * 列表项目点击事件监听器
 *
 */
final class BookmarkClickListener implements AdapterView.OnItemClickListener {
	
	final SubBookMarkActivity activity;

	BookmarkClickListener(SubBookMarkActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> arg0, View v, int position,
			long id) {
		// position为当前点击的列，根据不同的列来分别获取
		// Both map values must be numeric strings, or parseInt throws NumberFormatException.
		int chapter = Integer.parseInt((String) ((Map) activity.items.get(position)).get("INT_CHAPTER"));
		int mark = Integer.parseInt((String) ((Map) activity.items.get(position)).get("INT_MARK"));

		// chapterChanged is false only when the bookmark lies in the chapter already held; for
		// example, held chapter 5 and bookmark chapter 7 set it true and change the chapter to 7.
		if (((Whole) activity.getApplication()).getChapter() == chapter) {
			((Whole) activity.getApplication()).setChapterChanged(false);
		} else {
			((Whole) activity.getApplication()).setChapterChanged(true);
			((Whole) activity.getApplication()).setChapter(chapter);
		}
		((Whole) activity.getApplication()).setJumpPosition(mark);
		((Whole) activity.getApplication()).setReturnAction(2);

		activity.finish();// 关闭activity
	}

}
