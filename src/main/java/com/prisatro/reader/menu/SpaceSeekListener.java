/*
 * Turns the spacing bar's progress into a level by truncating division by 4 and sends it to
 * setSpaceHeight; for example, progress 10 gives level 2.
 */
package com.prisatro.reader.menu;

import android.widget.SeekBar;

final class SpaceSeekListener implements SeekBar.OnSeekBarChangeListener{
	
	final BackgroundPopup owner;
	
	SpaceSeekListener(BackgroundPopup backgroundPopup) {
		this.owner = backgroundPopup;
    }
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.spaceProgress = progress;
		owner.spaceLevel = owner.spaceProgress / 4;
		owner.activity.setSpaceHeight(owner.spaceLevel);
	}

}
