/*
 * Moves the reader to the next chapter from the ProgressPopup, first refusing a locked chapter
 * with a toast. Before the last chapter it increments currentChapter, resets the shown percent to
 * 0 and calls gotoChapter. At or past lastChapter it keeps currentChapter at lastChapter and calls
 * gotoChapter with lastChapter + 1.
 */
package com.prisatro.reader.menu;

import android.view.View;
import android.widget.Toast;

final class NextChapterClickListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
    	// The lock check uses the chapter after currentChapter, even when currentChapter is
    	// already the last chapter.
    	if(!popup.reader.isChapterUnlocked(popup.currentChapter + 1)){
    		Toast.makeText(popup.reader, "本书此部分章节还未激活，请先在“积分管理”界面激活后再阅读！", Toast.LENGTH_SHORT).show();
    		return;
    	}
        if (popup.currentChapter < popup.lastChapter)
        {
            popup.currentChapter++;
            popup.chapterText.setText("第" + popup.currentChapter + "章" + "(回)");
            popup.progressText.setText("0%");
            popup.progressPercent = 0;
            popup.progressBar.setProgress(popup.progressPercent);
            popup.reader.gotoChapter(popup.currentChapter);
        } else
        {
            popup.chapterText.setText("第" + popup.lastChapter + "章" + "(回)");
            popup.currentChapter = popup.lastChapter;
            popup.reader.gotoChapter(popup.lastChapter + 1);
        }
    }

    NextChapterClickListener(ProgressPopup progressPopup)
    {
        popup = progressPopup;
    }

    final ProgressPopup popup;
}
