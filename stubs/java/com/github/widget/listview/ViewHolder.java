// Stand-in for the maker's widget library list item holder (not published in any registry): makes one row view and binds items to it.
package com.github.widget.listview;

import android.view.View;

public abstract class ViewHolder<T> {
    public abstract View createView();

    public abstract void bind(T item, int position);
}
