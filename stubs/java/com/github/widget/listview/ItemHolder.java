// Stand-in for the maker's widget library layout-based item holder (not published in any registry).
package com.github.widget.listview;

import android.content.Context;
import android.view.View;

public abstract class ItemHolder<T> extends ViewHolder<T> {
    private final View itemView;

    public ItemHolder(Context context, int layoutId) {
        itemView = View.inflate(context, layoutId, null);
    }

    @Override
    public View createView() {
        return itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
