package com.ss.android.lark.inline.ai.api;

import java.util.List;

/** What a prompt's page gives and is told while the prompt's task runs. */
public interface PromptActionCallback {
    InlineAIContext getContext();

    void onError(InlineAIError error);

    void onMessage(String msg);

    /** The answer so far. */
    default void onContent(String content) {
        onMessage(content);
    }

    List<OperateButton> getOperateButtons();

    /** The buttons shown under the finished answer. */
    default List<OperateButton> getButtons() {
        return getOperateButtons();
    }
}
