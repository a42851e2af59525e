package com.ss.android.lark.chat.base.view.vo.message;

import com.ss.android.lark.chat.export.vo.ChatContentVo;

import java.util.Objects;

/**
 * A content view object that also carries the state of work done on the content after it arrived
 * (e.g. recognising an audio's text): a status (0 none, 1 under way, others finished) and what the
 * work gave.
 */
public abstract class BaseMessageVO<T> extends ChatContentVo<T> {
    private int status;
    private Object statusExtra;

    public BaseMessageVO(T content) {
        super(content);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getStatusExtra() {
        return statusExtra;
    }

    public void setStatusExtra(Object statusExtra) {
        this.statusExtra = statusExtra;
    }

    /** Whether the text recognised from the content may be shown. */
    public boolean isRecognizeTextValid() {
        return false;
    }

    @Override
    public boolean isSameContent(ChatContentVo<?> other) {
        if (!super.isSameContent(other)) return false;
        BaseMessageVO<?> vo = (BaseMessageVO<?>) other;
        return status == vo.status && Objects.equals(statusExtra, vo.statusExtra);
    }
}
