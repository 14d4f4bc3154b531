/*
 * Shows the about layout without a title bar and gives this activity to the back and update-check
 * click listeners.
 */
package com.prisatro.reader.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.prisatro.jyxsqj.R;

/**
 * 关于界面：返回和检查更新
 *
 */
public class MenuAboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android refuses window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_about);
		findViewById(R.id.about_back).setOnClickListener(new AboutBackListener(this));
		findViewById(R.id.about_update).setOnClickListener(new UpdateCheckListener(this));
	}
}
