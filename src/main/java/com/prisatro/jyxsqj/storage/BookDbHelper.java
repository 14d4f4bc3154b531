/*
 * Creates the SQLite file readbook.db. It holds one progress table, seeded with a row for each
 * book 1 to 14, and one bookmark table per book, named bookmark_1 to bookmark_14. SQLiteOpenHelper
 * calls onCreate only when the database does not yet exist. onUpgrade is empty, so version 1 is
 * the only schema.
 */
package com.prisatro.jyxsqj.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookDbHelper extends SQLiteOpenHelper
{

    public BookDbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public final void onCreate(SQLiteDatabase database)
    {
        int i = 1;
        int j = 1;
        String text = "CREATE TABLE IF NOT EXISTS ";
        // Each seeded book starts at chapter 1 with mark 0.
        database.execSQL(text + BOOK_PROGRESS_TABLE + "(book_id INTEGER PRIMARY KEY , book_chap INTEGER, book_mark INTEGER)");
        //此处写入新数据
        for(i = 1; i <= 14; i++){
            database.execSQL("INSERT INTO " + BOOK_PROGRESS_TABLE + " VALUES(" + i + ", 1, 0)");
        }
        for( j = 1; j <= 14; j++)
        {
	        // Table names are built by concatenation, so ReadingStore must join the same prefix
	        // with the same 1 to 14 book number to reach them.
	        database.execSQL(text + BOOK_MARK_TABLE_PREFIX + j + 
	        		"(id INTEGER PRIMARY KEY AUTOINCREMENT,chapter INTEGER, content VARCHAR, mark INTEGER , time VARCHAR ,file_length INTEGER)");
        }
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
    
    public static final String DB_NAME =  "readbook.db";
    public static final String BOOK_PROGRESS_TABLE = "book_process";
    public static final String BOOK_MARK_TABLE_PREFIX = "bookmark_";
    public static final int DB_VERSION =  1;

}
