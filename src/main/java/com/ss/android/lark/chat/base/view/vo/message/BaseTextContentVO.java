package com.ss.android.lark.chat.base.view.vo.message;

import com.ss.android.lark.chat.entity.message.content.BaseTextContent;
import com.ss.android.lark.chat.export.vo.ChatContentVo;

/** The view object of rich-text content (text and post messages). */
public abstract class BaseTextContentVO<T extends BaseTextContent<T>> extends ChatContentVo<T> {
    public BaseTextContentVO(T content) {
        super(content);
    }
}
