/*
 * Carries out, on the main thread, the work that timer tasks request. Message 291 from
 * ReadOpenTask starts ReadBookActivity for the selected book with the activity's request code.
 * Message 0x1234 from ShelfResetTask collapses both overlay images. The codes must match the
 * senders.
 */
package com.prisatro.jyxsqj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.prisatro.reader.turnpage.ReadBookActivity;

/**
 * 
 * 处理书架的动画，包括打开关闭书籍
 *
 */
final class BookShelfHandler extends Handler{
	final BookShelfActivity bookShelfActivity;

	BookShelfHandler(BookShelfActivity bookShelfActivity) {
		this.bookShelfActivity = bookShelfActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		//阅读图书
		if (msg.what == 291) {
			Intent intent = new Intent(bookShelfActivity,ReadBookActivity.class);     
			Bundle bundle = new Bundle();    
			bundle.putInt("BOOK_NUMBER", bookShelfActivity.selectedIndex);		        	
			intent.putExtras(bundle);
			// A result request lets onActivityResult play the closing animation when the reader
			// returns.
			bookShelfActivity.startActivityForResult(intent, bookShelfActivity.requestCode);
        } 
		//复位动画图片
		if(msg.what==0x1234){
			// A zero-size layout hides the overlays without changing their visibility.
			bookShelfActivity.aboveImage.layout(0,0,0,0);
			bookShelfActivity.belowImage.layout(0,0,0,0);
		}
	}
}
