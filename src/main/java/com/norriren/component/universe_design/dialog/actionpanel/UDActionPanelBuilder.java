/*
 * Configures a bottom action panel and pairs it with the list controller, which draws one row per
 * stored item. The constructor applies full width, bottom gravity, zero margin and vertical
 * buttons through the ordinary base setters, so a caller can still change any of them afterwards.
 * Items live in one list owned by this builder.
 */
package com.norriren.component.universe_design.dialog.actionpanel;

import android.content.Context;
import android.view.Gravity;

import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder;
import com.norriren.component.universe_design.dialog.UDDialogController;
import com.norriren.component.universe_design.dialog.UDListDialogController;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an action panel: a full-width sheet at the bottom of the screen with a list of items
 * and, below them, its action buttons (usually Cancel).
 */
public class UDActionPanelBuilder extends UDBaseDialogBuilder<UDActionPanelBuilder> {
    private final List<CharSequence> items = new ArrayList<>();
    private UDListDialogController.OnItemClickListener itemClickListener;

    public UDActionPanelBuilder(Context context) {
        super(context);
        // These defaults only take effect by running before any of the caller's own setter calls.
        width(1f);
        gravity(Gravity.BOTTOM);
        marginInDp(0);
        actionButtonOrientation(ActionBottomOrientation.VERTICAL);
    }

    public UDActionPanelBuilder items(List<? extends CharSequence> items) {
        // Replaces, not appends: earlier items are cleared; a null list makes addAll throw
        // NullPointerException.
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public UDActionPanelBuilder itemClickListener(UDListDialogController.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public List<CharSequence> getItems() {
        // Returns the builder's own list, not a copy.
        return items;
    }

    public UDListDialogController.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    protected UDDialogController createDefaultController() {
        // Used unless another controller is supplied, so the items are drawn as list rows.
        return new UDListDialogController(context);
    }
}
