package com.ss.android.lark.chat.base.view.vo.message;

import com.ss.android.lark.chat.entity.message.content.MergeForwardContent;

/** The view object of a merge-forwarded message. */
public abstract class MergeForwardBaseVO extends BaseMessageVO<MergeForwardContent> {
    public MergeForwardBaseVO(MergeForwardContent content) {
        super(content);
    }
}
