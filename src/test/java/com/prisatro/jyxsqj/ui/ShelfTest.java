/*
 * Tests the path from launcher to shelf under Robolectric. The welcome screen opens the shelf
 * after its timer unless it was left first. The shelf grid shows 14 distinct covers over painted
 * planks, and tapping a cover animates it open and starts the reader for that book once. Back asks
 * before quitting, and the about screen reached from the top-left button toasts and closes.
 */
package com.prisatro.jyxsqj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.prisatro.jyxsqj.R;
import com.prisatro.jyxsqj.tool.Whole;
import com.prisatro.reader.menu.MenuAboutActivity;
import com.prisatro.reader.turnpage.ReadBookActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

	@Test
	public void startFromLauncherOpensShelfAfterTimer() throws Exception {
		// The launcher activity is found from the package's launch intent, so the test follows
		// whichever activity the manifest marks as launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.prisatro.jyxsqj");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<?> welcome = Robolectric.buildActivity(launcher, launch).setup();
		assertTrue(welcome.get().getApplication() instanceof Whole);
		// Launching reports onAppLaunch to the offers SDK, seen as the first OffersManager log.
		assertEquals("onAppLaunch", ShadowLog.getLogsForTag("OffersManager").get(0).msg);
		// A second welcome screen is finished and destroyed before its delay passes; it must start
		// nothing.
		ActivityController<?> leftEarly = Robolectric.buildActivity(launcher, launch).setup();
		leftEarly.get().finish();
		leftEarly.pause().stop().destroy();
		// Sleeping 2 s lets a delay counted in real time pass; idling the main looper then runs
		// whatever was posted to the main thread.
		Thread.sleep(2000);
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(welcome.get()).getNextStartedActivity();
		assertEquals(BookShelfActivity.class.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(leftEarly.get()).getNextStartedActivity());
	}

	@Test
	public void shelfShowsFourteenDifferentCoversOnMyGridView() {
		BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
		GridView grid = (GridView) shelf.findViewById(R.id.bookShelf);
		assertTrue(grid instanceof MyGridView);
		assertEquals(14, grid.getAdapter().getCount());
		Set<Integer> colours = new HashSet<Integer>();
		// Each cover's pixel at (5, 5) goes into a set, so 14 entries means no two books share a
		// cover colour there.
		for (int i = 0; i < 14; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			ImageView cover = (ImageView) cell.findViewById(R.id.image_first);
			colours.add(((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));
		}
		assertEquals(14, colours.size());
		// the shelf rows are painted behind the covers: a plank under the first row
		Bitmap drawn = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
		grid.draw(new Canvas(drawn));
		// The opaque ARGB colour is compared exactly, so changing the plank colour or the row
		// height breaks this check.
		assertEquals(0xFF8B5A2B, drawn.getPixel(grid.getWidth() / 2, 140));
	}

	@Test
	public void tappingACoverOpensItsBookAndTheShelfTakesTapsAfterReturn() throws Exception {
		ActivityController<BookShelfActivity> controller = Robolectric.buildActivity(BookShelfActivity.class).setup();
		BookShelfActivity shelf = controller.get();
		ShadowLooper.idleMainLooper();
		GridView grid = (GridView) shelf.findViewById(R.id.bookShelf);
		// Tapping the third cover starts a flip on aboveImage and a scale on belowImage; the
		// reader is not started yet.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Animation opening = shelf.aboveImage.getAnimation();
		assertEquals(View.VISIBLE, shelf.aboveImage.getVisibility());
		assertTrue(shelf.aboveImage.getAnimation() instanceof FlipAnimation);
		assertTrue(shelf.belowImage.getAnimation() instanceof ScaleAnimation);
		// A tap on another cover while the opening runs must be ignored: only one reader start,
		// for book 2, follows.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		// Waiting and then idling lets the opening finish and start the reader for a result.
		Thread.sleep(1600);
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult reading = shadowOf(shelf).getNextStartedActivityForResult();
		assertEquals(ReadBookActivity.class.getName(), reading.intent.getComponent().getClassName());
		// BOOK_NUMBER is the tapped position, 2 for the third cover.
		assertEquals(2, reading.intent.getIntExtra("BOOK_NUMBER", -1));
		assertNull(shadowOf(shelf).getNextStartedActivityForResult());

		// The shelf is paused and stopped as if the reader covered it, then given the reader's
		// cancelled result.
		controller.pause().stop();
		shadowOf(shelf).receiveResult(reading.intent, Activity.RESULT_CANCELED, null);
		// The result starts a new flip, the closing one, a different object from the opening
		// animation.
		Animation closing = shelf.aboveImage.getAnimation();
		assertTrue(closing instanceof FlipAnimation);
		assertTrue(closing != opening);
		controller.restart().start().resume();
		Thread.sleep(1200);
		ShadowLooper.idleMainLooper();
		// Once the closing has run, the overlay has width 0, and the next tap, on the fifth cover,
		// opens book 4.
		assertEquals(0, shelf.aboveImage.getWidth());
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Thread.sleep(1600);
		ShadowLooper.idleMainLooper();
		assertEquals(4, shadowOf(shelf).getNextStartedActivityForResult().intent.getIntExtra("BOOK_NUMBER", -1));
	}

	@Test
	public void backAsksBeforeExitAndExitFinishesShelfThenWelcome() {
		// A stopped welcome screen stands behind the shelf, as after a real launch, so the test
		// can see that exit finishes it too.
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		welcome.pause().stop();
		BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
		// Back is consumed, returning true, and shows a confirm dialog instead of finishing.
		assertTrue(shelf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("点错了", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// The negative button, 点错了, only dismisses the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(shelf.isFinishing());

		shelf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shelf.isFinishing());
		// The welcome screen is restarted before the checks, as it would come forward when the
		// shelf above it finishes; it must then be finishing and the last OffersManager log must
		// be onAppExit.
		welcome.restart();
		List<ShadowLog.LogItem> offers = ShadowLog.getLogsForTag("OffersManager");
		assertEquals("onAppExit", offers.get(offers.size() - 1).msg);
		assertTrue(welcome.get().isFinishing());
	}

	@Test
	public void aboutScreenFromShelfToastsUpdateAndGoesBack() {
		BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
		// The top-left button opens the about screen; its update button only toasts that this
		// version is the newest, and back finishes it.
		shelf.findViewById(R.id.btn_leftTop).performClick();
		Intent about = shadowOf(shelf).getNextStartedActivity();
		assertEquals(MenuAboutActivity.class.getName(), about.getComponent().getClassName());
		MenuAboutActivity screen = Robolectric.buildActivity(MenuAboutActivity.class, about).setup().get();
		screen.findViewById(R.id.about_update).performClick();
		assertEquals("当前版本已经是最新版", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.about_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
