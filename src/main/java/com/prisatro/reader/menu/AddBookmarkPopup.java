/*
 * A full-width popup that shows the given view and passes clicks on its add-bookmark row to
 * AddBookmarkListener.
 */
package com.prisatro.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.prisatro.jyxsqj.R;
import com.prisatro.reader.turnpage.ReadBookActivity;

public final class AddBookmarkPopup extends PopupWindow
{
    ReadBookActivity reader;

    public AddBookmarkPopup(Context context, View view)
    {
        super(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Because of this cast, the context must be a ReadBookActivity, or construction throws
        // ClassCastException.
        reader = (ReadBookActivity) context;
        contentView = view;
        addBookmarkLayout = (LinearLayout)contentView.findViewById(R.id.add_bookmark_ll);
        addBookmarkLayout.setOnClickListener(new AddBookmarkListener(this));
    }

    private LinearLayout addBookmarkLayout;
    private View contentView;
}
