package com.ss.android.lark.biz.im.extension.message_action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

import java.util.Map;

/**
 * One entry of a message's menu: what it is, whether and how it shows (title, icon, colours,
 * badge), what it reports, and what it does when the menu binds or the user taps it.
 */
public interface MessageAction {
    MessageActionType getType();

    /** Whether the entry is offered for this message at all. */
    default boolean isVisible() {
        return true;
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isHighlighted() {
        return false;
    }

    /** Whether the action may run now (for actions that check it apart from being offered). */
    default boolean isChecked() {
        return true;
    }

    String getTitle(Context context);

    /** The entry's label (its title unless the action names another). */
    default String getLabel(Context context) {
        return getTitle(context);
    }

    /** The id the menu's configuration names the action by. */
    default int getActionId() {
        return getType().ordinal();
    }

    Drawable getIcon(Context context);

    /** The title's colour; 0 for the menu's own. */
    default int getTextColor(Context context) {
        return 0;
    }

    /** The icon's tint; 0 for the icon's own colours. */
    default int getIconColor(Context context) {
        return 0;
    }

    /** A badge shown on the entry (e.g. "New"), or null. */
    default String getBadge() {
        return null;
    }

    /** The icon's size in px; 0 for the menu's own. */
    default int getIconSize() {
        return 0;
    }

    /** The finger went down on, or up from, the entry. */
    default void onPressDown() {
    }

    default void onPressUp() {
    }

    /** Parameters of the analytics event of a tap, or null. */
    default Map<String, Object> getStatisticsParams() {
        return null;
    }

    default StatisticsEvent getStatisticsEvent() {
        return null;
    }

    /** A view the entry shows instead of its title and icon, or null. */
    default View createView(Context context) {
        return null;
    }

    /** Where the action tells that its work starts and is done (e.g. to show progress). */
    default void setCallback(MessageActionCallback callback) {
    }

    /**
     * The menu bound the entry's view (isChecked false) or the user tapped it (isChecked true,
     * when the action may run).
     */
    void bindView(View view, boolean isChecked);
}
