/*
 * Lowers the popup's brightness by 3 per click, clamped at 0, and moves the bar, whose listener
 * applies the value; for example, 2 becomes -1 and then 0.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 亮度递减器
 *
 */
final class BrightnessDecreaseListener implements View.OnClickListener{
	
	final BrightnessPopup owner;
	
	BrightnessDecreaseListener(BrightnessPopup brightnessPopup) {
		this.owner = brightnessPopup;
    }

	public final void onClick(View v) {
		if(owner.brightness > 0) {
			owner.brightness = owner.brightness-3;
		}
		owner.brightness = owner.brightness>0 ? owner.brightness:0;
		owner.brightnessBar.setProgress(owner.brightness);
	}

}
