/*
 * Wraps one writable connection to the book database and uses it for all progress and bookmark
 * reads and writes. The constructor opens it through BookDbHelper, which creates the tables on
 * first use. Every method then uses that connection until close is called. Each book's bookmarks
 * live in a table named from BOOK_MARK_TABLE_PREFIX plus the book id, so a bookId outside 1 to 14
 * names a table that onCreate never made.
 */
package com.prisatro.jyxsqj.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ReadingStore
{

    public ReadingStore(Context context)
    {
        dbHelper = new BookDbHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    /**
	 * 关闭数据库 
	 */
	public final void close() {
		db.close();
	}
    
    /**
     * 删除书所有书签
     * @param bookId  书本编号
     */
    public final void deleteBookmarks(int bookId) {
    	// The null where clause removes every row of that book's table; the table itself stays.
    	db.delete(BookDbHelper.BOOK_MARK_TABLE_PREFIX + bookId, null, null );
    }
    
    /**
     * 删除书签
     * @param bookId  书本编号
     * @param id  书签ID
     */
    public final void deleteBookmark(int bookId, String id) {
    	String sql = "id = ?";
    	// The id is bound as a parameter rather than joined into the SQL text.
    	db.delete(BookDbHelper.BOOK_MARK_TABLE_PREFIX + bookId, sql, new String[] { id });
    }
    
    /**
	 * 列出全部书签
	 */
	public final List listBookmarks(int bookId) {
		ArrayList bookmarks = new ArrayList();
		// Column indexes are looked up by name on each row, so the table's column order does not
		// matter here.
		Cursor cursor = db.rawQuery("SELECT * FROM " + BookDbHelper.BOOK_MARK_TABLE_PREFIX + bookId, null);
		while (cursor.moveToNext()) {
			Bookmark bm = new Bookmark();
			bm.id = cursor.getInt(cursor.getColumnIndex("id"));
			bm.chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
			bm.content = cursor.getString(cursor.getColumnIndex("content"));
			bm.mark = cursor.getInt(cursor.getColumnIndex("mark"));
			bm.time = cursor.getString(cursor.getColumnIndex("time"));
			bm.fileLength = cursor.getInt(cursor.getColumnIndex("file_length"));
			bookmarks.add(bm);
		}
		cursor.close();
		return bookmarks;
	}
    
    /**
     * 增加书签
     * @param bookMark 书签
     * @param bookId  书本编号
     */
    public final void addBookmark(Bookmark bookMark, int bookId) {
		// If execSQL throws, setTransactionSuccessful is never reached and endTransaction rolls
		// the insert back.
		db.beginTransaction();
		try {
			// The null in the AUTOINCREMENT id column lets SQLite assign the id. The five bound
			// values must follow the table's column order: chapter, content, mark, time,
			// file_length.
			db.execSQL("INSERT INTO " + BookDbHelper.BOOK_MARK_TABLE_PREFIX + bookId + " VALUES(null,?, ?, ?, ?,?)", 
					new Object[] { bookMark.chapter, bookMark.content, bookMark.mark, bookMark.time, bookMark.fileLength });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

    /**
     * 保存阅读进度
     */
    public final void saveProgress(BookProgress book){
    	try {
	    	// This is an UPDATE only, so it changes a row only for book ids that onCreate seeded,
	    	// which are 1 to 14.
	    	db.execSQL("UPDATE " + BookDbHelper.BOOK_PROGRESS_TABLE + " SET book_chap = ?, book_mark = ? WHERE book_id = ?",
					new Object[] { book.chapter, book.mark, book.bookId });
    	} catch (SQLException e) {
    		// SQL errors are printed and swallowed, so callers get no sign of a failed save.
    		e.printStackTrace();
    	}
    }
    /**
	 * 加载进度
	 */
	public final BookProgress loadProgress(int no) {
		BookProgress book = new BookProgress(no);
		// Scans every progress row and keeps the one whose book_id equals no. If none matches, the
		// BookProgress is returned as its constructor built it.
		Cursor cursor = db.rawQuery("SELECT * FROM " + BookDbHelper.BOOK_PROGRESS_TABLE,
				null);
		while (cursor.moveToNext()) {
			if (cursor.getInt(cursor.getColumnIndex("book_id")) == no) {
				book.chapter = cursor.getInt(cursor.getColumnIndex("book_chap"));
				book.mark = cursor.getInt(cursor.getColumnIndex("book_mark"));
				break;
			}
		}
		cursor.close();
		return book;
	}

	private BookDbHelper dbHelper;
	private SQLiteDatabase db;
}
