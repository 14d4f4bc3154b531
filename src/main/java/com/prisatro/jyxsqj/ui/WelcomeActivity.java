package com.prisatro.jyxsqj.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.prisatro.jyxsqj.R;

import java.util.Timer;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

/**
 * 欢迎页面
 *
 */
public class WelcomeActivity extends Activity {
	int welcomeWhat = 1;	
	
	final Handler handler = new WelcomeHandler(this);
	
	private Timer timer;
	
	/**
	 * requestWindowFeature must run before setContentView. After 1500 ms the timer posts
	 * welcomeWhat and the handler opens the shelf, unless the screen is destroyed first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化积分墙
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);  
		OffersManager.getInstance(this).onAppLaunch();
		
		// 把titlebar去掉
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置显示的视图
		setContentView(R.layout.activity_welcome);
		// 定时器
	    timer = new Timer();    
	    //delay 为long,延迟执行时间
	    timer.schedule(new WelcomeTask(this), 1500);
		}

	@Override
	protected void onRestart() {
		super.onRestart();
		// This screen stays under the shelf, so it only restarts when the shelf finishes. It then
		// reports exit and closes.
		OffersManager.getInstance(this).onAppExit();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
	
}
