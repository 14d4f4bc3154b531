/*
 * On the first tab change it replaces itself with PagerTabSyncListener, which handles later
 * changes; that first change does not move the pager.
 */
package com.prisatro.reader.menu;

import android.widget.TabHost;

/**
 * 选项卡切换时，设置同步viewpager的监听器
 *
 */
final class ContentTabListener implements TabHost.OnTabChangeListener{

	final MenuContentActivity activity; 
	
	ContentTabListener(MenuContentActivity activity) {
		this.activity = activity;
	}
	
	public final void onTabChanged(String tag)
	{   
		
		activity.tabHost.setOnTabChangedListener(new PagerTabSyncListener(this));
	}
}
