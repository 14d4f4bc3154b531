/*
 * Moves the reader to the previous chapter from the ProgressPopup and resets the shown percent to
 * 0.
 */
package com.prisatro.reader.menu;

import android.view.View;

final class PrevChapterClickListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        if(popup.currentChapter > 1)
        {
            popup.currentChapter--;
            popup.chapterText.setText("第" + popup.currentChapter + "章" + "(回)");
            popup.progressText.setText("0%");
            popup.progressPercent = 0;
            popup.progressBar.setProgress(popup.progressPercent);
            popup.reader.gotoChapter(popup.currentChapter);
        } else
        {
            // At chapter 1 or below, the popup stays on chapter 1 and gotoChapter receives 0, just
            // as the next-chapter listener passes lastChapter + 1 at the far end.
            popup.chapterText.setText("第1章(回)");
            popup.currentChapter = 1;
            popup.reader.gotoChapter(0);
        }
    }

    PrevChapterClickListener(ProgressPopup progressPopup)
    {
        popup = progressPopup;
    }

    final ProgressPopup popup;
}
