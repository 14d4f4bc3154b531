/*
 * Raises the popup's brightness by 3 per click, clamped at 100, and moves the bar, whose listener
 * applies the value; for example, 98 becomes 101 and then 100.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 亮度递增器
 *
 */
final class BrightnessIncreaseListener implements View.OnClickListener{
	
	final BrightnessPopup owner;
	
	BrightnessIncreaseListener(BrightnessPopup brightnessPopup) {
		this.owner = brightnessPopup;
    }

	public final void onClick(View v) {
		if(owner.brightness < 100) {
			owner.brightness = owner.brightness+3;
		}
		owner.brightness = owner.brightness<100 ? owner.brightness:100;
		owner.brightnessBar.setProgress(owner.brightness);
	}

}
