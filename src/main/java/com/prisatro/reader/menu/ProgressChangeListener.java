package com.prisatro.reader.menu;

import android.widget.SeekBar;

/**
 * Keeps the popup's value, text and reader in step with the seek bar.
 */
final class ProgressChangeListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        popup.progressPercent = i;
        // Seek bar 45 becomes 0.45 for gotoProgress.
        popup.progress = (float)popup.progressPercent / 100F;
        popup.progressText.setText((new StringBuilder(String.valueOf(popup.progressPercent))).append("%").toString());
        popup.reader.gotoProgress(popup.progress);
    }

    
    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    ProgressChangeListener(ProgressPopup progressPopup)
    {
        popup = progressPopup;
    }

    final ProgressPopup popup;
}
