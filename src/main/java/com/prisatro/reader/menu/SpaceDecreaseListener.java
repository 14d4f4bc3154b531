/*
 * Lowers the spacing progress by 4 per click, clamped at 0, sets spaceLevel to progress / 4 and
 * moves the bar; for example, progress 2 becomes 0, level 0.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 减小间距
 *
 */
final class SpaceDecreaseListener implements View.OnClickListener{
	
	final BackgroundPopup owner;
	
	SpaceDecreaseListener(BackgroundPopup backgroundPopup) {
		this.owner = backgroundPopup;
    }

	public final void onClick(View arg0) {
		if(owner.spaceProgress > 0) {
			owner.spaceProgress = owner.spaceProgress - 4;			
		}
		owner.spaceProgress = owner.spaceProgress > 0 ? owner.spaceProgress : 0;
		owner.spaceLevel = owner.spaceProgress / 4;
		owner.spaceBar.setProgress(owner.spaceProgress);
	}

}
