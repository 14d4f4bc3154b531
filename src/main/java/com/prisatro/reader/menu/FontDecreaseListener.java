/*
 * Lowers the font bar by 5 per click, clamped at 0, recomputes fontSize as progress/5 + 15 and
 * updates the label; for example, progress 3 becomes -2 and then 0, giving size 15.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 减小字号
 *
 */
final class FontDecreaseListener implements View.OnClickListener{

	final FontSizePopup owner;
	
	FontDecreaseListener(FontSizePopup fontSizePopup) {
		this.owner = fontSizePopup;
    }
	
	public final void onClick(View v) {
		if(owner.progress > 0) {
			owner.progress = owner.progress-5;
		}
		owner.progress = owner.progress>0 ? owner.progress:0;
		owner.fontSize = owner.progress/5+15;
		owner.sizeText.setText("字体大小:"+owner.fontSize);
		owner.sizeBar.setProgress(owner.progress);
	}

}
