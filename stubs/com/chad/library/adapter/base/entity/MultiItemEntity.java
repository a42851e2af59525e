package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the multi-type item of BaseRecyclerViewAdapterHelper 2.x (served only from
 * JitPack, not from Maven Central): an item that reports the view type it is shown with.
 */
public interface MultiItemEntity {
    int getItemType();
}
