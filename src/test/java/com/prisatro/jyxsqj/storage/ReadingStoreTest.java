/*
 * Checks ReadingStore on a fresh Robolectric database per test: each of the 14 books starts with a
 * progress row at chapter 1 and mark 0, and saving one book's progress leaves the others alone.
 * Bookmarks are kept per book number, deleted one at a time by id, or cleared for one book.
 */
package com.prisatro.jyxsqj.storage;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingStoreTest {

	private ReadingStore store;

	@Before
	public void open() {
		store = new ReadingStore(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		// Closes the store so each test ends with its database connection released.
		store.close();
	}

	@Test
	public void everyBookHasAProgressRowAndSavingChangesOnlyItsOwn() {
		// Only book 3 is saved before the check, so the other 13 must still read the seeded 1 and
		// 0.
		store.saveProgress(new BookProgress(3, 4, 120));
		for (int book = 1; book <= 14; book++) {
			BookProgress progress = store.loadProgress(book);
			assertEquals(book == 3 ? 4 : 1, progress.chapter);
			assertEquals(book == 3 ? 120 : 0, progress.mark);
		}
		for (int book = 1; book <= 14; book++) {
			store.saveProgress(new BookProgress(book, 2, book * 10));
		}
		for (int book = 1; book <= 14; book++) {
			assertEquals(book * 10, store.loadProgress(book).mark);
		}
	}

	@Test
	public void deletingOneBookmarkKeepsTheOthersAndClearingEmptiesOnlyThatBook() {
		for (int mark = 10; mark <= 30; mark += 10) {
			// The second argument picks the book's table: three marks go to book 5 and one to book
			// 6.
			store.addBookmark(new Bookmark(1, "line " + mark, mark, "2026/12/16  10:00:00", 500), 5);
		}
		store.addBookmark(new Bookmark(2, "other", 7, "2026/12/16  10:00:00", 300), 6);
		List<Bookmark> marks = store.listBookmarks(5);
		assertEquals(3, marks.size());
		// Rows come back in the order added, so index 1 is the mark of 20.
		assertEquals("line 20", marks.get(1).content);
		assertEquals(500, marks.get(1).fileLength);

		// The id is passed as a String, hence the concatenation with an empty string.
		store.deleteBookmark(5, "" + marks.get(1).id);
		marks = store.listBookmarks(5);
		assertEquals(2, marks.size());
		assertEquals(10, marks.get(0).mark);
		assertEquals(30, marks.get(1).mark);

		store.deleteBookmarks(5);
		assertEquals(0, store.listBookmarks(5).size());
		assertEquals(1, store.listBookmarks(6).size());
	}
}
