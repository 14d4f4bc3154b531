/*
 * Handles a click on a chapter row: a locked chapter only shows a toast, while an unlocked one is
 * stored in the Whole application object with return action 1 before the activity finishes.
 */
package com.prisatro.reader.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prisatro.jyxsqj.tool.Whole;

final class ContentItemClickListener implements AdapterView.OnItemClickListener{
	
	final SubContentActivity activity; 
	
	ContentItemClickListener(SubContentActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		// Rows are counted from 0 and chapters from 1, so row 0 is chapter 1.
		if(!activity.isChapterUnlocked(position + 1)) {
			Toast.makeText(activity, "本书此部分章节还未激活，请先在“积分管理”界面激活后再阅读！", Toast.LENGTH_SHORT).show();
		} else {
			((Whole) activity.getApplication()).setChapter(position + 1);// 将选中的章节放入application全局变量
			((Whole) activity.getApplication()).setReturnAction(1);

			activity.finish();// 关闭activity
		}
	}
}
