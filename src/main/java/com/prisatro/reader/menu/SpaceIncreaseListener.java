/*
 * Raises the spacing progress by 4 per click, clamped at 100, sets spaceLevel to progress / 4 and
 * moves the bar; for example, 98 becomes 102 and then 100, level 25.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 增加间距
 *
 */
final class SpaceIncreaseListener implements View.OnClickListener{
	
	final BackgroundPopup owner;
	
	SpaceIncreaseListener(BackgroundPopup backgroundPopup) {
		this.owner = backgroundPopup;
    }

	public final void onClick(View arg0) {
		if(owner.spaceProgress < 100) {
			owner.spaceProgress = owner.spaceProgress + 4;			
		}
		owner.spaceProgress = owner.spaceProgress < 100 ? owner.spaceProgress : 100;
		owner.spaceLevel = owner.spaceProgress / 4;
		owner.spaceBar.setProgress(owner.spaceProgress);
	}

}
