package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;

/** The body of a card message: the card's layout and data, as the card's JSON description. */
public class CardContent extends Content {
    private String dslJsonString;

    public String getDslJsonString() {
        return dslJsonString;
    }

    public void setDslJsonString(String dslJsonString) {
        this.dslJsonString = dslJsonString;
    }
}
