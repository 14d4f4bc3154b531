/*
 * Steps the ProgressPopup's percent down by one, never below 0, and moves the reader to that
 * position.
 */
package com.prisatro.reader.menu;

import android.view.View;

final class DecreaseClickListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        if(popup.progressPercent > 0)
            popup.progressPercent--;
        // Float division, so 37 becomes 36 and then 0.36. At 0 the percent stays 0, but
        // gotoProgress(0.0) is still called.
        popup.progress = popup.progressPercent / 100F;
        popup.progressBar.setProgress(popup.progressPercent);
        popup.reader.gotoProgress(popup.progress);
    }

    DecreaseClickListener(ProgressPopup progressPopup)
    {
        popup = progressPopup;
    }

    final ProgressPopup popup;
}
