/*
 * Builds a full-width popup over the given view whose chapter label, percent text and seek bar
 * start from the reader's current chapter and the 0–1 progress passed in. Every listener receives
 * this popup and works through its package-visible fields. The initial fields and lastChapter are
 * set here, and the listeners change only currentChapter and progressPercent.
 */
package com.prisatro.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.turnpage.ReadBookActivity;

/**
 * Popup that moves between chapters and jumps to a 0–100 percent of the chapter through
 * reader.gotoProgress.
 */
public final class ProgressPopup extends PopupWindow
{

    public ProgressPopup(Context context, View view, float progress)
    {
        // context must be a ReadBookActivity.
        super(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Any other context fails here with ClassCastException, before any view is looked up.
        reader = (ReadBookActivity) context;
        currentChapter = reader.getCurrentChapter();
        lastChapter = reader.getChapterCount();
        // Taken from the reader's current page, not from the progress argument, so it is kept
        // apart from initialProgress.
        initialPosition = reader.getCurrentPage();
        // initialChapter, initialPosition and initialProgress keep the values from when the popup
        // opened; the listeners change only currentChapter and progressPercent.
        initialChapter = currentChapter;
        this.progress = progress;
        // The 0–1 value becomes a whole percent; the cast truncates: 0.355 gives 35, and 0.999
        // gives 99.
        progressPercent = (int) (this.progress * 100F);
        initialProgress = progressPercent;
        rootView = view;
        // Every lookup goes through the popup's content view; an id missing from that layout gives
        // null, and the first setText or listener call then throws NullPointerException.
        decreaseImage = (ImageView)rootView.findViewById(R.id.img_decrease);
        increaseImage = (ImageView)rootView.findViewById(R.id.img_increase);
        progressText = (TextView)rootView.findViewById(R.id.progress_now_progress);
        chapterText = (TextView)rootView.findViewById(R.id.progress_now_chapter);
        progressBar = (SeekBar)rootView.findViewById(R.id.progress_seekBar);
        recoverButton = (Button)rootView.findViewById(R.id.recover_button);
        prevChapterLayout = (LinearLayout)rootView.findViewById(R.id.progress_previous_chapter);
        nextChapterLayout = (LinearLayout)rootView.findViewById(R.id.progress_next_chapter);
        // Chapter 3 shows as 第3章(回), the same form the bookmark rows use.
        chapterText.setText("第" + currentChapter + "章" + "(回)");
        progressText.setText(progressPercent + "%");
        // The seek bar gets its value before its listener is attached below, so this first
        // setProgress triggers no ProgressChangeListener callback.
        progressBar.setProgress(progressPercent);
        prevChapterLayout.setOnClickListener(new PrevChapterClickListener(this));
        nextChapterLayout.setOnClickListener(new NextChapterClickListener(this));
        decreaseImage.setOnClickListener(new DecreaseClickListener(this));
        increaseImage.setOnClickListener(new IncreaseClickListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        recoverButton.setOnClickListener(new ChapterJumpListener(this));
    }

    private View rootView;
    private ImageView decreaseImage;
    private ImageView increaseImage;
    ReadBookActivity reader;
    TextView progressText;
    TextView chapterText;
    SeekBar progressBar;
    int currentChapter;
    int initialChapter;
    private LinearLayout prevChapterLayout;
    private LinearLayout nextChapterLayout;
    float progress;
    int progressPercent;
    int initialProgress;
    private Button recoverButton;
    int initialPosition;
    int lastChapter;
}
