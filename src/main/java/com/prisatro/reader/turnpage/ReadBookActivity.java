/*
 * Shows one chapter of a book at a time as a full-screen page-curl reader. onCreate reads the
 * reading settings from preferences and the saved chapter and line from ReadingStore, copies that
 * chapter's asset into an external-storage folder, and opens it in a PageRenderer. redraw then
 * paints the renderer into a bitmap that PageCurlView displays. Each setting method changes the
 * renderer, calls refresh, then calls redraw. openChapter, gotoChapter and onActivityResult repeat
 * the same copy, open and position steps, with the current chapter and book number kept in the
 * shared Whole application object. onDestroy writes the progress and the settings back.
 */
package com.prisatro.reader.turnpage;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.menu.AddBookmarkPopup;
import com.prisatro.reader.menu.BackgroundPopup;
import com.prisatro.reader.menu.BrightnessPopup;
import com.prisatro.reader.menu.FontSizePopup;
import com.prisatro.reader.menu.MenuAdapter;
import com.prisatro.reader.menu.MenuItem;
import com.prisatro.reader.menu.ProgressPopup;
import com.prisatro.jyxsqj.storage.Bookmark;
import com.prisatro.jyxsqj.storage.BookProgress;
import com.prisatro.jyxsqj.storage.ReadingStore;
import com.prisatro.jyxsqj.tool.Whole;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReadBookActivity extends Activity {
	PageCurlView pageView;
	PageRenderer pageRenderer;
	Handler handler = new Handler();
	/**
	 * Posted once in onCreate and removed in onDestroy; ClockTickTask receives this activity so it
	 * can reach its fields.
	 */
	Runnable tickTask = new ClockTickTask(this);
	
	//添加书签按钮弹窗对象
	PopupWindow activePopup, menuPopup;
	/**
	 * Built again each time the options menu opens and stored in activePopup, so the back and menu
	 * keys can dismiss it.
	 */
	private AddBookmarkPopup bookmarkPopup;
	//设置菜单按钮弹窗
	FontSizePopup fontSizePopup;
	BrightnessPopup brightnessPopup;
	BackgroundPopup backgroundPopup;
	ProgressPopup progressPopup;

	//访问数据库
	private ReadingStore bookDb;
	
	//从连接过来的页面，获得的值
	private Bundle bookExtras;
	/**
	 * The BOOK_NUMBER extra plus one; for example, extra 0 gives book number 1. This value keys
	 * the progress lookup and the chapter file names.
	 */
	private int bookNumber;
	
	private String dataDirSuffix = "/Android/data/com.hwz.reader/files";
	
	String timeFormat = "hh:mm";

	//页面上显示的时间
	String timeText;
	/**
	 * Chapter files are copied here as "<book>_<chapter>" plus bookFileExt; for example, book 3
	 * chapter 5 becomes "3_5.vshtf".
	 */
	private String bookDir = Environment.getExternalStorageDirectory().getPath()+dataDirSuffix;
	private String bookFileExt = ".vshtf";
	private String chapterTitle;
	
	//存储阅读设置
	private SharedPreferences adPrefs, bookPrefs;
	private SharedPreferences.Editor prefsEditor;
	
	//阅读背景
	Bitmap frontBitmap;
	Canvas frontCanvasOfBitmap;
	/**
	 * onCreate points this at frontCanvasOfBitmap, so both draw calls in redraw paint the same
	 * front bitmap.
	 */
	Canvas frontCanvas; 
	/**
	 * Handed to PageCurlView as the second bitmap in redraw, next to frontBitmap.
	 */
	Bitmap backBitmap;
	Canvas backCanvas;
	
	//阅读设置，默认值
	boolean sideOn;		//阅读边距
	private boolean nightOn; 
	private int lightNum;	//灯光光源
	private int bgMode;
	/**
	 * A percentage; onCreate divides it by 100 to get the window's screenBrightness, so the
	 * default 100 gives 1.0f.
	 */
	private int brightValue;
	int spaceHeight;
	float textSize;
	
	boolean loading = true;
	
	private GridView menuGrid;
	List menuItems;
	private MenuAdapter menuAdapter;
	private WindowManager.LayoutParams windowParams;
	
	Whole app;
	
	Calendar calendar;

    public int screenWidth, screenHeight;
    
    public float screenDensity;
    public int screenDensityDpi;
   
    /**
     * Indexed directly by bgMode, so valid modes are 0 to 9; the default bg_mode of 1 selects
     * bg_2.
     */
    private int[] bgDrawables = {R.drawable.bg_1, R.drawable.bg_2,
			R.drawable.bg_3, R.drawable.bg_4,
			R.drawable.bg_5, R.drawable.bg_6,
			R.drawable.bg_7, R.drawable.bg_8,
			R.drawable.bg_9, R.drawable.bg_10};
	
    /**
     * Copies an asset to destDir/newName and returns true, or returns true at once when a file of
     * the same length already exists there. On IOException it shows a toast and returns false, and
     * callers then skip opening the file.
     */
    private boolean copyAssetToFile(String fileName, String destDir, String newName) {  
        try (InputStream is = getAssets().open(fileName)) {  
            // available() is taken as the asset's full length; it sizes both the buffer and the
            // comparison with any existing file.
            int size = is.available();  

            File fileParent = new File(destDir);
			if(!fileParent.exists()){
				fileParent.mkdirs();
			}
            File file = new File(destDir + "/" + newName);  
            // An existing file whose length equals the asset size is reused; for example, a
            // 2048-byte asset and a 2048-byte file means no copy.
            if(!file.exists()||file.length()!=size){
	            file.delete();
	            file.createNewFile();  
	            try (FileOutputStream fos = new FileOutputStream(file, true)) {  
	            byte[] buffer = new byte[size];  
	  
	            int offset = 0;  
	            // read may return fewer bytes than asked for, so the loop keeps reading until the
	            // buffer holds all size bytes.
	            while (offset < size)  
	            {  
	                int readCount = is.read(buffer, offset, size - offset);  
	                offset += readCount;  
	            }  
	  
	            fos.write(buffer, 0, size);  
	            }
            }
            return true;  
        } catch (IOException e) {  
            e.printStackTrace();
            Toast.makeText(ReadBookActivity.this, "1读取书籍信息失败，请插入SDcard", Toast.LENGTH_SHORT).show();
        }  
        return false;  
    }  
  
	/**
	 * 把整个PageRenderer重绘处理后的canvas传递给PageCurlView
	 * 主要作用，实现翻页效果
	 */
	void redraw() {
	    // Renders the current page into the front bitmap before the bitmaps are handed over.
	    // postInvalidate schedules the repaint, and it can also be called off the UI thread.
	    pageRenderer.draw(frontCanvasOfBitmap);
		pageRenderer.draw(frontCanvas);
		pageView.setBitmaps(frontBitmap, backBitmap);
		pageView.postInvalidate();
    }

	public final void addBookmark() {
		
		// A fresh store is opened for this one insert and closed right after it.
		bookDb  = new ReadingStore(ReadBookActivity.this);
		// A bookmark stores the chapter, the page's first line with a trailing ellipsis, the
		// position, a timestamp and the chapter's length, all under the current book number.
		Bookmark bookmark = new Bookmark(app.getChapter(), pageRenderer.getFirstLine()+" ......",
				pageRenderer.getPosition(),
				(new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss")).format(new Date(System.currentTimeMillis())),
				pageRenderer.getFileLength()
				);
		bookDb.addBookmark(bookmark, app.getBookNumber());
		bookDb.close();
		
	}

	/**
	 * Same order as every setting method: change the renderer, refresh it, then redraw.
	 */
	public final void setTextSize(float value) {//设置字体大小
		textSize = value;
		pageRenderer.setTextSize(value);
		pageRenderer.refresh();
		redraw();
	}
	

	public final void setBrightness(int value) {//设置屏幕亮度
		// The window brightness is applied from this value only in onCreate; here the value is
		// just recorded so that onDestroy persists it.
		brightValue = value;
	}

	public final void openChapter(int chapterIndex, int pageLine) { //跳转到某一章节第几行
		// When the target is the current chapter, only the line changes and the file is not copied
		// or reopened.
		if (chapterIndex == app.getChapter()) {
			pageRenderer.setPosition(pageLine);
			pageRenderer.refresh();
			redraw();
			return;
		}

		app.setChapter(chapterIndex);
    	String fileName = app.getBookNumber()+"_"+app.getChapter()+bookFileExt;
		// The title joins the book name with the chapter number and the chapter count; for
		// example, chapter 3 of 20 reads "  第3章(共20章)".
		chapterTitle = app.getBookName() + "  第" + app.getChapter() + "章(共" +app.getChapterCount()+"章)";
		pageRenderer.setTitle(chapterTitle);
		try {		
			if(copyAssetToFile(fileName, bookDir, fileName)){
				pageRenderer.openFile(bookDir + "/" + fileName);
				pageRenderer.setPosition(pageLine);
				pageRenderer.refresh();
		        redraw();
			}
        } catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(ReadBookActivity.this, "4读取书籍信息失败，请插入SDcard", Toast.LENGTH_SHORT).show();
		}  
        
	}

	public final void setSideOn(boolean sideOn) {
		this.sideOn = sideOn;
		pageRenderer.setSideOn(sideOn);
		pageRenderer.refresh();
		if (this.sideOn){
			// With the side margin on, the curl view is 20 px narrower; for example, a 1080 px
			// screen gives 1060.
			pageView.setSize(screenWidth-20, screenHeight);
		}else{
			pageView.setSize(screenWidth, screenHeight);
		}
        redraw();
	}
	
	public final void dismissPopups() {
		if (menuPopup != null && menuPopup.isShowing())
			menuPopup.dismiss();
		if (activePopup != null && activePopup.isShowing()) {
			activePopup.dismiss();
		}
	}

	public final void gotoProgress(float progress) {
		pageRenderer.setProgress(progress);
		pageRenderer.refresh();
		redraw();
	}
	public final void setSpaceHeight(int height) {
		spaceHeight = height;
		pageRenderer.setSpaceHeight(height);
		pageRenderer.refresh();
		redraw();
	}
	

	public final int getBgMode() {
		return bgMode;
	}

	public final void setBgMode(int bgMode) {
		this.bgMode = bgMode;
		// A bgMode outside 0..9 throws ArrayIndexOutOfBoundsException when indexing bgDrawables.
		pageRenderer.setBackground(BitmapFactory.decodeResource(getResources(),
				bgDrawables[this.bgMode]), this.bgMode);
        redraw();
	}

	public final int getCurrentChapter() {
		return app.getChapter();
	}

	/**
	 * 跳转到指定章节，从第0行参加阅读
	 */
	public final void gotoChapter(int chapterIndex) {
		if(app.getChapterCount()<chapterIndex){
			Toast.makeText(this, "已经是最后一章", Toast.LENGTH_SHORT).show();
			return;
		}else if(chapterIndex <= 0){
			Toast.makeText(this, "已经是第一章", Toast.LENGTH_SHORT).show();
			return;
		}
		app.setChapter(chapterIndex);
    	String fileName = app.getBookNumber()+"_"+app.getChapter()+bookFileExt;
		chapterTitle = app.getBookName() + "  第" + app.getChapter() + "章(共" +app.getChapterCount()+"章)";
		pageRenderer.setTitle(chapterTitle);
		try {		
			if(copyAssetToFile(fileName, bookDir, fileName)){
				pageRenderer.openFile(bookDir + "/" + fileName);
				pageRenderer.setPosition(0);
				pageRenderer.refresh();
		        redraw();
			}
        } catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(ReadBookActivity.this, "2读取书籍信息失败，请插入SDcard", Toast.LENGTH_SHORT).show();
		}  
	}

	public final int getChapterCount() {
		return app.getChapterCount();
	}

	public final boolean isChapterUnlocked(int chapter) {
		// A chapter is open when the "book_<n>" flag in adPrefs is set or the chapter is within
		// the free count. With a free count of 5, chapter 5 is open and chapter 6 needs the flag.
		return (adPrefs.getBoolean("book_"+ app.getBookNumber(), false) 
				|| chapter <= app.getFreeChapterCount());
	}

	public final int getCurrentPage() {
		return pageRenderer.getPosition();
	} 
	
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data){  
    	if(requestCode==17){
    		if(1==app.getReturnAction()){
    			// The action is reset to 0 before acting, so a later result does not repeat it.
    			app.setReturnAction(0);
            	// 本地章节逻辑处理
        		String fileName = app.getBookNumber()+"_"+app.getChapter()+bookFileExt;
            	chapterTitle = app.getBookName() + "  第" + app.getChapter() + "章(共" +app.getChapterCount()+"章)";
        		pageRenderer.setTitle(chapterTitle);
        		try {		
    				if(copyAssetToFile(fileName, bookDir, fileName)){
    					pageRenderer.openFile(bookDir + "/" + fileName);
    					pageRenderer.setPosition(0);
    					pageRenderer.refresh();
    			        redraw();
    				}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ReadBookActivity.this, "3读取书籍信息失败，请插入SDcard", Toast.LENGTH_SHORT).show();
				}  
    		}else if(2==app.getReturnAction()){//跳转
    			app.setReturnAction(0);
    			
    			//章节未变化时只跳转位置
    			if(!app.isChapterChanged()){
    				pageRenderer.setPosition(app.getJumpPosition());
    				pageRenderer.refresh();
	                redraw();
    			}else{// 本地章节逻辑处理
            		String fileName = app.getBookNumber()+"_"+app.getChapter()+bookFileExt;
            		chapterTitle = app.getBookName() + "  第" + app.getChapter() + "章(共" +app.getChapterCount()+"章)";
            		pageRenderer.setTitle(chapterTitle);
            		try {		
        				if(copyAssetToFile(fileName, bookDir, fileName)){
        					pageRenderer.openFile(bookDir + "/" + fileName);
        					pageRenderer.setPosition(app.getJumpPosition());
        					pageRenderer.refresh();
        			        redraw();
        				}
    				} catch (IOException e) {
    					e.printStackTrace();
    					Toast.makeText(ReadBookActivity.this, "4读取书籍信息失败，请插入SDcard", Toast.LENGTH_SHORT).show();
    				}   
    			}
    		}else{
    			app.setReturnAction(0);
    		}
    	}
    }  
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		app = (Whole) getApplication();
		
		//获得传输过来的值
		bookExtras = getIntent().getExtras();
		bookNumber = bookExtras.getInt("BOOK_NUMBER");
		bookNumber += 1;
		
		//初始化阅读界面参数设置
		
	    adPrefs = getSharedPreferences("adSeeting", MODE_PRIVATE);
	    bookPrefs = getSharedPreferences("bookSeetings", MODE_PRIVATE);//获取阅读设置的实例
	    sideOn = bookPrefs.getBoolean("side_on", true);
	    nightOn = bookPrefs.getBoolean("night_on", false);
	    bgMode = bookPrefs.getInt("bg_mode", 1);
	    spaceHeight = bookPrefs.getInt("space_height", 10);
	    brightValue = bookPrefs.getInt("bright_value", 100);
	    textSize = bookPrefs.getFloat("text_size", 25);
	    
	    //将阅读背景传递到whole中
	    app.setBgMode(bgMode);
	    
	    //将内容ID传递到whole中
	    app.setBookNumber(bookNumber);
	    
		windowParams = getWindow().getAttributes();
		windowParams.screenBrightness = brightValue /100.0f;
		getWindow().setAttributes(windowParams);
		

		
		//加载阅读窗体到内存
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
        screenDensityDpi = dm.densityDpi;       
        
        // The view is sized to the full display first; the margin rule further down may shrink it.
        pageView = new PageCurlView(this, screenWidth, screenHeight);
        pageView.setSize(screenWidth, screenHeight);
        
        setContentView(pageView);

		menuGrid = (GridView) View.inflate(this, R.layout.menu_gridview, null);
		// The popup is focusable so the grid receives key events, which MenuKeyListener handles.
		menuPopup = new PopupWindow(menuGrid,
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT
				);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_background));
		menuPopup.setFocusable(true);
		menuPopup.setAnimationStyle(R.style.menushow);
		menuPopup.update();

		menuGrid.setOnKeyListener(new MenuKeyListener(ReadBookActivity.this));
		menuGrid.setOnItemClickListener(new MenuItemClickListener(ReadBookActivity.this));
		 // Both pages are full-screen ARGB_8888 bitmaps at 4 bytes per pixel; for example,
		 // 1080x1920 takes about 8.3 MB each.
		 frontBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
	                Bitmap.Config.ARGB_8888);
	        backBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
	                Bitmap.Config.ARGB_8888);
	        frontCanvasOfBitmap = new Canvas(frontBitmap);
	        backCanvas = new Canvas(backBitmap);
	        
	        frontCanvas = frontCanvasOfBitmap;
	        
			pageRenderer = new PageRenderer(screenWidth, screenHeight);
			
			//注册电池状态广播接收者
			BatteryReceiver receiver = new BatteryReceiver(ReadBookActivity.this);
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
			// battery state as soon as it is registered.
			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			registerReceiver(receiver, filter);
			
			
			handler.post(tickTask);
			
		 	//获取数据库实例
	        bookDb  = new ReadingStore(ReadBookActivity.this);
			BookProgress bookProgress = bookDb.loadProgress(bookNumber);
			bookDb.close();
			
			// The saved chapter has to be in app before other methods read app.getChapter.
			app.setChapter(bookProgress.chapter);
			
			// 本地章节逻辑处理
			String fileName = bookNumber+"_"+bookProgress.chapter+bookFileExt;
			
			chapterTitle = app.getBookName() + "  第" + bookProgress.chapter + "章(共" +app.getChapterCount()+"章)";
			
			pageRenderer.setTitle(chapterTitle);
			try {					
				// When the copy fails, no file is opened, but the background and settings below
				// are still applied.
				if(copyAssetToFile(fileName, bookDir, fileName)){
					pageRenderer.openFile(bookDir + "/" + fileName);
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(ReadBookActivity.this, "2读取书籍信息失败，请插入SDcard", Toast.LENGTH_SHORT).show();
			}  

			pageRenderer.setBackground(BitmapFactory.decodeResource(getResources(),
					bgDrawables[bgMode]), bgMode);
			
	        // The saved line is set only after the file is opened, and the layout settings follow
	        // before the first redraw.
	        pageRenderer.setPosition(bookProgress.mark);
			pageRenderer.setTextSize(textSize);
			pageRenderer.setSideOn(sideOn);
			pageRenderer.setSpaceHeight(spaceHeight);
			
			// The same margin rule as setSideOn, applied once for the loaded setting.
			if (this.sideOn){
				pageView.setSize(screenWidth-20, screenHeight);
			}else{
				pageView.setSize(screenWidth, screenHeight);
			}
            
			redraw();
			
			//监听点击事件
			pageView.setOnTouchListener(new PageTouchListener(ReadBookActivity.this));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the system treat the menu as present, so the menu key still
		// triggers onMenuOpened.
		return true;
	}

	@Override  
	protected void onDestroy() {
		super.onDestroy();
		// The progress is saved under app.getBookNumber with the renderer's current line, then all
		// settings are committed synchronously.
		bookDb  = new ReadingStore(ReadBookActivity.this);
		BookProgress bookProgress = new BookProgress(app.getBookNumber(), app.getChapter(), pageRenderer.getPosition());
		bookDb.saveProgress(bookProgress);
		bookDb.close();
		//保存阅读设置
		prefsEditor = bookPrefs.edit();
		prefsEditor.putFloat("text_size", textSize);
		prefsEditor.putBoolean("side_on", sideOn);
		prefsEditor.putInt("bg_mode", bgMode);
		prefsEditor.putBoolean("night_on", nightOn);
		prefsEditor.putInt("light_num", lightNum);
		prefsEditor.putInt("space_height", spaceHeight);
		prefsEditor.putInt("bright_value", brightValue);
		prefsEditor.commit();
		// Removing the callback stops the clock task from being posted again after the activity is
		// gone.
		handler.removeCallbacks(tickTask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back and menu keys first close an open activePopup and consume the key; otherwise
        // the default handling runs, which for back finishes the activity.
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (activePopup != null && activePopup.isShowing()) {
                activePopup.dismiss();
                return result;
            }
            break;
        case KeyEvent.KEYCODE_MENU:
            if (activePopup != null && activePopup.isShowing()) {
                activePopup.dismiss();
                return result;
            }
            break;
        default:
            break;
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

	@Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Replaces the system menu with the grid popup at the bottom and a new bookmark popup at
        // the top; returning false keeps the system menu from showing.
        if (menuPopup != null) {
            // The item list and adapter are rebuilt on every open, each item with its number,
            // label and icon.
            menuItems = new ArrayList<MenuItem>();
            menuItems.add(new MenuItem(1, "字体大小", R.drawable.icon_item_font, false));
            menuItems.add(new MenuItem(2, "阅读风格", R.drawable.icon_item_mode, false));
            menuItems.add(new MenuItem(3, "亮度调节", R.drawable.icon_item_bright, false));
            menuItems.add(new MenuItem(4, "书签/目录", R.drawable.icon_item_directory, false));
            menuItems.add(new MenuItem(5, "跳转", R.drawable.icon_item_progress, false));
            menuItems.add(new MenuItem(6, "关于", R.drawable.icon_item_about, false));
			menuAdapter = new MenuAdapter(this, menuItems);
			menuGrid.setAdapter(menuAdapter);
            menuPopup.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
            bookmarkPopup = new AddBookmarkPopup(ReadBookActivity.this, getLayoutInflater()
					.inflate(R.layout.add_bookmark_layout, null));
            bookmarkPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
            bookmarkPopup.setFocusable(true);
            activePopup = bookmarkPopup;

        }
        return false;
    }

}
