package com.prisatro.reader.turnpage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 读取章节文件，排版并绘制一页：背景、标题、正文、进度、时间和电量。
 * Positions are character offsets into the chapter's text.
 */
final class PageRenderer {
	//标题栏和页脚的高度及字号
	private static final int INFO_HEIGHT = 40;
	private static final int INFO_SIZE = 16;

	private final int width;
	private final int height;
	private String text = "";
	private int position;//本页开始的位置
	private int pageEnd;//下一页开始的位置
	private List<String> lines;//本页各行；为null时要重新排版
	private boolean noNextPage;
	private boolean noPrevPage;
	private int spaceHeight;
	private boolean sideOn;
	private Bitmap background;
	private int bgMode;
	private String title = "";
	private String time = "";
	private int batteryLevel = -1;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	PageRenderer(int width, int height) {
		this.width = width;
		this.height = height;
		infoPaint.setTextSize(INFO_SIZE);
	}

	/**
	 * Reads the whole chapter file as UTF-8 text and starts at its beginning.
	 */
	void openFile(String path) throws IOException {
		File file = new File(path);
		byte[] data = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(data);
		} finally {
			in.close();
		}
		text = new String(data, "UTF-8");
		setPosition(0);
	}

	int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
		lines = null;
	}

	int getFileLength() {
		return text.length();
	}

	/**
	 * 阅读进度，0到1
	 */
	float getProgress() {
		return (float) position / text.length();
	}

	void setTextSize(float size) {
		textPaint.setTextSize(size);
		lines = null;
	}

	void setSpaceHeight(int height) {
		spaceHeight = height;
		lines = null;
	}

	void setSideOn(boolean on) {
		sideOn = on;
		lines = null;
	}

	/**
	 * Moves the page to this fraction (0 to 1) of the chapter.
	 */
	void setProgress(float fraction) {
		setPosition((int) (fraction * text.length()));
	}

	void setBackground(Bitmap bitmap, int mode) {
		background = bitmap;
		bgMode = mode;
	}

	void setTitle(String title) {
		this.title = title;
	}

	void setTime(String time) {
		this.time = time;
	}

	void setBatteryLevel(int level) {
		batteryLevel = level;
	}

	private int margin() {
		return sideOn ? 30 : 10;
	}

	private int lineHeight() {
		return (int) textPaint.getTextSize() + spaceHeight;
	}

	private int linesPerPage() {
		return Math.max(1, (height - 2 * INFO_HEIGHT) / lineHeight());
	}

	/**
	 * End of the line that starts at start: as much as fits the width, up to the paragraph's end
	 * or limit.
	 */
	private int lineEnd(int start, int limit) {
		int newline = text.indexOf('\n', start);
		int paragraphEnd = newline < 0 || newline > limit ? limit : newline;
		int count = textPaint.breakText(text, start, paragraphEnd, true, width - 2 * margin(), null);
		return start + Math.max(count, Math.min(1, paragraphEnd - start));
	}

	/**
	 * Start of the line after one that ends at end: past the newline that ends a paragraph.
	 */
	private int nextLineStart(int end) {
		return end < text.length() && text.charAt(end) == '\n' ? end + 1 : end;
	}

	/**
	 * 从当前位置按当前设置排版本页
	 */
	void refresh() {
		lines = new ArrayList<String>();
		int start = position;
		while (start < text.length() && lines.size() < linesPerPage()) {
			int end = lineEnd(start, text.length());
			lines.add(text.substring(start, end));
			start = nextLineStart(end);
		}
		pageEnd = start;
	}

	private List<String> lines() {
		if (lines == null) {
			refresh();
		}
		return lines;
	}

	void nextPage() throws IOException {
		lines();
		noNextPage = pageEnd >= text.length();
		if (!noNextPage) {
			setPosition(pageEnd);
		}
	}

	/**
	 * Lays the paragraphs before the page out again and starts one page's lines earlier.
	 */
	void prevPage() throws IOException {
		noPrevPage = position <= 0;
		if (noPrevPage) {
			return;
		}
		LinkedList<Integer> starts = new LinkedList<Integer>();
		int end = position;
		while (end > 0 && starts.size() < linesPerPage()) {
			int paragraph = text.lastIndexOf('\n', end - 2) + 1;
			List<Integer> paragraphStarts = new ArrayList<Integer>();
			for (int start = paragraph; start < end; start = nextLineStart(lineEnd(start, end))) {
				paragraphStarts.add(start);
			}
			starts.addAll(0, paragraphStarts);
			end = paragraph;
		}
		setPosition(starts.get(Math.max(0, starts.size() - linesPerPage())));
	}

	/**
	 * True when the last nextPage() found no further page in the chapter.
	 */
	boolean isLastPage() {
		return noNextPage;
	}

	/**
	 * True when the last prevPage() found no earlier page in the chapter.
	 */
	boolean isFirstPage() {
		return noPrevPage;
	}

	String getFirstLine() {
		List<String> page = lines();
		return page.isEmpty() ? "" : page.get(0);
	}

	/**
	 * 绘制背景、标题、正文、进度、时间和电量；夜间背景（7到9）用浅色字
	 */
	void draw(Canvas canvas) {
		List<String> page = lines();
		canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
		int color = bgMode >= 7 ? Color.LTGRAY : Color.BLACK;
		textPaint.setColor(color);
		infoPaint.setColor(color);
		int left = margin();
		canvas.drawText(title, left, INFO_HEIGHT - 12, infoPaint);
		int y = INFO_HEIGHT;
		for (String line : page) {
			y += lineHeight();
			canvas.drawText(line, left, y - spaceHeight, textPaint);
		}
		int bottom = height - 12;
		canvas.drawText((int) (getProgress() * 100) + "%", left, bottom, infoPaint);
		canvas.drawText(time, (width - infoPaint.measureText(time)) / 2, bottom, infoPaint);
		if (batteryLevel >= 0) {//电量未知时不画
			String battery = "电量" + batteryLevel + "%";
			canvas.drawText(battery, width - left - infoPaint.measureText(battery), bottom, infoPaint);
		}
	}
}
