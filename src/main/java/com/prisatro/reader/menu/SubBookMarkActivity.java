/*
 * Lists the current book's bookmarks with text, chapter, percent read and time. Taps go to
 * BookmarkClickListener and long presses to BookmarkLongClickListener. It opens a ReadingStore and
 * stores it in Whole, where MenuContentActivity closes it when it is destroyed.
 */
package com.prisatro.reader.menu;

import android.app.ListActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.storage.Bookmark;
import com.prisatro.jyxsqj.storage.ReadingStore;
import com.prisatro.jyxsqj.tool.Whole;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubBookMarkActivity extends ListActivity{
    
	 //书签列表
	ListView listView = null;
	private int bookId;
	//存储全部书签的内容
	ArrayList items = new ArrayList();
	ReadingStore dao;
	/**
	 * Always prints two decimals and at least one integer digit, so 0.5 prints as 0.50.
	 */
	DecimalFormat percentFormat = new DecimalFormat("##0.00");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		listView = this.getListView();
		// 滚动时背景保持透明
		listView.setCacheColorHint(Color.TRANSPARENT);
		// 显示书签列表
		dao = new ReadingStore(SubBookMarkActivity.this);
		((Whole) getApplication()).setSource(dao);
		bookId = ((Whole) this.getApplication()).getBookNumber();
		//获得书签表各项的值
		List <Bookmark> list = dao.listBookmarks(bookId);
		//列表项中的每一个组件的内容存储在map里
		Map <String,String>map;
		for (Bookmark bm : list) 
		{
			map = new HashMap <String,String>();
			map.put("INT_ID", "" + bm.id);
			map.put("INT_CHAPTER", "" + bm.chapter);
			map.put("INT_MARK", "" + bm.mark);
			map.put("TEXT_CONTENT", bm.content);
			map.put("TEXT_CHAPTER", "第" + bm.chapter + "章" + "(回)");
			// A float division: mark 250 with file_length 1000 gives 25.00%.
			map.put("TEXT_PERCENT", percentFormat.format((float) bm.mark
					/ bm.fileLength * 100) + "%");
			map.put("TEXT_TIME", bm.time);
			items.add(map);
		}
		// 实例化一个适配器
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.bookmark_list_item, new String[] { "TEXT_CONTENT",
						"TEXT_CHAPTER", "TEXT_PERCENT", "TEXT_TIME" }, new int[] {
						R.id.text_content, R.id.text_chapter, R.id.text_percent,
						R.id.text_time });
		setListAdapter(adapter);
		// 响应项单击事件
		listView.setOnItemClickListener(new BookmarkClickListener(SubBookMarkActivity.this));
		// 响应项长单击事件（长按）
		listView.setOnItemLongClickListener(new BookmarkLongClickListener(SubBookMarkActivity.this));
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
