/*
 * Writes a small chapter to the cache dir and lays it out on a page of 200 by 185 with text size
 * 25, spacing 10 and side margins, which gives three lines of five characters. The tests check
 * page starts going forward and back, layout after settings change, and progress as position over
 * text length.
 */
package com.prisatro.reader.turnpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageRendererTest {

	/**
	 * Title, an empty line, a paragraph of 30 characters and one of 4, each ending in a newline:
	 * 40 characters in all, the paragraph spanning 4 to 33.
	 */
	private static final String TEXT = "标题\n\n一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十\n甲乙丙丁\n";
	private PageRenderer renderer;

	@Before
	public void openChapter() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chapter.vshtf");
		FileOutputStream out = new FileOutputStream(file);
		out.write(TEXT.getBytes("UTF-8"));
		out.close();
		// 200 wide with side margins on leaves 140: five characters of 25 a line
		renderer = new PageRenderer(200, 80 + 3 * 35);
		renderer.setTextSize(25);
		renderer.setSpaceHeight(10);
		renderer.setSideOn(true);
		// Opening resets the position to 0; the settings above take effect at the first layout.
		renderer.openFile(file.getPath());
	}

	/** The first lines of every page from the start, turning forward to the end. */
	private List<String> pagesForward() throws Exception {
		List<String> pages = new ArrayList<String>();
		// The current start is recorded before each turn, and the loop ends once a turn finds no
		// further page, so the last page is recorded exactly once.
		do {
			pages.add(renderer.getPosition() + ":" + renderer.getFirstLine());
			renderer.nextPage();
		} while (!renderer.isLastPage());
		return pages;
	}

	@Test
	public void pagesBreakAtWidthAndParagraphsAndTurnBackToTheSameStarts() throws Exception {
		List<String> forward = pagesForward();
		// title, blank line, 一二三四五 | 六七八九十 一二三四五 六七八九十 | 一二三四五 六七八九十 甲乙丙丁
		assertEquals("[0:标题, 9:六七八九十, 24:一二三四五]", forward.toString());
		// A turn on the last page leaves the position at that page's start, 24.
		assertEquals(24, renderer.getPosition());

		List<String> backward = new ArrayList<String>();
		// Turning back from 24 gives 9, then 0; the turn at 0 sets isFirstPage and stops the loop.
		// Inserting at index 0 keeps the list in forward order.
		while (true) {
			renderer.prevPage();
			if (renderer.isFirstPage()) {
				break;
			}
			backward.add(0, renderer.getPosition() + ":" + renderer.getFirstLine());
		}
		assertEquals("[0:标题, 9:六七八九十]", backward.toString());
		assertEquals(0, renderer.getPosition());
	}

	@Test
	public void layoutStartsAtAnyPositionAndFollowsTheSettings() throws Exception {
		// Position 6 is mid-paragraph: the line starts at 三 and still takes five characters.
		renderer.setPosition(6);
		renderer.refresh();
		assertEquals("三四五六七", renderer.getFirstLine());

		// Without side margins the width is 180, room for seven characters of 25.
		renderer.setSideOn(false);
		renderer.refresh();
		assertEquals("三四五六七八九", renderer.getFirstLine());

		renderer.setSideOn(true);
		renderer.setSpaceHeight(0);
		renderer.setPosition(0);
		// four lines of 25 now fit: the second page starts one line later
		renderer.nextPage();
		// Four lines from 0 are 标题, the empty line, 4 to 9 and 9 to 14, so page two starts at 14.
		assertEquals(14, renderer.getPosition());
	}

	@Test
	public void progressIsThePositionsShareAndJumpMovesThere() throws Exception {
		assertEquals(0f, renderer.getProgress(), 0f);
		renderer.setProgress(0.5f);
		// Half of 40 is 20, mid-line; nextPage from there lays out 20–25, 25–30 and 30–34, then
		// moves to 35, past half but not the last page.
		assertEquals(TEXT.length() / 2, renderer.getPosition());
		assertEquals(0.5f, renderer.getProgress(), 0.02f);
		assertEquals(TEXT.length(), renderer.getFileLength());
		renderer.nextPage();
		assertTrue(renderer.getProgress() > 0.5f);
		assertFalse(renderer.isLastPage());
	}
}
