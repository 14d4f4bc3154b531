/*
 * Robolectric tests for the reader's menu. The menu key opens a six-item grid together with a
 * bookmark bar. Items 0 to 5 open the font size, style, brightness and jump popups, then the
 * contents screen and the about screen. Each test finds a popup's controls by id, clicks or moves
 * them as a user would, and reads back the reader fields, window brightness, toasts or started
 * activity they change. ReaderFixture.clickMenuItem idles the main looper after opening the menu
 * and again after the tap, so the popup is showing before it is searched.
 */
package com.prisatro.reader.turnpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.menu.MenuAboutActivity;
import com.prisatro.reader.menu.MenuContentActivity;
import com.prisatro.reader.menu.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderMenuTest {

	/**
	 * Searches only the popup's content view, so the id must belong to that popup's layout.
	 */
	private static View find(android.widget.PopupWindow popup, int id) {
		return popup.getContentView().findViewById(id);
	}

	/**
	 * Reads the icon bitmap's top-left pixel to tell the side switch's two states apart. The icon
	 * must hold a BitmapDrawable.
	 */
	private static int colour(ImageView icon) {
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void menuKeyOpensGridAndBookmarkBarAndClosesThem() {
		ReadBookActivity reader = ReaderFixture.open(0).get();
		reader.openOptionsMenu();
		ShadowLooper.idleMainLooper();
		assertTrue(reader.menuPopup.isShowing());
		assertTrue(reader.activePopup.isShowing());
		GridView grid = (GridView) reader.menuPopup.getContentView();
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("书签/目录", ((MenuItem) grid.getAdapter().getItem(3)).text);
		assertTrue(find(reader.activePopup, R.id.add_bookmark_ll) != null);

		// The menu key sent to the grid itself closes both the grid and the bookmark bar.
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(reader.menuPopup.isShowing());
		assertFalse(reader.activePopup.isShowing());
	}

	@Test
	public void fontSizeStepsWithinFifteenToThirtyFive() {
		ReadBookActivity reader = ReaderFixture.open(0).get();
		// This count is taken at the starting size of 25, to compare against larger and smaller
		// text later.
		int linesAt25 = ReaderFixture.drawnTexts(reader).size();
		ReaderFixture.clickMenuItem(reader, 0);
		assertTrue(reader.fontSizePopup.isShowing());
		View smaller = find(reader.fontSizePopup, R.id.font_imageViewSmall);
		View larger = find(reader.fontSizePopup, R.id.font_imageViewLarge);
		SeekBar bar = (SeekBar) find(reader.fontSizePopup, R.id.font_seekBar);
		// Each button steps the size by 1: 25 + 1 = 26, then 26 − 2 = 24.
		larger.performClick();
		assertEquals(26f, reader.textSize, 0f);
		smaller.performClick();
		smaller.performClick();
		assertEquals(24f, reader.textSize, 0f);
		// The seek bar at 100 sets the largest size, and the larger button then stays at 35
		// instead of passing it.
		bar.setProgress(100);
		larger.performClick();
		assertEquals(35f, reader.textSize, 0f);
		assertEquals("字体大小:35", ((TextView) find(reader.fontSizePopup, R.id.font_textView)).getText());
		// Larger text fits fewer lines, so fewer texts are drawn than at 25. At 15, more are
		// drawn.
		assertTrue(ReaderFixture.drawnTexts(reader).size() < linesAt25);
		// The seek bar at 0 sets the smallest size, and the smaller button holds it at 15.
		bar.setProgress(0);
		smaller.performClick();
		assertEquals(15f, reader.textSize, 0f);
		assertTrue(ReaderFixture.drawnTexts(reader).size() > linesAt25);
	}

	@Test
	public void styleSetsBackgroundSideMarginsAndSpacing() {
		ReadBookActivity reader = ReaderFixture.open(0).get();
		ReaderFixture.clickMenuItem(reader, 1);
		assertTrue(reader.backgroundPopup.isShowing());
		Gallery gallery = (Gallery) find(reader.backgroundPopup, R.id.mode_gallery);
		// Gallery item 3 selects background mode 3, and the style label names that theme.
		gallery.performItemClick(null, 3, 3);
		assertEquals(3, reader.getBgMode());
		assertEquals("阅读主题：夜之魅", ((TextView) find(reader.backgroundPopup, R.id.mode_textView_style)).getText());

		ImageView sideIcon = (ImageView) find(reader.backgroundPopup, R.id.mode_imageView_switch);
		int onColour = colour(sideIcon);
		// Each click flips sideOn and swaps the switch icon, so a second click restores the first
		// colour.
		find(reader.backgroundPopup, R.id.mode_side_change).performClick();
		assertFalse(reader.sideOn);
		assertNotEquals(onColour, colour(sideIcon));
		find(reader.backgroundPopup, R.id.mode_side_change).performClick();
		assertTrue(reader.sideOn);
		assertEquals(onColour, colour(sideIcon));

		// Line spacing starts at 10. One decrease gives 9, two increases give 11, and the seek bar
		// at 100 gives the maximum of 25.
		find(reader.backgroundPopup, R.id.space_decrease).performClick();
		assertEquals(9, reader.spaceHeight);
		find(reader.backgroundPopup, R.id.space_increase).performClick();
		find(reader.backgroundPopup, R.id.space_increase).performClick();
		assertEquals(11, reader.spaceHeight);
		((SeekBar) find(reader.backgroundPopup, R.id.space_seekBar)).setProgress(100);
		assertEquals(25, reader.spaceHeight);
	}

	@Test
	public void brightnessChangesWindowAndNightSwitchTogglesBackground() {
		ReadBookActivity reader = ReaderFixture.open(0).get();
		ReaderFixture.clickMenuItem(reader, 2);
		assertTrue(reader.brightnessPopup.isShowing());
		// The buttons move the brightness between 0.97 and 1.0. The seek bar at 0 gives a floor of
		// 0.01, not 0.
		find(reader.brightnessPopup, R.id.bright_imageViewSmall).performClick();
		assertEquals(0.97f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		find(reader.brightnessPopup, R.id.bright_imageViewLarge).performClick();
		assertEquals(1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		((SeekBar) find(reader.brightnessPopup, R.id.bright_seekBar)).setProgress(0);
		assertEquals(0.01f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

		View night = find(reader.brightnessPopup, R.id.bright_mode_change);
		// The night switch sets background mode 9, and a second click sets mode 1.
		night.performClick();
		assertEquals(9, reader.getBgMode());
		night.performClick();
		assertEquals(1, reader.getBgMode());
	}

	@Test
	public void jumpMovesBetweenChaptersAndWithinOneAndRecovers() {
		ReadBookActivity reader = ReaderFixture.open(0).get();
		// One forward touch gives a non-zero start position, which the recover button must restore
		// after all the jumps.
		ReaderFixture.touch(reader, true);
		int start = reader.getCurrentPage();
		ReaderFixture.clickMenuItem(reader, 4);
		assertTrue(reader.progressPopup.isShowing());
		View previous = find(reader.progressPopup, R.id.progress_previous_chapter);
		View next = find(reader.progressPopup, R.id.progress_next_chapter);
		SeekBar bar = (SeekBar) find(reader.progressPopup, R.id.progress_seekBar);

		// Previous on chapter 1 only shows a toast and leaves the chapter unchanged.
		previous.performClick();
		assertEquals("已经是第一章", ShadowToast.getTextOfLatestToast());
		assertEquals(1, reader.getCurrentChapter());
		// The bar maps to a position in the chapter file, so 50 gives fileLength / 2.
		bar.setProgress(50);
		assertEquals(reader.pageRenderer.getFileLength() / 2, reader.getCurrentPage());
		// Each arrow moves the bar by 1: 50 + 1 = 51, then two steps down give 49, which is
		// position (int) (0.49 × fileLength).
		find(reader.progressPopup, R.id.img_increase).performClick();
		assertEquals(51, bar.getProgress());
		find(reader.progressPopup, R.id.img_decrease).performClick();
		find(reader.progressPopup, R.id.img_decrease).performClick();
		assertEquals((int) (0.49f * reader.pageRenderer.getFileLength()), reader.getCurrentPage());

		// Next walks through the five free chapters. From chapter 5 it only shows the activation
		// toast, because book 1 is not unlocked here.
		for (int chapter = 2; chapter <= 5; chapter++) {
			next.performClick();
			assertEquals(chapter, reader.getCurrentChapter());
		}
		next.performClick();
		assertEquals(5, reader.getCurrentChapter());
		assertEquals("本书此部分章节还未激活，请先在“积分管理”界面激活后再阅读！", ShadowToast.getTextOfLatestToast());
		previous.performClick();
		assertEquals(4, reader.getCurrentChapter());

		// Recover returns to the chapter and position held before the first jump.
		find(reader.progressPopup, R.id.recover_button).performClick();
		assertEquals(1, reader.getCurrentChapter());
		assertEquals(start, reader.getCurrentPage());
	}

	@Test
	public void jumpPastTheLastChapterOfAnUnlockedBookToasts() {
		// Book 1 is unlocked before position 0 opens, so chapter 6 can be reached. There, next
		// only shows a toast.
		ReaderFixture.unlock(1);
		ReadBookActivity reader = ReaderFixture.open(0).get();
		reader.gotoChapter(6);
		ReaderFixture.clickMenuItem(reader, 4);
		find(reader.progressPopup, R.id.progress_next_chapter).performClick();
		assertEquals("已经是最后一章", ShadowToast.getTextOfLatestToast());
		assertEquals(6, reader.getCurrentChapter());
	}

	@Test
	public void aboutItemOpensAboutScreen() {
		ReadBookActivity reader = ReaderFixture.open(0).get();
		ReaderFixture.clickMenuItem(reader, 5);
		assertEquals(MenuAboutActivity.class.getName(),
				shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void contentsItemStartsContentsForRequest17() {
		ReadBookActivity reader = ReaderFixture.open(0).get();
		// Item 3 starts the contents screen for a result, with request code 17.
		ReaderFixture.clickMenuItem(reader, 3);
		ShadowActivity.IntentForResult started = shadowOf(reader).getNextStartedActivityForResult();
		assertEquals(17, started.requestCode);
		assertEquals(MenuContentActivity.class.getName(), started.intent.getComponent().getClassName());
	}
}
