/*
 * Adapts a list of MenuItem objects to rows of the menu_item layout, reusing a recycled row when
 * one is passed in and filling its icon and text.
 */
package com.prisatro.reader.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;

import java.util.List;

/**
 * 菜单适配器
 *
 */
public final class MenuAdapter extends BaseAdapter{
	
	private final List items;//传入的用于显示的内容数据

	private final LayoutInflater inflater;//填充器，需要传入的参数
	
	//构造
	public MenuAdapter(Context context, List menuItems) {
		items = menuItems;
		inflater = LayoutInflater.from(context);//设置填充器
	}
	
	public int getCount() {
		return items.size();//项数
	}
	
	public Object getItem(int pos) {
		return items.get(pos);//获得项目
	}
	
	public long getItemId(int pos) {
		return pos;//获得项目id
	}
	
	//视图填充和复用
	public View getView(int pos, View view, ViewGroup parent) {
		//如果view不存在，填入
		if(view == null) {
			// The row is inflated with no parent; later calls reuse the passed view, so every
			// field is set again below.
			view = inflater.inflate(R.layout.menu_item, null);
		}
		//获取当前项目
		MenuItem item = (MenuItem)items.get(pos);
		
		//设置每项的各部分内容
		ImageView iconView = (ImageView)view.findViewById(R.id.item_image);//图标
		TextView itemText = (TextView)view.findViewById(R.id.item_text);//文字
		
		//填入数据
		iconView.setImageResource(item.icon);
		itemText.setText(item.text);
		//标记项的图标设为半透明
		if(item.highlighted) {
			// Highlighted items get alpha 80 of 255, so their icon is drawn faint; others are
			// reset to 255 because a recycled row keeps its old alpha.
			iconView.setAlpha(80);
		} else {
			iconView.setAlpha(255);
		}
		
		return view;
	}
	
}
