/*
 * setDocuments copies the given documents into the adapter's own list and redraws every card.
 * onBindViewHolder reads the document at the position and binds its icon, title, star badge and
 * tap. The icon is clipped through IconShapes with getIconShape, and the star shows only when
 * shouldShowStar allows it. Subclasses change the cards by overriding those two methods.
 */
package com.bytedance.ee.bear.list.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.list.dto.Document;
import com.ss.android.lark.docs.icon.bitmap2.IconResolver;
import com.ss.android.lark.docs.icon.entity.IconShape;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A space list shown as a grid of cards: each document's kind icon, title and star badge; a tap
 * on a card goes to the click listener. key names the list and tagName its page, for reports.
 */
public class GridStyleAdapter extends RecyclerView.Adapter<GridStyleAdapter.GridViewHolder> implements ListItem {
    protected final String key;
    protected final String tagName;
    /**
     * Holds copies of the references, so later changes to the caller's list do not reach the cards
     * until setDocuments is called again.
     */
    private final List<Document> documents = new ArrayList<>();
    private DocumentClickListener clickListener;

    public GridStyleAdapter(String key, String tagName) {
        this.key = key;
        this.tagName = tagName;
    }

    @Override
    public void setDocuments(List<Document> list) {
        documents.clear();
        documents.addAll(list);
        // There is no diff: every card is rebound, whatever changed.
        notifyDataSetChanged();
    }

    @Override
    public void setClickListener(DocumentClickListener listener) {
        this.clickListener = listener;
    }

    /** The outline the documents' icons are drawn in; null for none. */
    public IconShape getIconShape() {
        return null;
    }

    protected boolean shouldShowStar() {
        return true;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_style_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        Document document = documents.get(position);
        holder.iconView.setImageResource(IconResolver.INSTANCE.getIconResource(document.getType()));
        // The outline is set on every bind, and a null shape resets it, so a reused card does not
        // keep the clip it had before.
        IconShapes.apply(holder.iconView, getIconShape());
        holder.titleView.setText(document.title());
        // Both outcomes are set, so a reused card never keeps a previous star. For example, a
        // starred document shows no star when shouldShowStar returns false.
        holder.starView.setVisibility(shouldShowStar() && document.isStarred() ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's document, so a tap opens what the card now shows.
        // clickListener is read at tap time, so a listener set later still gets taps, and none
        // means the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDocumentClick(document);
            }
        });
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    /** One card: icon, title and star badge. */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final ImageView starView;

        GridViewHolder(View itemView) {
            super(itemView);
            // The three ids must exist in grid_style_item, or the fields are null and binding
            // throws.
            iconView = itemView.findViewById(R.id.list_item_icon);
            titleView = itemView.findViewById(R.id.list_item_title);
            starView = itemView.findViewById(R.id.list_item_star);
        }
    }
}
