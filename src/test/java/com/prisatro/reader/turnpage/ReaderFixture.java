package com.prisatro.reader.turnpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.GridView;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.ad.GetScoresActivity;

import net.youmi.android.offers.PointsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the reader as the shelf does and drives it as a reader's hand would.
 */
final class ReaderFixture {

	static ActivityController<ReadBookActivity> open(int shelfPosition) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class)
				.putExtra("BOOK_NUMBER", shelfPosition);
		return Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
	}

	/** A touch on the right half turns forward, on the left half back. */
	static boolean touch(ReadBookActivity reader, boolean forward) {
		float x = forward ? reader.screenWidth - 10 : 10;
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0);
		return reader.pageView.dispatchTouchEvent(down);
	}

	/** The texts the renderer draws for the current page, in order. */
	static List<String> drawnTexts(ReadBookActivity reader) {
		final List<String> texts = new ArrayList<String>();
		Canvas canvas = new Canvas(Bitmap.createBitmap(reader.screenWidth, reader.screenHeight,
				Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		};
		reader.pageRenderer.draw(canvas);
		return texts;
	}

	/** Opens the menu as the menu key does and taps the item at index. */
	static void clickMenuItem(ReadBookActivity reader, int index) {
		reader.openOptionsMenu();
		ShadowLooper.idleMainLooper();
		GridView grid = (GridView) reader.menuPopup.getContentView();
		grid.performItemClick(null, index, index);
		ShadowLooper.idleMainLooper();
	}

	/** Opens the menu and taps the add-bookmark bar shown with it. */
	static void addBookmark(ReadBookActivity reader) {
		reader.openOptionsMenu();
		ShadowLooper.idleMainLooper();
		reader.activePopup.getContentView().findViewById(R.id.add_bookmark_ll).performClick();
	}

	/** Pays for a book as a reader does: the test's own award, then activation on the points screen. */
	static void unlock(int book) {
		GetScoresActivity scores = Robolectric.buildActivity(GetScoresActivity.class).setup().get();
		PointsManager.getInstance(scores).awardPoints(100);
		((android.widget.EditText) scores.findViewById(R.id.editText)).setText("" + book);
		scores.findViewById(R.id.activate).performClick();
	}
}
