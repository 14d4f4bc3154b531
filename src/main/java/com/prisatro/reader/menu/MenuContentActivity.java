/*
 * A full-screen menu with three pages, contents, bookmarks and notes, each run as an embedded
 * child activity. onCreate starts the three children through a LocalActivityManager, places their
 * decor views in a ViewPager and builds matching TabHost tabs. ContentTabListener and
 * PagerPageListener each receive this activity so tabs and pages can follow each other. The book
 * title comes from Whole. onDestroy closes the ReadingStore that SubBookMarkActivity stores in
 * Whole.
 */
package com.prisatro.reader.menu;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.storage.ReadingStore;
import com.prisatro.jyxsqj.tool.Whole;

import java.util.ArrayList;
import java.util.List;

public class MenuContentActivity extends Activity{
	private String bookTitle;//书名
	private TextView titleView;//书名显示
	private LinearLayout titleList;//返回阅读界面
	Context context = null;
	/**
	 * Created below in single mode, which keeps at most one child activity resumed at a time.
	 */
	LocalActivityManager activityManager = null;//activity管理
	TabHost tabHost = null;
	ViewPager viewPager = null;//切换页面
	/**
	 * Holds the three child decor views in tab order, contents, bookmarks, notes, for
	 * MenuPagerAdapter to page over.
	 */
	List pageViews;
	
	private View createTabView(String id, Intent activity)
	{
		Log.d("EyeAndroid", "getView() called! id = " + id);
		// The id names the child inside activityManager. The decor view of the returned window is
		// what becomes a pager page.
		return activityManager.startActivity(id, activity).getDecorView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 窗口全屏（状态理栏）
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//设置视图，布局，主界面在res/layout/menu_content里面
		setContentView(R.layout.menu_content);
		//获得书名
		bookTitle = ((Whole) getApplication()).getBookName();
		// getBookName comes from Whole, so Whole must hold the book before this screen opens.
		titleView = (TextView) findViewById(R.id.title_textView);
		titleView.setText(bookTitle);//显示书名在TextView控件上
		
		//初始化管理Activity
		activityManager = new LocalActivityManager(this,true);
		//活动管理
	    activityManager.dispatchCreate(savedInstanceState);
		tabHost = (TabHost) this.findViewById(R.id.tabhost);
		//初始化TabHost
		tabHost.setup();
		//设置绑定Activity
		tabHost.setup(activityManager);
	
		titleList = (LinearLayout) findViewById(R.id.list_title);
		context = this;
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList();
		//三个子页面对应的Activity
		Intent chapIntent = new Intent(context, SubContentActivity.class);
		pageViews.add(createTabView("SubContentActivity", chapIntent));
		Intent markIntent = new Intent(context, SubBookMarkActivity.class);
		pageViews.add(createTabView("SubBookMarkActivity", markIntent));
		Intent noteIntent = new Intent(context, SubNotesActivity.class);
		pageViews.add(createTabView("SubNotesActivity", noteIntent));
		
        // tabwidget_l is used for the leftmost tab and tabwidget_r for the other two.
        RelativeLayout rl1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget_l, null);
        TextView tv1 = (TextView) rl1.findViewById(R.id.tv_title);
        tv1.setTextSize(18);
        tv1.setTextColor(Color.BLACK);
        tv1.setText("目录");
        RelativeLayout rl2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget_r, null);
        TextView tv2 = (TextView) rl2.findViewById(R.id.tv_title);
        tv2.setTextSize(18);
        tv2.setTextColor(Color.BLACK);
        tv2.setText("书签");
        RelativeLayout rl3 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget_r, null);
        TextView tv3 = (TextView) rl3.findViewById(R.id.tv_title);
        tv3.setTextSize(18);
        tv3.setTextColor(Color.BLACK);
        tv3.setText("笔记");
        
        //添加对应Activity视图，Tab切换界面
 		tabHost.addTab(tabHost.newTabSpec("A").setIndicator(rl1).setContent(chapIntent));
 		tabHost.addTab(tabHost.newTabSpec("B").setIndicator(rl2).setContent(markIntent));
		tabHost.addTab(tabHost.newTabSpec("C").setIndicator(rl3).setContent(noteIntent));
		// 退回阅读界面
		titleList.setOnClickListener(new ContentBackListener(this));
		// 设置Tab切换监听器
		tabHost.setOnTabChangedListener(new ContentTabListener(this));
		//创建ViewPager的适配器
		viewPager.setAdapter(new MenuPagerAdapter(this, pageViews));
		//设置ViewPager的滑动监听器
		viewPager.setOnPageChangeListener(new PagerPageListener(this));
		// Moving to pages 2, 1 and then 0 ends on the contents page. Each move to a new index is
		// reported to PagerPageListener as a page change.
		viewPager.setCurrentItem(2);
		viewPager.setCurrentItem(1);
		viewPager.setCurrentItem(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the child activities together with this one.
		activityManager.dispatchDestroy(isFinishing());
		// Closes the shared store and clears it from Whole, so no later getSource call returns the
		// closed connection.
		ReadingStore dao = ((Whole) getApplication())
				.getSource();
		if (dao != null) {
			dao.close();
			((Whole) getApplication())
					.setSource(null);
		}
	}
	

}
