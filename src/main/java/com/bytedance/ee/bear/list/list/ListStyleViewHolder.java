package com.bytedance.ee.bear.list.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.jxlh.R;

/** One row of a space list: icon, title, subtitle, star badge, an action icon and the more icon at the end. */
public class ListStyleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView starView;
    public final ImageView actionIcon;
    public final ImageView moreIcon;

    public ListStyleViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.list_item_icon);
        titleView = itemView.findViewById(R.id.list_item_title);
        subtitleView = itemView.findViewById(R.id.list_item_subtitle);
        starView = itemView.findViewById(R.id.list_item_star);
        actionIcon = itemView.findViewById(R.id.list_item_action);
        moreIcon = itemView.findViewById(R.id.list_item_more);
    }
}
