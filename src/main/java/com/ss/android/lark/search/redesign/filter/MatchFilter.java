/*
 * Keeps three match options, mentions of the user, hiding bots and bots only, and packs them into
 * a saved search's match-scope bit mask while the mentioned user's id travels in the entity. The
 * options are independent, so the filter counts as selected when any one is on; an empty user id
 * means the mention option is off.
 */
package com.ss.android.lark.search.redesign.filter;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData;
import com.ss.android.lark.search.redesign.fragment.impl.message.filter.MessageMatchTypeToggler;

import kotlin.Pair;

/**
 * The match filter: messages that mention the user (kept as the user's id), messages from
 * people only (bots hidden), or messages from bots only.
 */
public class MatchFilter extends SearchFilterData {
    /**
     * Bit values of the match-scope mask; they combine, e.g. mentions plus hiding bots gives 1 | 2
     * = 3.
     */
    private static final int AT_ME = 1;
    private static final int HIDE_BOT = 2;
    private static final int ONLY_BOT = 4;

    /**
     * Never null: the setter and reset turn null into the empty string, which isSelected reads as
     * off.
     */
    private String atUserId = "";
    private boolean hideBot;
    private boolean onlyBot;

    public MatchFilter(String title) {
        super("message/match", title);
    }

    public String getAtUserId() {
        return atUserId;
    }

    public String atMeUserId() {
        return atUserId;
    }

    public String getQuery() {
        return atUserId;
    }

    public void setAtUserId(String atUserId) {
        this.atUserId = atUserId == null ? "" : atUserId;
    }

    public boolean isHideBot() {
        return hideBot;
    }

    public boolean getIsHideBot() {
        return hideBot;
    }

    /**
     * Returns the hide-bot flag, as isHideBot and getIsHideBot do.
     */
    public boolean onlyContacts() {
        return hideBot;
    }

    public void setHideBot(boolean hideBot) {
        this.hideBot = hideBot;
    }

    public boolean isOnlyBot() {
        return onlyBot;
    }

    public boolean getIsOnlyBot() {
        return onlyBot;
    }

    public boolean onlyBots() {
        return onlyBot;
    }

    public void setOnlyBot(boolean onlyBot) {
        this.onlyBot = onlyBot;
    }

    /** Turns the option of {@code data} on or off. */
    public void selectMatchOption(TypeSelectData data) {
        // Hands the toggling to the message match toggler, giving it both the option and this
        // filter.
        new MessageMatchTypeToggler(data, this).invoke(this);
    }

    @Override
    public boolean isSelected() {
        return !atUserId.isEmpty() || hideBot || onlyBot;
    }

    @Override
    public void reset() {
        super.reset();
        atUserId = "";
        hideBot = false;
        onlyBot = false;
    }

    /** Takes the options that a saved search names: a bit an option; the entity keeps the user. */
    public void applyAction(SearchActionFilter filter, SearchEntity entity) {
        if (filter == null || filter.mmessage_match_scope == null) {
            return;
        }
        int scope = filter.mmessage_match_scope;
        // The mention bit alone is not enough: without an entity id the mention option reads as
        // off.
        atUserId = (scope & AT_ME) != 0 && entity != null && entity.mid != null ? entity.mid : "";
        hideBot = (scope & HIDE_BOT) != 0;
        onlyBot = (scope & ONLY_BOT) != 0;
    }

    public Pair<SearchEntity, SearchActionFilter> historyEntry() {
        if (!isSelected()) {
            return null;
        }
        // Example: mention off and bots only on give 0 | 0 | 4 = 4, and the entity's id is then
        // the empty string.
        int scope = (atUserId.isEmpty() ? 0 : AT_ME) | (hideBot ? HIDE_BOT : 0) | (onlyBot ? ONLY_BOT : 0);
        return new Pair<>(new SearchEntity(atUserId, getTitle(), null),
                new SearchActionFilter.Builder().mmessage_match_scope(scope).build());
    }
}
