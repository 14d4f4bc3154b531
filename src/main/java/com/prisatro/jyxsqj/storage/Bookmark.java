/*
 * Holds one bookmark row as public fields; the five-argument constructor fills every field except
 * id, which stays 0 until assigned, and the empty one leaves all at defaults.
 */
package com.prisatro.jyxsqj.storage;

/**
 * One bookmark: a row of a bookmark_N table.
 */
public final class Bookmark
{

    public Bookmark()
    {
    }

    public Bookmark(int chapterNo, String text, int markNo, String timeText, int length)
    {
        chapter = chapterNo;
        content = text;
        mark = markNo;
        time = timeText;
        fileLength = length;
    }

    public int id;
    public int chapter;
    public String content;
    public int mark;
    public String time;
    public int fileLength;
}
