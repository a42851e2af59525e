package com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One filter of a search filter bar: its id (also its type), the title that the bar shows, and
 * whether it is selected. A filter that changes tells its update listeners, which refresh what
 * shows it.
 */
public abstract class SearchFilterData {
    private final String filterId;
    private final String defaultTitle;
    private String title;
    private boolean selected;
    private final List<Function1<SearchFilterData, Unit>> updateListeners = new ArrayList<>();

    protected SearchFilterData(String filterId, String defaultTitle) {
        this.filterId = filterId;
        this.defaultTitle = defaultTitle;
        this.title = defaultTitle;
    }

    public String getFilterId() {
        return filterId;
    }

    public String filterType() {
        return filterId;
    }

    /** Selected when the user has chosen a value; a filter with a value reports it itself. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        setTitle(label);
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    public String getDisplayName() {
        return title;
    }

    public void setDisplayName(String name) {
        setTitle(name);
    }

    public String defaultTitle() {
        return defaultTitle;
    }

    public List<Function1<SearchFilterData, Unit>> getUpdateListeners() {
        return updateListeners;
    }

    /** Tells the update listeners that this filter changed. */
    public void notifyUpdate() {
        for (Function1<SearchFilterData, Unit> listener : new ArrayList<>(updateListeners)) {
            listener.invoke(this);
        }
    }

    /** Recomputes the title from the selection, then hands this filter to {@code callback}. */
    public void refresh(Function1<? super SearchFilterData, Unit> callback) {
        setTitle(isSelected() ? selectionTitle() : defaultTitle);
        callback.invoke(this);
    }

    /** The title of a selected filter; the default title unless the filter names its value. */
    protected String selectionTitle() {
        return defaultTitle;
    }

    /** Drops the selection. */
    public void reset() {
        selected = false;
        title = defaultTitle;
    }

    public void clear() {
        reset();
    }
}
