package com.ss.android.lark.notification.export.offline;

/** Gives the offline parser of one business, named by its parser type. */
public interface IOfflineExtraParserExtension {
    IOfflineExtraParser getOfflineExtraParser(OfflineNotice data);

    String getParserType();
}
