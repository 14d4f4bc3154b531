/*
 * Routes touches on the page view into a page turn. If a popup is open, it is dismissed and the
 * touch is dropped. On finger down, the current page is painted and the renderer steps back or
 * forward depending on the touched half. At a boundary it crosses into the neighbouring chapter or
 * refuses the touch, and the curl view then gets fresh bitmaps. Every accepted event then goes to
 * handleTouch, which drives the curl.
 */
package com.prisatro.reader.turnpage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

final class PageTouchListener implements View.OnTouchListener {
  final ReadBookActivity activity;

  PageTouchListener(ReadBookActivity activity) {this.activity = activity;}

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    if(activity.activePopup != null && activity.activePopup.isShowing()) {
      activity.activePopup.dismiss();
      // Returning false closes the popup without starting a turn.
      return false;
    }

    if(view == activity.pageView) {
      // On ACTION_DOWN the pages are prepared before handleTouch sees the event.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        activity.frontCanvas = activity.backCanvas;
        activity.pageView.stopScroll();
        activity.pageView.updateCorner(event.getX(), event.getY());
        // This draw runs before prevPage or nextPage moves the renderer, so it still paints the
        // page now shown.
        activity.pageRenderer.draw(activity.frontCanvasOfBitmap);
        // check left or right by x
        if (activity.pageView.isLeftCorner()) {
          try {
            activity.pageRenderer.prevPage();
          } catch (IOException e) {
            // An IOException is only printed, and the boundary checks below still run.
            e.printStackTrace();
          }
          // When isFirstPage() reports true after prevPage(), the previous chapter is loaded; from
          // chapter 1 the touch is refused.
          if (activity.pageRenderer.isFirstPage()) {
            if (1 == activity.app.getChapter()) {
              // On the first chapter the touch is refused, and handleTouch never sees it, so no
              // curl starts.
              return false;
            }
            activity.gotoChapter(activity.app.getChapter() - 1);
          } else {
            activity.pageRenderer.draw(activity.backCanvas);
          }
        } else {
          try {
            activity.pageRenderer.nextPage();
          } catch (IOException e) {
            e.printStackTrace();
          }
          if (activity.pageRenderer.isLastPage()) {
            if (activity.app.getChapterCount() == activity.app.getChapter()) {
              return false;
            } else {
              // A locked next chapter shows a toast asking the reader to activate it in points
              // management first, and the touch is refused.
              if (!activity.isChapterUnlocked(activity.app.getChapter()+1)) {
                Toast.makeText(activity, "本书此部分章节还未激活，请先在“积分管理”界面激活后再阅读！", Toast.LENGTH_SHORT).show();
                return false;
              }
              activity.gotoChapter(activity.app.getChapter() + 1);
            }
          } else {
            activity.pageRenderer.draw(activity.backCanvas);
          }
        }
        // Bitmaps are reattached only on ACTION_DOWN; move and up events reuse them.
        activity.pageView.setBitmaps(activity.frontBitmap, activity.backBitmap);
      }
      activity.pageView.handleTouch(event);
      return true;
    }

    // Touches on any other view are left unconsumed.
    return false;
  }
}
