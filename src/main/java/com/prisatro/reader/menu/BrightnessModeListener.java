/*
 * Toggles night mode in the brightness popup, updating the switch icon and the activity's
 * background mode.
 */
package com.prisatro.reader.menu;

import android.view.View;

import com.prisatro.jyxsqj.R;

/**
 * 亮度模式切换监听器
 *
 */
final class BrightnessModeListener implements View.OnClickListener{
	
	final BrightnessPopup owner;
	
	BrightnessModeListener(BrightnessPopup brightnessPopup) {
		this.owner = brightnessPopup;
    }
	
	public final void onClick(View v) {
		// Turning night off restores owner.mode, which is 0 if the popup opened in mode 7 to 9;
		// turning it on always sets mode 9.
		if(owner.nightMode) {//判断开关是否打开
			owner.nightMode = false;
			owner.switchIcon.setImageResource(R.drawable.mode_close);//设置开关图片
			//设置日间模式
			owner.activity.setBgMode(owner.mode);
		} else {
			owner.nightMode = true;
			owner.switchIcon.setImageResource(R.drawable.mode_on);//设置开关图片
			//设置夜间模式
			owner.activity.setBgMode(9);
		}
	}

}
