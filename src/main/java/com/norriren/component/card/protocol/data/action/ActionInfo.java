package com.norriren.component.card.protocol.data.action;

import java.io.Serializable;

/** Which business a card's actions go to: its type and id. */
public class ActionInfo implements Serializable {
    private final int actionBizType;
    private final String actionBizId;

    public ActionInfo(int actionBizType, String actionBizId) {
        this.actionBizType = actionBizType;
        this.actionBizId = actionBizId;
    }

    public int getActionBizType() {
        return actionBizType;
    }

    public String getActionBizId() {
        return actionBizId;
    }
}
