/*
 * Runs the bookshelf screen, a grid of covers. ShelfItemClickListener handles a tap: it stores the
 * tapped cover's geometry in the package fields here and plays opening animations on two overlay
 * images. It then schedules a task on the shared timer, and BookShelfHandler uses that to start
 * the reader for a result. When the reader returns, onActivityResult replays the same animations
 * backwards from the stored geometry and later schedules a reset that clears the overlays.
 * canClick blocks further taps from the first open until the activity restarts, and Back asks for
 * confirmation before finishing.
 */
package com.prisatro.jyxsqj.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.prisatro.jyxsqj.R;

import java.util.Timer;

/**
 * 
 * 处理所有的动画效果
 *
 */
public class BookShelfActivity extends Activity {
	
	/**
	 * Index into coverIds of the last tapped book; the handler sends it to the reader as
	 * BOOK_NUMBER.
	 */
	int selectedIndex = 0;
	/**
	 * Passed to startActivityForResult; onActivityResult animates only when the returning code
	 * equals it.
	 */
	int requestCode = 1;
	/**
	 * Cleared on a tap so a second tap cannot start another open; set again only in onRestart.
	 */
	boolean canClick = true;
	
	/**
	 * Position of the tapped cover image inside its grid cell, filled by ShelfItemClickListener.
	 */
	int itemTop;
	int itemLeft;
	
	int itemWidth;
	int itemHeight;
	
	/**
	 * Grid top within its parent, plus the cell's offsets within the grid; summed with itemLeft
	 * and itemTop they place the cover, e.g. rowLeft 120 + itemLeft 10 = 130.
	 */
	int gridTop;	
	int rowLeft;
	int rowTop;
	
	private int screenWidth;
	
	/**
	 * belowImage carries the scale animation; aboveImage shows the cover and carries the flip.
	 */
	ImageView belowImage;	
	ImageView aboveImage;	
	
	ScaleAnimation scaleAnimation;
	FlipAnimation flipAnimation;
	
	private GridView gridView;
	
	private Button leftButton;
	
	private Button rightButton;
	
	
	/**
	 * One drawable per book; its length sets the adapter count, and selectedIndex indexes into it.
	 */
	int[] coverIds = 
		new int[] {
		R.drawable.cover01,R.drawable.cover02,R.drawable.cover03,R.drawable.cover04,R.drawable.cover05,R.drawable.cover06,R.drawable.cover07,
		R.drawable.cover08,R.drawable.cover09,R.drawable.cover10,R.drawable.cover11,R.drawable.cover12,R.drawable.cover13,R.drawable.cover14};
	
	/**
	 * Receives the timer tasks' messages and acts on them on the main thread.
	 */
	final Handler handler = new BookShelfHandler(this);
	
	/**
	 * One timer for the shelf's open and reset tasks; it ends with the shelf.
	 */
	final Timer timer = new Timer();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode == this.requestCode)
		{
			// Passing reverse false makes both animations run from full size back down to the
			// cover's rectangle, mirroring the opening pass.
			scaleAnimation = new ScaleAnimation(rowLeft+itemLeft, rowTop +itemTop + gridTop, itemWidth,itemHeight, false);
			scaleAnimation.setDuration(800);
			scaleAnimation.setFillAfter(true);

			// Placing the overlay over the cover's rectangle first makes the final frame line up
			// with the grid cell.
			belowImage.layout(rowLeft+itemLeft, rowTop +itemTop + gridTop, rowLeft+itemLeft+itemWidth, rowTop +itemTop + gridTop+itemHeight);
			belowImage.startAnimation(scaleAnimation);
			 
			flipAnimation = new FlipAnimation(rowLeft+itemLeft, rowTop +itemTop + gridTop, itemWidth, itemHeight, false);
			flipAnimation.setDuration(800);
			flipAnimation.setFillAfter(true);
					
			aboveImage.layout(rowLeft+itemLeft, rowTop +itemTop + gridTop, rowLeft+itemLeft+itemWidth, rowTop +itemTop + gridTop+itemHeight);
			aboveImage.startAnimation(flipAnimation);
			
			// The 800 ms delay matches the animation length. The reset goes through the handler
			// because TimerTask runs off the main thread.
		    //delay 为long,延迟执行时间
		    timer.schedule(new ShelfResetTask(this), 800);     
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 把titlebar去掉
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置显示的视图
		setContentView(R.layout.activity_bookshelf);
		// 获得当前设备的屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		leftButton = (Button) findViewById(R.id.btn_leftTop);
		rightButton = (Button) findViewById(R.id.btn_rightTop);
		belowImage = (ImageView) findViewById(R.id.anim_image_below);
		aboveImage = (ImageView) findViewById(R.id.anim_image_above);
		gridView = (GridView) findViewById(R.id.bookShelf);
		// Negative spacing of a sixteenth of the screen width pulls the columns together, e.g. a
		// 480 px screen gives -30.
		gridView.setHorizontalSpacing(-(screenWidth / 16));
		
		@SuppressWarnings("deprecation")
		ShelfAdapter shelfAdapter = new ShelfAdapter(this,this); 
		gridView.setAdapter(shelfAdapter);
		gridView.setOnItemClickListener(new ShelfItemClickListener(this));
		leftButton.setOnClickListener(new AboutClickListener(this));
		rightButton.setOnClickListener(new ScoresClickListener(this));
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed while the dialog shows; every other key goes to default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through its two buttons.
			builder.setMessage("你确定退出吗？").setCancelable(false)
			       .setPositiveButton("确定", new ExitConfirmListener(this))
			       .setNegativeButton("点错了",  new CancelDialogListener(this));
           AlertDialog  alert  =  builder.create();  
           alert.show(); 
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-enables taps when the shelf comes back from another activity.
		canClick = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer drops pending open or reset tasks, so none of them posts after the
		// activity is gone.
		timer.cancel();
	}
	
}
