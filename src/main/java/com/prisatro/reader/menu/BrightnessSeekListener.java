/*
 * Applies the brightness bar's progress to the activity window as a percentage and reports it to
 * the activity; the start and stop touch callbacks do nothing.
 */
package com.prisatro.reader.menu;

import android.widget.SeekBar;

/**
 * 亮度调节的监听类
 *
 */
final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener{
	
	final BrightnessPopup owner;
	
	BrightnessSeekListener(BrightnessPopup brightnessPopup) {
		this.owner = brightnessPopup;
    }

	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.brightness = progress;
		// Progress 0 is raised to 1, so the window gets 0.01 rather than 0.
		if(owner.brightness==0) {
				owner.brightness++;
		}
		owner.windowParams.screenBrightness = owner.brightness/100.0f;
		owner.activity.getWindow().setAttributes(owner.windowParams);
		owner.activity.setBrightness(owner.brightness);
	}

}
