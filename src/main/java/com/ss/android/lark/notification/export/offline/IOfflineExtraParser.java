package com.ss.android.lark.notification.export.offline;

/** Reads the business part of an offline notice; each business supplies its own. */
public interface IOfflineExtraParser {
}
