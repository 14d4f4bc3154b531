/*
 * Switches from the welcome screen to the bookshelf on the main thread. It acts on the activity's
 * welcomeWhat code, which WelcomeTask posts after the timer delay. The welcome activity is not
 * finished here.
 */
package com.prisatro.jyxsqj.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 欢迎页面窗口事件处理
 *
 */
final class WelcomeHandler extends Handler{
	final WelcomeActivity welcomeActivity;

	WelcomeHandler(WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	/**
	 * 处理消息类型
	 */
	@Override
	public final void handleMessage(Message msg) {
		//从欢迎页面切换到主窗口
		if (msg.what == welcomeActivity.welcomeWhat) {
			Intent intent = new Intent(welcomeActivity,BookShelfActivity.class);        
			welcomeActivity.startActivity(intent);			
        } 		
	}
}
