/*
 * Turns the font bar's progress into a size with progress/5 + 15, shows it and passes it to the
 * activity; for example, progress 23 gives 19 because the division truncates.
 */
package com.prisatro.reader.menu;

import android.widget.SeekBar;

/**
 * 字号
 *
 */
final class FontSeekListener implements SeekBar.OnSeekBarChangeListener{

	final FontSizePopup owner;
	
	FontSeekListener(FontSizePopup fontSizePopup) {
		this.owner = fontSizePopup;
    }
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.progress = progress;
		owner.fontSize = owner.progress/5+15;
		owner.sizeText.setText("字体大小:"+owner.fontSize);
		owner.activity.setTextSize(owner.fontSize);
	}

}
