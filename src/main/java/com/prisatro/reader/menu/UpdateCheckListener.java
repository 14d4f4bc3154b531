/*
 * On each click shows a short toast with a fixed message and does nothing else.
 */
package com.prisatro.reader.menu;

import android.view.View;
import android.widget.Toast;

/**
 * 检查更新点击事件
 *
 */
final class UpdateCheckListener implements View.OnClickListener{
	
	final MenuAboutActivity activity; 
	
    UpdateCheckListener(MenuAboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		//toast
		Toast.makeText(activity, "当前版本已经是最新版", Toast.LENGTH_SHORT).show();
	}
}
