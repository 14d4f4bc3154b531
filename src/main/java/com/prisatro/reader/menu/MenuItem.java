package com.prisatro.reader.menu;

/**
 * 菜单选项对象
 *
 */
public final class MenuItem {
	//每个对象称为一个item
	//需要变量
	public int id;//序号
	public String text;//标题
	public int icon;//图标资源id
	public boolean highlighted;//是否需要标记显示
	
	//构造函数，设置变量值
	public MenuItem(int identifier, String title, int iconId, Boolean highlight) {
		id = identifier;
		text = title;
		icon = iconId;
		// A null highlight throws NullPointerException when it is unboxed.
		highlighted = highlight;
	}
}
