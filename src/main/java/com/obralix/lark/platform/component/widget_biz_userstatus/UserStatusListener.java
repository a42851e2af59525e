package com.obralix.lark.platform.component.widget_biz_userstatus;

import com.ss.android.lark.widget.span.RecogniseSpansResult;

import java.util.Map;

/** Gets the links recognised in a user's status text. */
public interface UserStatusListener {
    /** spanMap: recognised spans by text key; tagMap: extra tags by key. */
    void onRecogniseResult(Map<String, RecogniseSpansResult> spanMap, Map<String, String> tagMap);
}
