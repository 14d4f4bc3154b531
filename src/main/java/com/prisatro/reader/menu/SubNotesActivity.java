/*
 * The menu's notes page. It only inflates the list_note layout.
 */
package com.prisatro.reader.menu;

import android.app.Activity;
import android.os.Bundle;

import com.prisatro.jyxsqj.R;

public class SubNotesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_note);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}   
	  
}
