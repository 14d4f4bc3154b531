/*
 * Flips the popup's switchOn flag on each click, shows the matching switch_on or switch_off icon
 * and passes the new value to the activity's setSideOn.
 */
package com.prisatro.reader.menu;

import android.view.View;

import com.prisatro.jyxsqj.R;

final class SideToggleListener implements View.OnClickListener{
	
	final BackgroundPopup owner;
	
	SideToggleListener(BackgroundPopup backgroundPopup) {
		this.owner = backgroundPopup;
    }

	public final void onClick(View v) {
		if(owner.switchOn) {
			owner.switchOn = false;
			owner.switchIcon.setImageResource(R.drawable.switch_off);
			owner.activity.setSideOn(owner.switchOn);
		} else {
			owner.switchOn = true;
			owner.switchIcon.setImageResource(R.drawable.switch_on);
			owner.activity.setSideOn(owner.switchOn);
		}
	}

}
