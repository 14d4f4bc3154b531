package com.prisatro.reader.menu;

import android.widget.TabHost;

/**
 * 同步viewpager和tabHost的监听器
 *
 */
final class PagerTabSyncListener implements TabHost.OnTabChangeListener{

	final ContentTabListener owner; 
	
	PagerTabSyncListener(ContentTabListener owner) {
		this.owner = owner;
	}
	
	public final void onTabChanged(String tag) {
    	// Tags A, B and C pass 0, 1 and 2 to viewPager.setCurrentItem. Any other tag does nothing.
    	if("A".equals(tag)) {
    		owner.activity.viewPager.setCurrentItem(0);
        }
        if("B".equals(tag)) {
        	owner.activity.viewPager.setCurrentItem(1);
        }
        if("C".equals(tag)) {
        	owner.activity.viewPager.setCurrentItem(2);
        }
	}
	
}
