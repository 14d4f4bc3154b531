/*
 * Finishes the MenuContentActivity it holds whenever the view it is attached to is clicked.
 */
package com.prisatro.reader.menu;

import android.view.View;

final class ContentBackListener implements View.OnClickListener{
	
	final MenuContentActivity activity; 
	
    ContentBackListener(MenuContentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
