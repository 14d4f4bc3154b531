/*
 * Finishes the MenuAboutActivity it was given whenever the view it is attached to is clicked.
 */
package com.prisatro.reader.menu;

import android.view.View;

/**
 * 返回按钮点击事件
 *
 */
final class AboutBackListener implements View.OnClickListener{
	
	final MenuAboutActivity activity; 
	
    AboutBackListener(MenuAboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
