/*
 * A timer task that posts the welcome activity's welcomeWhat code to its handler, so the screen
 * switch happens on the main thread rather than on the timer thread.
 */
package com.prisatro.jyxsqj.ui;

import java.util.TimerTask;

/**
 * 欢迎窗口的定时器
 *
 */
final class WelcomeTask extends TimerTask {
	/**
	 * 欢迎界面
	 */
	final WelcomeActivity welcomeActivity;
	/**
	 * 欢迎窗口的定时器的构造函数
	 * @param welcomeActivity 欢迎窗口
	 */
	WelcomeTask(WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}
	
	@Override
	public final void run() {
		// 在定时器中实现欢迎界面到主窗口的切换
		welcomeActivity.handler.sendEmptyMessage(welcomeActivity.welcomeWhat);
	}
}
