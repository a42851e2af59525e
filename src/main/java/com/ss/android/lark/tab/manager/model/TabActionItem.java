package com.ss.android.lark.tab.manager.model;

import com.norriren.framework.utils.diff.DiffHelper;
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTabExtension;

import java.util.Objects;

/**
 * An action of the tab manager, such as adding a tab of some kind. A disabled action tells why
 * instead of running.
 */
public final class TabActionItem implements DiffHelper.DiffItem {
    /** What an action does when run, with where it was run from. */
    public interface Action {
        void run(int source);
    }

    private final long id;
    private final String title;
    private final ChatWindowTabExtension.TabIcon icon;
    private final boolean badged;
    private final boolean enabled;
    private final Action action;

    public TabActionItem(long id, String title, ChatWindowTabExtension.TabIcon icon, boolean badged) {
        this(id, title, icon, badged, true, null);
    }

    public TabActionItem(long id, String title, ChatWindowTabExtension.TabIcon icon, boolean badged, boolean enabled, Action action) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.badged = badged;
        this.enabled = enabled;
        this.action = action;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ChatWindowTabExtension.TabIcon getIcon() {
        return icon;
    }

    public boolean isBadged() {
        return badged;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Runs the action; {@code source} says where it was run from. */
    public void action(int source) {
        if (action != null) {
            action.run(source);
        }
    }

    @Override
    public boolean isSameItem(Object other) {
        return other instanceof TabActionItem && ((TabActionItem) other).id == id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TabActionItem)) {
            return false;
        }
        TabActionItem other = (TabActionItem) o;
        return id == other.id && badged == other.badged && enabled == other.enabled
                && Objects.equals(title, other.title) && Objects.equals(icon, other.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, badged, enabled);
    }
}
