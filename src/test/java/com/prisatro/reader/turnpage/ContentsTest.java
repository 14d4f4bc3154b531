/*
 * Tests the contents screen the reader opens from its menu: a tab host whose pager holds a chapter
 * list and, on tab B, an embedded bookmarks activity. Picking an unlocked chapter or a bookmark
 * finishes the screen, and the reader acts on it once the test hands back RESULT_OK; a locked
 * chapter only toasts. Long-pressing a bookmark offers deleting that one or clearing all of the
 * book's bookmarks, checked through ReadingStore.
 */
package com.prisatro.reader.turnpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.storage.ReadingStore;
import com.prisatro.reader.menu.MenuContentActivity;
import com.prisatro.reader.menu.SubBookMarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContentsTest {

	private ReadBookActivity reader;
	private Intent contentsIntent;

	/** Menu item 4, then the contents screen that it started. */
	private MenuContentActivity openContents() {
		ReaderFixture.clickMenuItem(reader, 3);
		// The started intent is kept so returnToReader can answer that same request.
		contentsIntent = shadowOf(reader).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(MenuContentActivity.class, contentsIntent).setup().get();
	}

	private void returnToReader() {
		// The result data is null, so what the reader does next comes from state set elsewhere,
		// not from this result.
		shadowOf(reader).receiveResult(contentsIntent, Activity.RESULT_OK, null);
	}

	/**
	 * Walks the view tree depth first and collects every ListView; a list's own children are not
	 * searched.
	 */
	private static void collectLists(View view, List<ListView> lists) {
		if (view instanceof ListView) {
			lists.add((ListView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectLists(((ViewGroup) view).getChildAt(i), lists);
			}
		}
	}

	/** The pager's list whose first row has this key: TEXT_CHAPTER only on the bookmarks page. */
	private static ListView page(MenuContentActivity contents, boolean bookmarks) {
		List<ListView> lists = new ArrayList<ListView>();
		collectLists(contents.findViewById(R.id.viewpager), lists);
		for (ListView list : lists) {
			// Empty lists are skipped, since they have no first row to tell the two pages apart.
			if (list.getAdapter().getCount() > 0
					&& ((Map<?, ?>) list.getAdapter().getItem(0)).containsKey("TEXT_CHAPTER") == bookmarks) {
				return list;
			}
		}
		throw new AssertionError("no such page");
	}

	@Test
	public void chaptersOpenUnlessLockedAndTitleBarReturns() {
		// Index 0 opens book 1, whose title and chapters_1 titles are checked below.
		reader = ReaderFixture.open(0).get();
		MenuContentActivity contents = openContents();
		assertEquals("青石镇旧事", ((TextView) contents.findViewById(R.id.title_textView)).getText());
		TabHost tabs = (TabHost) contents.findViewById(R.id.tabhost);
		// The B tab's content is an intent for SubBookMarkActivity, so the bookmarks page runs as
		// its own activity.
		assertEquals(SubBookMarkActivity.class.getName(), shadowOf(shadowOf(tabs).getSpecByTag("B"))
				.getContentAsIntent().getComponent().getClassName());
		ListView chapters = page(contents, false);
		String[] titles = reader.getResources().getStringArray(R.array.chapters_1);
		assertEquals(titles.length, chapters.getAdapter().getCount());
		assertEquals(titles[2], ((Map<?, ?>) chapters.getAdapter().getItem(2)).get("TEXT_CONTENT"));

		// the tab is an embedded activity: its finish ends the contents screen
		Activity tab = (Activity) chapters.getContext();
		// Position 5 is chapter 6, past the free chapters of a book not unlocked, so it only
		// toasts and the tab stays open.
		chapters.performItemClick(null, 5, 5);
		assertEquals("本书此部分章节还未激活，请先在“积分管理”界面激活后再阅读！", ShadowToast.getTextOfLatestToast());
		assertFalse(tab.isFinishing());

		// Position 2 opens chapter 3 at its first page once the reader gets the result.
		chapters.performItemClick(null, 2, 2);
		assertTrue(tab.isFinishing());
		returnToReader();
		assertEquals(3, reader.getCurrentChapter());
		assertEquals(0, reader.getCurrentPage());

		contents = openContents();
		// Tapping the title bar only closes the screen; the reader stays in chapter 3.
		contents.findViewById(R.id.list_title).performClick();
		assertTrue(contents.isFinishing());
		returnToReader();
		assertEquals(3, reader.getCurrentChapter());
	}

	@Test
	public void bookmarksJumpAndLongPressDeletesOrClears() {
		reader = ReaderFixture.open(0).get();
		// The first bookmark is taken after a touch, at whatever page that lands on, and the jump
		// must come back to that page.
		ReaderFixture.touch(reader, true);
		int mark = reader.getCurrentPage();
		ReaderFixture.addBookmark(reader);
		// The next two bookmarks are in chapter 2, so book 1's list holds three rows.
		reader.gotoChapter(2);
		ReaderFixture.addBookmark(reader);
		ReaderFixture.addBookmark(reader);

		ListView bookmarks = page(openContents(), true);
		assertEquals(3, bookmarks.getAdapter().getCount());
		Map<?, ?> first = (Map<?, ?>) bookmarks.getAdapter().getItem(0);
		// Row 0 is the chapter 1 mark, labelled 第1章(回), with a percent and a non-empty time.
		assertEquals("第1章(回)", first.get("TEXT_CHAPTER"));
		assertTrue(((String) first.get("TEXT_PERCENT")).endsWith("%"));
		assertTrue(((String) first.get("TEXT_TIME")).length() > 0);
		bookmarks.performItemClick(null, 0, 0);
		returnToReader();
		assertEquals(1, reader.getCurrentChapter());
		assertEquals(mark, reader.getCurrentPage());

		bookmarks = page(openContents(), true);
		// The long-press listener is called directly for row 0; the positive button deletes that
		// one bookmark, leaving 2 for book 1.
		bookmarks.getOnItemLongClickListener().onItemLongClick(bookmarks, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// A separate store on the reader's context reads the same database to count rows.
		ReadingStore store = new ReadingStore(reader);
		assertEquals(2, store.listBookmarks(1).size());
		returnToReader();

		bookmarks = page(openContents(), true);
		bookmarks.getOnItemLongClickListener().onItemLongClick(bookmarks, null, 1, 1);
		// The negative button clears every bookmark of the book.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, store.listBookmarks(1).size());
		store.close();
	}
}
