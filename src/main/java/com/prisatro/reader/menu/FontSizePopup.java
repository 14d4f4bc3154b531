/*
 * Builds the font-size popup from a supplied view and links the bar's progress to the size through
 * size = progress/5 + 15 and progress = (size - 15) * 5. The minus, plus and seek listeners share
 * progress, fontSize, sizeText and sizeBar, and the minus and plus ones keep progress within 0 to
 * 100. Only FontSeekListener sends the size to ReadBookActivity.
 */
package com.prisatro.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.turnpage.ReadBookActivity;

/**
 * 字体设置界面控制器
 *
 */
public final class FontSizePopup extends PopupWindow {

	TextView sizeText;
	SeekBar sizeBar;
	
	private View view;
	private ImageView smallIcon;
	private ImageView largeIcon;
	
	int progress;
	int fontSize;
	
    ReadBookActivity activity;

    //构造函数
    public FontSizePopup(Context context, View fontView, int size) {

        super(fontView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        activity = (ReadBookActivity) context;
        fontSize = size;
        
        //获取自定义控件
        view = fontView;
        smallIcon = (ImageView)view.findViewById(R.id.font_imageViewSmall);
        largeIcon = (ImageView)view.findViewById(R.id.font_imageViewLarge);
        sizeText = (TextView)view.findViewById(R.id.font_textView);
        sizeBar = (SeekBar)view.findViewById(R.id.font_seekBar);
        
        //进度条初始化及初始化字体尺寸显示
        progress = (fontSize-15)*5;
        // This runs before FontSeekListener is attached, so showing the popup does not resize the
        // text; for example, size 20 gives progress 25.
        sizeBar.setProgress(progress);
        sizeText.setText("字体大小:"+fontSize);
        
        //设置控件监听器
        //减小字号
        smallIcon.setOnClickListener(new FontDecreaseListener(this));        
        //增加字号
        largeIcon.setOnClickListener(new FontIncreaseListener(this));        
        //尺寸选择拖动条
        sizeBar.setOnSeekBarChangeListener(new FontSeekListener(this));
    }
}
