/*
 * Robolectric tests that open the reader by shelf position and check the text it draws, how
 * forward and backward touches move through pages and chapters, what a reopened book keeps, and
 * how bookmarks are saved and listed. Each test drives the reader through ReaderFixture, so a
 * touch is one ACTION_DOWN near the right or left edge, and drawn text is captured by a recording
 * canvas. Shelf position p opens book p + 1. getCurrentPage is compared with file lengths and
 * bookmark marks, so it holds a position within the chapter file, not a page count.
 */
package com.prisatro.reader.turnpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.prisatro.jyxsqj.storage.Bookmark;
import com.prisatro.jyxsqj.storage.ReadingStore;
import com.prisatro.reader.menu.SubBookMarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReadBookActivityTest {

	@Test
	public void readDrawsEachBooksTitleAndChapterText() throws Exception {
		// The first drawn text is the header: book title, current chapter and chapter count.
		String[] titles = {"青石镇旧事  第1章(共6章)", "雨巷茶馆  第1章(共6章)"};
		for (int position = 0; position < 2; position++) {
			ReadBookActivity reader = ReaderFixture.open(position).get();
			List<String> texts = ReaderFixture.drawnTexts(reader);
			assertEquals(titles[position], texts.get(0));
			// Position 0 reads "1_1.vshtf" and position 1 reads "2_1.vshtf": the book number, then
			// the chapter number.
			String asset = (position + 1) + "_1.vshtf";
			// Only the asset's first line is read, and it must match the first body line drawn on
			// page one.
			String chapter = new BufferedReader(new InputStreamReader(reader.getAssets().open(asset), "UTF-8")).readLine();
			assertEquals(chapter, texts.get(1));
			assertTrue(texts.contains("0%"));
			assertTrue(reader.timeText.matches("\\d\\d:\\d\\d"));
			assertTrue(texts.contains(reader.timeText));
			// Level 45 of scale 50 gives 45 / 50 = 90%, which the footer shows once the main
			// looper delivers the broadcast.
			reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
			ShadowLooper.idleMainLooper();
			assertTrue(ReaderFixture.drawnTexts(reader).contains("电量90%"));
			// Opening a chapter leaves a copy of its asset under the app's external files
			// directory.
			assertTrue(new File(Environment.getExternalStorageDirectory(),
					"Android/data/com.hwz.reader/files/" + asset).exists());
			// the page was really drawn: the title row holds more than the background colour
			int corner = reader.frontBitmap.getPixel(0, 0);
			// Row 22 is scanned until a pixel differs from the top-left corner, which is taken as
			// the background colour.
			boolean inked = false;
			for (int x = 0; x < reader.screenWidth && !inked; x++) {
				inked = reader.frontBitmap.getPixel(x, 22) != corner;
			}
			assertTrue(inked);
		}
	}

	@Test
	public void touchesTurnPagesAndChaptersWithinTheirBounds() {
		ReadBookActivity reader = ReaderFixture.open(2).get();
		// A backward touch on the first page of chapter 1 has nowhere to go, so the chapter stays
		// 1 and the position stays 0.
		ReaderFixture.touch(reader, false);
		assertEquals(1, reader.getCurrentChapter());
		assertEquals(0, reader.getCurrentPage());

		ReaderFixture.touch(reader, true);
		int second = reader.getCurrentPage();
		assertTrue(second > 0);
		ReaderFixture.touch(reader, false);
		assertEquals(0, reader.getCurrentPage());

		// Forward touches run through chapter 1 until it rolls over to the start of chapter 2.
		while (reader.getCurrentChapter() == 1) {
			ReaderFixture.touch(reader, true);
		}
		assertEquals(2, reader.getCurrentChapter());
		assertEquals(0, reader.getCurrentPage());
		assertEquals("北山守林人  第2章(共6章)", ReaderFixture.drawnTexts(reader).get(0));
		ReaderFixture.touch(reader, false);
		assertEquals(1, reader.getCurrentChapter());

		// chapter 6 is past the free five and book 3 is not unlocked
		reader.gotoChapter(5);
		// Ten forward touches stay in chapter 5 and end with the activation toast.
		for (int i = 0; i < 10; i++) {
			ReaderFixture.touch(reader, true);
		}
		assertEquals(5, reader.getCurrentChapter());
		assertEquals("本书此部分章节还未激活，请先在“积分管理”界面激活后再阅读！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lastChapterOfAnUnlockedBookStopsAtItsEnd() {
		ReaderFixture.unlock(3);
		ReadBookActivity reader = ReaderFixture.open(2).get();
		reader.gotoChapter(5);
		// Reaching chapter 6 in three touches depends on the length of this book's chapter 5.
		ReaderFixture.touch(reader, true);
		ReaderFixture.touch(reader, true);
		ReaderFixture.touch(reader, true);
		assertEquals(6, reader.getCurrentChapter());
		for (int i = 0; i < 10; i++) {
			ReaderFixture.touch(reader, true);
		}
		int end = reader.getCurrentPage();
		// At the end of the last chapter, a touch returns false and changes neither the chapter
		// nor the position.
		assertFalse(ReaderFixture.touch(reader, true));
		assertEquals(6, reader.getCurrentChapter());
		assertEquals(end, reader.getCurrentPage());
	}

	@Test
	public void reopeningABookResumesItsChapterPositionAndSettings() {
		ActivityController<ReadBookActivity> first = ReaderFixture.open(4);
		ReadBookActivity reader = first.get();
		reader.gotoChapter(2);
		ReaderFixture.touch(reader, true);
		int position = reader.getCurrentPage();
		reader.setTextSize(30);
		reader.setBgMode(4);
		reader.setSideOn(false);
		reader.setSpaceHeight(5);
		reader.setBrightness(40);
		// The chapter, position and settings must survive this pause, stop and destroy. Brightness
		// 40 comes back as a window brightness of 0.4.
		first.pause().stop().destroy();

		ReadBookActivity again = ReaderFixture.open(4).get();
		assertEquals(2, again.getCurrentChapter());
		assertEquals(position, again.getCurrentPage());
		assertEquals(30f, again.textSize, 0f);
		assertEquals(4, again.getBgMode());
		assertFalse(again.sideOn);
		assertEquals(5, again.spaceHeight);
		assertEquals(0.4f, again.getWindow().getAttributes().screenBrightness, 0.001f);

		// Position 5 opens at chapter 1, position 0, so the saved position belongs only to the
		// book at position 4.
		ReadBookActivity other = ReaderFixture.open(5).get();
		assertEquals(1, other.getCurrentChapter());
		assertEquals(0, other.getCurrentPage());
	}

	@Test
	public void addBookmarkBarSavesRowsListedWithTheirPercent() {
		ReadBookActivity reader = ReaderFixture.open(6).get();
		ReaderFixture.touch(reader, true);
		// The first line is read before the bookmark is added, because the stored content is that
		// line followed by " ......".
		String firstLine = reader.pageRenderer.getFirstLine();
		int mark = reader.getCurrentPage();
		ReaderFixture.addBookmark(reader);
		assertFalse(reader.menuPopup.isShowing());
		assertFalse(reader.activePopup.isShowing());
		assertEquals("书签添加成功", ShadowToast.getTextOfLatestToast());
		ReaderFixture.touch(reader, true);
		ReaderFixture.addBookmark(reader);

		ReadingStore store = new ReadingStore(reader);
		// Position 6 stores its bookmarks under book 7, and row 0 is the first bookmark added.
		List<Bookmark> rows = store.listBookmarks(7);
		store.close();
		assertEquals(2, rows.size());
		Bookmark row = rows.get(0);
		assertEquals(1, row.chapter);
		assertEquals(firstLine + " ......", row.content);
		assertEquals(mark, row.mark);
		assertEquals(reader.pageRenderer.getFileLength(), row.fileLength);
		assertNotEquals(rows.get(0).mark, rows.get(1).mark);

		SubBookMarkActivity tab = Robolectric.buildActivity(SubBookMarkActivity.class).setup().get();
		ListView list = tab.getListView();
		assertEquals(2, list.getAdapter().getCount());
		// Two decimal places of mark / fileLength × 100: for example, a mark of 1000 in a file of
		// length 8000 gives "12.50%".
		String percent = String.format("%.2f%%", (float) mark / row.fileLength * 100);
		assertEquals(percent, ((Map<?, ?>) list.getAdapter().getItem(0)).get("TEXT_PERCENT"));
	}
}
