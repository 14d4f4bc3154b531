/*
 * On click, puts the progress popup back to the state it opened with (bar, current chapter and a
 * label such as 第3章(回)) and opens the initial chapter at the initial position.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 按钮点击事件的监听器，点击重回当前章
 *
 */
final class ChapterJumpListener implements View.OnClickListener{

	final ProgressPopup controller;
	
	ChapterJumpListener(ProgressPopup controller) {
		this.controller = controller;
    }
	
	public final void onClick(View v) {
		//恢复拖动到的页码
		controller.progressBar.setProgress(controller.initialProgress);						
		controller.currentChapter = controller.initialChapter;
		controller.chapterText.setText("第"+controller.currentChapter+"章(回)");
		//跳转当前章节
		controller.reader.openChapter(controller.initialChapter, controller.initialPosition);
	}

}
