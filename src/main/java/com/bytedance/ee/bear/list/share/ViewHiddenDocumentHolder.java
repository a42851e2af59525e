/*
 * Holds the row of the view-hidden-folders entry, whose only behaviour is a click on the whole
 * row.
 */
package com.bytedance.ee.bear.list.share;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.list.list.ListItem;

/** The row of the "view hidden folders" entry. */
public class ViewHiddenDocumentHolder extends RecyclerView.ViewHolder implements ListItem {
    public ViewHiddenDocumentHolder(View itemView) {
        super(itemView);
    }

    /**
     * The new listener replaces any listener set before.
     */
    public void setOnViewHiddenClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
