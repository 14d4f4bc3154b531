/*
 * Drives the points screen under Robolectric. It is opened from the shelf's top-right button and
 * shows a balance of 50, also after being built again. Its activate button checks the typed book
 * number before spending 100 points to unlock that book. The unlock is read back from the
 * adSeeting preferences and through ReadBookActivity, whose BOOK_NUMBER extra counts from 0.
 */
package com.prisatro.jyxsqj.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.ui.BookShelfActivity;
import com.prisatro.reader.turnpage.ReadBookActivity;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetScoresActivityTest {

	private GetScoresActivity scores;

	/**
	 * Types the text into the number field and taps activate; callers check the toast and the
	 * balance.
	 */
	private void activate(String book) {
		((EditText) scores.findViewById(R.id.editText)).setText(book);
		scores.findViewById(R.id.activate).performClick();
	}

	private int balance() {
		return PointsManager.getInstance(scores).queryPoints();
	}

	/**
	 * Reads the unlock flag straight from the preferences under key book_N, with false when it is
	 * absent.
	 */
	private boolean unlocked(int book) {
		return scores.getSharedPreferences("adSeeting", Context.MODE_PRIVATE).getBoolean("book_" + book, false);
	}

	@Test
	public void pointsScreenStartsAtFiftyAndUnlocksABookForAHundred() {
		BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
		shelf.findViewById(R.id.btn_rightTop).performClick();
		Intent intent = shadowOf(shelf).getNextStartedActivity();
		ActivityController<GetScoresActivity> first = Robolectric.buildActivity(GetScoresActivity.class, intent).setup();
		scores = first.get();
		TextView shown = (TextView) scores.findViewById(R.id.showScores);
		assertEquals("您的积分余额为:50", shown.getText().toString());
		assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) scores.findViewById(R.id.editText)).getInputType());
		first.pause().stop().destroy();
		// A second screen built from the same intent must still show 50, so opening again does not
		// add the starting points on top.
		scores = Robolectric.buildActivity(GetScoresActivity.class, intent).setup().get();
		shown = (TextView) scores.findViewById(R.id.showScores);
		assertEquals("您的积分余额为:50", shown.getText().toString());

		scores.findViewById(R.id.showAds).performClick();
		// Opening the offers wall only logs under the OffersManager tag here and must leave the
		// balance unchanged.
		assertEquals("showOffersWall", ShadowLog.getLogsForTag("OffersManager").get(0).msg);
		assertEquals(50, balance());

		activate("");
		assertEquals("请先输入书本编号！", ShadowToast.getTextOfLatestToast());
		// Zero, 15 and an eleven-digit number all get the range toast; the last does not fit in an
		// int, yet must still end in the toast rather than an exception.
		activate("0");
		assertEquals("请输入1~14之间的数！", ShadowToast.getTextOfLatestToast());
		activate("15");
		assertEquals("请输入1~14之间的数！", ShadowToast.getTextOfLatestToast());
		activate("99999999999");
		assertEquals("请输入1~14之间的数！", ShadowToast.getTextOfLatestToast());
		// With 50 points a book costing 100 is refused, and neither the flag nor the balance
		// changes.
		activate("3");
		assertEquals("对不起，您的积分余额不足！", ShadowToast.getTextOfLatestToast());
		assertFalse(unlocked(3));
		assertEquals(50, balance());

		// Awarding 100 makes 150; activating book 3 spends 100, leaving 50, and sets only that
		// book's flag.
		PointsManager.getInstance(scores).awardPoints(100);
		activate("3");
		assertEquals("本书已经永久激活成功，祝您阅读愉快！", ShadowToast.getTextOfLatestToast());
		assertEquals(50, balance());
		// After activation the label has a different text from the one at startup: it lacks 为.
		assertEquals("您的积分余额:50", shown.getText().toString());
		assertTrue(unlocked(3));
		assertFalse(unlocked(4));
		// A second activation of the same book is refused without charging again.
		activate("3");
		assertEquals("本书之前已经激活过，不需要再次激活，请选择其他书！", ShadowToast.getTextOfLatestToast());
		assertEquals(50, balance());

		// BOOK_NUMBER 2 opens book 3, so chapter 6, past the five free ones, opens only because
		// book 3 was unlocked; book 4, opened with 3, stays locked.
		ReadBookActivity book3 = Robolectric.buildActivity(ReadBookActivity.class,
				new Intent(scores, ReadBookActivity.class).putExtra("BOOK_NUMBER", 2)).setup().get();
		assertTrue(book3.isChapterUnlocked(6));
		ReadBookActivity book4 = Robolectric.buildActivity(ReadBookActivity.class,
				new Intent(scores, ReadBookActivity.class).putExtra("BOOK_NUMBER", 3)).setup().get();
		assertFalse(book4.isChapterUnlocked(6));
	}
}
