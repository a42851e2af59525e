package com.ss.android.lark.tab.space.tab.add.list.entity;

import java.io.Serializable;

/** What can become a chat tab: a document, or a link (recognized or not). */
public abstract class AddTabBaseViewData<T extends AddTabBaseViewData<T>> implements Serializable {
    public abstract String getId();
}
