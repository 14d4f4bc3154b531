package com.prisatro.reader.menu;

import android.view.View;
import android.widget.Toast;

final class AddBookmarkListener implements View.OnClickListener {
	
	final AddBookmarkPopup owner;
	
	AddBookmarkListener(AddBookmarkPopup addBookmarkPopup) {
		this.owner = addBookmarkPopup;
    }

	public final void onClick(View v) {
		// Open popups close before the bookmark is added and the confirmation toast appears.
		owner.reader.dismissPopups();
		owner.reader.addBookmark();
		Toast.makeText(owner.reader, "书签添加成功", Toast.LENGTH_SHORT).show();
	}
}
