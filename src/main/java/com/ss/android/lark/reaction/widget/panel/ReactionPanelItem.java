package com.ss.android.lark.reaction.widget.panel;

/** An extra item of a reaction panel (beside its emoji), by its key. */
public class ReactionPanelItem {
    public final String key;

    public ReactionPanelItem(String key) {
        this.key = key;
    }
}
