package com.ss.android.lark.chat.export.entity.message;

import java.io.Serializable;

/** The body of a message; each message type has its own subclass. */
public abstract class Content implements Serializable {
}
