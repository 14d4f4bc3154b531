/*
 * Keeps app-wide reading state in the Application object: the current book and chapter, and what
 * the contents screen asks the reader to do when it returns. Book names and chapter titles are
 * looked up from resources by bookNumber on every call, so they follow setBookNumber at once.
 */
package com.prisatro.jyxsqj.tool;

import android.app.Application;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.storage.ReadingStore;

/**
 * 全局变量：当前书本、章节，以及目录界面返回阅读界面时要做的事。
 * Book names come from the book_names array, chapter titles from chapters_N.
 */
public class Whole extends Application {

	/**
	 * Chapters up to this number can be read without unlocking the book.
	 */
	private static final int FREE_CHAPTERS = 5;

	private int bookNumber = 1;//书本编号，1到14
	private int chapter = 1;//当前章节
	private int returnAction;//1：打开选中章节，2：跳到书签，0：无
	private boolean chapterChanged;//书签跳转是否换章
	private int jumpPosition;//书签跳转的位置
	private ReadingStore source;//书签页打开的数据库
	private int bgMode;//阅读背景

	public int getBookNumber() {
		return bookNumber;
	}

	public void setBookNumber(int bookNumber) {
		this.bookNumber = bookNumber;
	}

	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public String getBookName() {
		// bookNumber counts from 1 and the array from 0, so book 3 reads entry 2; a number past
		// the array's end throws ArrayIndexOutOfBoundsException.
		return getResources().getStringArray(R.array.book_names)[bookNumber - 1];
	}

	public String[] getChapters() {
		// The array is found by name at run time, so book 3 reads chapters_3; getIdentifier gives
		// 0 when no such array exists, and getStringArray then throws.
		return getResources().getStringArray(getResources().getIdentifier(
				"chapters_" + bookNumber, "array", getPackageName()));
	}

	public int getChapterCount() {
		// The array is fetched again on each call rather than cached.
		return getChapters().length;
	}

	public int getFreeChapterCount() {
		return FREE_CHAPTERS;
	}

	public int getReturnAction() {
		return returnAction;
	}

	public void setReturnAction(int returnAction) {
		this.returnAction = returnAction;
	}

	public boolean isChapterChanged() {
		return chapterChanged;
	}

	public void setChapterChanged(boolean chapterChanged) {
		this.chapterChanged = chapterChanged;
	}

	public int getJumpPosition() {
		return jumpPosition;
	}

	public void setJumpPosition(int jumpPosition) {
		this.jumpPosition = jumpPosition;
	}

	public ReadingStore getSource() {
		return source;
	}

	public void setSource(ReadingStore source) {
		this.source = source;
	}

	public void setBgMode(int bgMode) {
		this.bgMode = bgMode;
	}
}
