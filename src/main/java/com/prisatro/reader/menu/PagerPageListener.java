package com.prisatro.reader.menu;

/**
 * ViewPager滑动切换页面后的动作
 *
 */
final class PagerPageListener implements android.support.v4.view.ac{

	final MenuContentActivity activity; 
	
	PagerPageListener(MenuContentActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The tab index follows the value passed in. The other two callbacks are empty.
	 */
	public final void a(int p) {
		activity.tabHost.setCurrentTab(p);
	}

	public final void a(int p, float yO) {
	}

	public final void b(int state) {
	}

}
