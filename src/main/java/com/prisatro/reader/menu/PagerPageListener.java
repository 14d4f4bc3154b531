/*
 * Keeps the tab host in step with the pager: each selected page index becomes the current tab
 * index, so page and tab order must match; the scroll callbacks do nothing.
 */
package com.prisatro.reader.menu;

/**
 * ViewPager滑动切换页面后的动作
 *
 */
final class PagerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

	final MenuContentActivity activity; 
	
	PagerPageListener(MenuContentActivity activity) {
		this.activity = activity;
	}
	
	public final void onPageSelected(int position) {
		activity.tabHost.setCurrentTab(position);
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageScrollStateChanged(int state) {
	}

}
