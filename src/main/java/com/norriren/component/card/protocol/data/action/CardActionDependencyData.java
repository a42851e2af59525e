package com.norriren.component.card.protocol.data.action;

import java.io.Serializable;

/** What a card's actions need from where it shows: its chat, whether a group, and if ephemeral. */
public class CardActionDependencyData implements Serializable {
    private final boolean cardSceneIsGroup;
    private final String selectPersonCurrentChatId;
    private final boolean ephemeralCard;

    public CardActionDependencyData(boolean cardSceneIsGroup, String selectPersonCurrentChatId, boolean ephemeralCard) {
        this.cardSceneIsGroup = cardSceneIsGroup;
        this.selectPersonCurrentChatId = selectPersonCurrentChatId;
        this.ephemeralCard = ephemeralCard;
    }

    public boolean getCardSceneIsGroup() {
        return cardSceneIsGroup;
    }

    public String getSelectPersonCurrentChatId() {
        return selectPersonCurrentChatId;
    }

    public boolean isEphemeralCard() {
        return ephemeralCard;
    }
}
