/*
 * Follows the ProgressPopup seek bar. fromUser is not checked, so a setProgress call from the step
 * listeners that changes the value also reaches gotoProgress here.
 */
package com.prisatro.reader.menu;

import android.widget.SeekBar;

final class ProgressChangeListener
    implements SeekBar.OnSeekBarChangeListener
{
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        popup.progressPercent = progress;
        // Seek bar 45 becomes 0.45 for gotoProgress.
        popup.progress = popup.progressPercent / 100F;
        popup.progressText.setText(popup.progressPercent + "%");
        popup.reader.gotoProgress(popup.progress);
    }

    
    /**
     * Touch start and stop need no handling, since all the work is done on each change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    ProgressChangeListener(ProgressPopup progressPopup)
    {
        popup = progressPopup;
    }

    final ProgressPopup popup;
}
