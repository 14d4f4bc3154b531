/*
 * Builds the brightness popup from a supplied view: it reads the window's current brightness and
 * the activity's background mode, shows them on the bar and the night switch, then attaches
 * listeners that share its package-private fields. The listeners change brightness and nightMode
 * here and push the results to the window attributes held in windowParams and to the
 * ReadBookActivity.
 */
package com.prisatro.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.turnpage.ReadBookActivity;

/**
 * 亮度设置界面控制器
 *
 */
public final class BrightnessPopup extends PopupWindow {

	ImageView switchIcon;
	SeekBar brightnessBar;
	
	private View view;
	private ImageView smallIcon;
	private ImageView largeIcon;	
	private RelativeLayout modeLayout;
	
	boolean nightMode = false;
	int mode;
	int brightness;
	WindowManager.LayoutParams windowParams;//window参数

    ReadBookActivity activity;
	
    //构造函数
    public BrightnessPopup(Context context, View brightView) {
    	
        super(brightView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        activity = (ReadBookActivity) context;
        
        //获取夜间模式状态
        mode =  activity.getBgMode();
        // Background modes 7, 8 and 9 count as night mode; mode is then reset to 0, which is the
        // mode BrightnessModeListener restores when night is switched off.
        if(mode == 7 || mode == 8 || mode == 9) {
        	mode = 0;
        	nightMode = true;
        } else {
        	nightMode = false;
        }
        //获取自定义控件
        view = brightView;
        smallIcon = (ImageView)view.findViewById(R.id.bright_imageViewSmall);
        largeIcon = (ImageView)view.findViewById(R.id.bright_imageViewLarge);
        switchIcon = (ImageView)view.findViewById(R.id.bright_imageView_switch);
        brightnessBar = (SeekBar)view.findViewById(R.id.bright_seekBar);
        modeLayout = (RelativeLayout)view.findViewById(R.id.bright_mode_change);
        //获取window参数
        windowParams = activity.getWindow().getAttributes();
        // screenBrightness is a fraction from 0 to 1, or negative when no override is set; -1
        // gives -100 here, and the sign flip shows it as 100.
        brightness = (int) (windowParams.screenBrightness*100);
        if(brightness<0) {
        	brightness *= -1;
        }
        // Progress is set before BrightnessSeekListener is attached, so opening the popup changes
        // neither the window nor the activity.
        brightnessBar.setProgress(brightness);
        
        //设置夜间模式开关状态图标
        if(nightMode) {
        	switchIcon.setImageResource(R.drawable.mode_on);
        } else {
        	switchIcon.setImageResource(R.drawable.mode_close);
        }
        
        //设置控件监听器
        //切换日夜间模式
        modeLayout.setOnClickListener(new BrightnessModeListener(this));
        //减小亮度
        smallIcon.setOnClickListener(new BrightnessDecreaseListener(this));  
        //增加亮度
        largeIcon.setOnClickListener(new BrightnessIncreaseListener(this));        
        //亮度拖动条
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }
}
