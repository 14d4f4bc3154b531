/*
 * Raises the font bar by 5 per click, clamped at 100, recomputes fontSize as progress/5 + 15 and
 * updates the label; for example, progress 100 stays at 100, giving size 35.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 增加尺寸
 *
 */
final class FontIncreaseListener implements View.OnClickListener{

	final FontSizePopup owner;
	
	FontIncreaseListener(FontSizePopup fontSizePopup) {
		this.owner = fontSizePopup;
    }
	
	public final void onClick(View v) {
		if(owner.progress < 100) {
			owner.progress = owner.progress+5;
		}
		owner.progress = owner.progress<100 ? owner.progress:100;
		owner.fontSize = owner.progress/5+15;
		owner.sizeText.setText("字体大小:"+owner.fontSize);
		owner.sizeBar.setProgress(owner.progress);
	}

}
