/*
 * Builds the reading-background popup from a supplied view and wires its controls to listeners
 * that share this object's package-private fields: a gallery of ten background drawables, a side
 * switch, and a line-spacing bar with minus and plus buttons. The listeners write switchOn,
 * spaceLevel and spaceProgress back here and pass the results to the ReadBookActivity held in
 * activity. Spacing is kept in two units, a level and a bar progress four times larger, so level 5
 * shows as progress 20.
 */
package com.prisatro.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.turnpage.ReadBookActivity;

/**
 * 背景设置界面类
 *
 */
public final class BackgroundPopup extends PopupWindow {
	
	boolean switchOn = true;
	
	/**
	 * Ten drawable ids, one gallery cell per entry via BackgroundAdapter.
	 */
	int[] backgroundIds = new int[]{
		R.drawable.bg_1,
		R.drawable.bg_2,
		R.drawable.bg_3,
		R.drawable.bg_4,
		R.drawable.bg_5,
		R.drawable.bg_6,
		R.drawable.bg_7,
		R.drawable.bg_8,
		R.drawable.bg_9,
		R.drawable.bg_10};
	
	/**
	 * Ten labels, the same length as backgroundIds.
	 */
	String[] modeNames = new String[]{
		"户外",
		"护眼",
		"羊皮纸",
		"夜之魅",
		"纸之灵",
		"海之蓝",
		"书之味",
		"夜间1",
		"夜间2",
		"夜间3"};
	
	private BaseAdapter adapter;
	Context context;
	
	//主题gallery
	private Gallery gallery;
	TextView styleText;
	int selected;
	//主题开关
	ImageView switchIcon;
	/**
	 * The plus and minus listeners keep spaceProgress within 0 to 100, so the level runs 0 to 25.
	 */
	int spaceLevel;
	int spaceProgress;
	//主题开关组件
	private RelativeLayout modeSideLayout;
	//间距控制组件
	private ImageView decreaseIcon;
	private ImageView increaseIcon;
	SeekBar spaceBar;
	
	ReadBookActivity activity;
	
	//构造器
	public BackgroundPopup(Context context, View modeView, int space, boolean onOff) {
		
		// The popup's content is modeView, as wide as its parent and as tall as its content.
		super(modeView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		this.context = context;
		// The context must be a ReadBookActivity or this cast throws ClassCastException; every
		// listener sends its changes through this reference.
		activity = (ReadBookActivity) context;
		
		//添加主题
		//获取gallery
		gallery = (Gallery)modeView.findViewById(R.id.mode_gallery);
		styleText = (TextView)modeView.findViewById(R.id.mode_textView_style);
		selected = 0;
		//获取左侧和间距控制
		switchOn = onOff;
		spaceLevel = space;
		//初始化进度条
		spaceProgress = spaceLevel * 4;
		//获取控件
        modeSideLayout = (RelativeLayout)modeView.findViewById(R.id.mode_side_change);
        switchIcon = (ImageView)modeView.findViewById(R.id.mode_imageView_switch);
        decreaseIcon = (ImageView)modeView.findViewById(R.id.space_decrease);
        increaseIcon = (ImageView)modeView.findViewById(R.id.space_increase);
        // The bar's progress is set before SpaceSeekListener is attached, so building the popup
        // does not call setSpaceHeight.
        spaceBar = (SeekBar)modeView.findViewById(R.id.space_seekBar);//*4
        //初始化进度条
        spaceBar.setProgress(spaceProgress);
        
        //根据开关状态设置按钮
        if(switchOn) {
            	switchIcon.setImageResource(R.drawable.switch_on);
            
        } else {
            	switchIcon.setImageResource(R.drawable.switch_off);            
        }
        
        //设置控件监听器
        //缩小间距
        decreaseIcon.setOnClickListener(new SpaceDecreaseListener(this));        
        //增加间距
        increaseIcon.setOnClickListener(new SpaceIncreaseListener(this));        
        //间距拖动条
        spaceBar.setOnSeekBarChangeListener(new SpaceSeekListener(this));
        //左侧开关
        modeSideLayout.setOnClickListener(new SideToggleListener(this));
        //gallery
        adapter = new BackgroundAdapter(this);
		//加入配置
		gallery.setAdapter(adapter);
		 //加入监听器
		gallery.setOnItemClickListener(new ThemeSelectListener(this));
		//移动监听器
		gallery.setOnItemSelectedListener(new EmptySelectListener(this));
	}
}
