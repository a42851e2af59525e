package com.norriren.component.card.cardcontainer;

import android.content.Context;

import com.norriren.component.card.protocol.CardConfig;
import com.norriren.component.card.protocol.CardContext;
import com.norriren.component.card.protocol.CardData;

/**
 * What one render of a card shares with its native components and plugins, under the key
 * "card_share_data": the host context, display mode, the card's data, context and config.
 */
public class CardShareData {
    private final Context hostContext;
    private final int displayMode;
    private final CardData cardData;
    private final CardContext cardContext;
    private final CardConfig cardConfig;

    public CardShareData(Context hostContext, int displayMode, CardData cardData, CardContext cardContext, CardConfig cardConfig) {
        this.hostContext = hostContext;
        this.displayMode = displayMode;
        this.cardData = cardData;
        this.cardContext = cardContext;
        this.cardConfig = cardConfig;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public CardData getCardData() {
        return cardData;
    }

    /** The card's data; the same as getCardData. */
    public CardData getCardInfo() {
        return cardData;
    }

    public CardContext getCardContext() {
        return cardContext;
    }

    /** The card's context, which holds the host's dependency; the same as getCardContext. */
    public CardContext getContainer() {
        return cardContext;
    }

    public CardConfig getCardConfig() {
        return cardConfig;
    }
}
