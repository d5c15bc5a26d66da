/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (com.github.CymChad:BaseRecyclerViewAdapterHelper,
 * served by JitPack only, not Maven Central): a RecyclerView holder that finds its row's views by id.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        // This looks the view up with findViewById on every call, whereas the library's
        // BaseViewHolder keeps found views in a SparseArray.
        return itemView.findViewById(viewId);
    }
}
