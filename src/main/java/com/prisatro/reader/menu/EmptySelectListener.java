/*
 * A selection listener bound to a BackgroundPopup. Both callbacks are empty, so selecting an item
 * has no effect through it. The stored owner is never read here.
 */
package com.prisatro.reader.menu;

import android.view.View;
import android.widget.AdapterView;

final class EmptySelectListener
    implements AdapterView.OnItemSelectedListener
{

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }

    EmptySelectListener(BackgroundPopup backgroundPopup)
    {
        owner = backgroundPopup;
    }

    final BackgroundPopup owner;
}
