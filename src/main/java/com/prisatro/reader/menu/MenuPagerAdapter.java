/*
 * Serves a fixed list of ready-made Views to a ViewPager: each page view is added to the container
 * when it is needed and removed when the pager destroys it.
 */
package com.prisatro.reader.menu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class MenuPagerAdapter extends android.support.v4.view.PagerAdapter{
	
	final MenuContentActivity activity; 
	
	private List pages; 

	MenuPagerAdapter(MenuContentActivity activity, List pages) { 
		super();
        this.activity = activity;
		this.pages = pages; 
	} 

	// PageAdapter只要实现下面四个方法就可以了：

	/** 
	* 关联页面 
	*/ 
	public final Object instantiateItem(ViewGroup container, int position) { 
		((ViewPager) container).addView((View) pages.get(position)); 
		// The view itself is the page key, so isViewFromObject can compare by identity.
		return pages.get(position); 
	} 

	/** 
	* 获取页数 
	*/ 
	public final int getCount() { 
		return pages.size(); 
	} 

	/** 
	* 去除页面 
	*/ 
	public final void destroyItem(ViewGroup container, int position, Object object) { 
		((ViewPager) container).removeView((View) pages.get(position)); 
	} 

	/** 
	* 判断视图是否与对象对应 
	*/ 
	public final boolean isViewFromObject(View view, Object object) { 
		return view == object; 
	} 

}
