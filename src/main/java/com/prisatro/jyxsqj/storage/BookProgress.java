/*
 * Holds a reading position for one book as plain public fields: the book's id, a chapter number
 * and a mark.
 */
package com.prisatro.jyxsqj.storage;

public final class BookProgress
{

    /**
     * A new position starts at chapter 1 with mark 0.
     */
    public BookProgress(int no)
    {
    	this.bookId = no;
    	this.chapter = 1;
    	this.mark = 0;
    }
    
    public BookProgress(int no, int chapterNo, int markNo)
    {
        bookId = no;
        chapter = chapterNo;
        mark = markNo;
    }
    
    /**
     * Leaves all three fields at 0, so chapter is 0 here rather than 1.
     */
    public BookProgress()
    {
    }

    public int bookId;
    public int chapter;
    public int mark;
}
