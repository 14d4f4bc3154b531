/*
 * Shows the chapter titles from Whole as a list and passes item clicks to
 * ContentItemClickListener. It also decides whether a chapter may be read, using the same
 * "adSeeting" preferences in which GetScoresActivity stores unlocked books.
 */
package com.prisatro.reader.menu;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.tool.Whole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubContentActivity extends ListActivity {

	ListView listView = null;
	private String[] chapters;
	ArrayList items = new ArrayList();
	/**
	 * Set at the start of onCreate, so isChapterUnlocked works only after onCreate has run.
	 */
	private SharedPreferences prefs;
	
	/**
	 * A chapter is open when the selected book is unlocked (the "book_N" flag from
	 * GetScoresActivity) or when no is at most getFreeChapterCount().
	 */
	public final boolean isChapterUnlocked(int no){
		// Example: if book 3 is not unlocked and getFreeChapterCount() is 5, chapter 5 is open and
		// chapter 6 is not. Once book_3 is true, every chapter is open.
		return prefs.getBoolean(("book_" + ((Whole) getApplication()).getBookNumber()), false) || (no <= ((Whole) getApplication()).getFreeChapterCount());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prefs = this.getSharedPreferences("adSeeting", MODE_PRIVATE);
		//获得listView控件
		listView = this.getListView();
		//设置listView颜色状态
		listView.setCacheColorHint(Color.TRANSPARENT);
		//从Whole中获得目录
		chapters = ((Whole) this.getApplication()).getChapters();
		// Builds one map per title, in the same order as chapters, so list position i shows
		// chapters[i].
		for (int i = 0, j = chapters.length; i < j; i++) {
			//item中存储一个映射组
			Map<String,String> map = new HashMap<String,String>();
			//存放的键值分别是"TEXT_CONTENT",chapters[i]
			map.put("TEXT_CONTENT", chapters[i]);
			//存放在ArrayList里
			items.add(map);
		}
		// 实例化一个适配器
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.chap_list_item, new String[] { "TEXT_CONTENT" },
				new int[] { R.id.text_content});
		setListAdapter(adapter);
		listView.setOnItemClickListener(new ContentItemClickListener(SubContentActivity.this));
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
  
}
