package com.bytedance.ee.bear.list.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.more.more3.DocMoreMenuProvider;
import com.bytedance.ee.bear.list.more.more3.FileListMoreMenu;
import com.bytedance.ee.bear.list.more.more3.MoreMenuFactory;
import com.bytedance.ee.bear.list.more.more3.OriginalDocMoreMenu;
import com.bytedance.ee.bear.more.protocol3.MorePanel;
import com.bytedance.ee.bear.more.protocol3.MoreProvider;
import com.ss.android.lark.docs.icon.bitmap2.IconResolver;
import com.ss.android.lark.docs.icon.entity.IconShape;
import com.ss.android.lark.docs.icon.util.DocIconType;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A space list shown as rows: each document's kind icon, title, subtitle (its kind) and star badge;
 * a tap on a row or on its action icon goes to the click listener, a tap on its more icon opens the
 * document's more panel. key names the list and tagName its page, for reports.
 */
public class ListStyleAdapter extends RecyclerView.Adapter<ListStyleViewHolder> implements ListItem {
    protected Context mContext;
    protected final String key;
    protected final String tagName;
    protected final DocsLinearLayoutManager layoutManager;
    private final List<Document> documents = new ArrayList<>();
    private DocumentClickListener clickListener;

    public ListStyleAdapter(String key, String tagName, DocsLinearLayoutManager layoutManager) {
        this.key = key;
        this.tagName = tagName;
        this.layoutManager = layoutManager;
    }

    @Override
    public void setDocuments(List<Document> list) {
        documents.clear();
        documents.addAll(list);
        notifyDataSetChanged();
    }

    public List<Document> getDocuments() {
        return documents;
    }

    @Override
    public void setClickListener(DocumentClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public ListStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ListStyleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_style_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ListStyleViewHolder holder, int position) {
        bindItem(holder, position, documents.get(position));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public boolean shouldShowStar() {
        return true;
    }

    public void bindSubtitle(ListStyleViewHolder holder, Document document) {
        holder.subtitleView.setText(DocIconType.getTypeName(document.getType()));
    }

    public void bindItem(ListStyleViewHolder holder, int i, Document document) {
        bindDocument(holder, i, document);
    }

    /** The outline the documents' icons are drawn in; null for none. */
    public IconShape getIconShape() {
        return null;
    }

    /** Shows the document's icon in the list's icon shape. */
    public void bindIcon(Document document, ImageView iv) {
        iv.setImageResource(IconResolver.INSTANCE.getIconResource(document.getType()));
        IconShapes.apply(iv, getIconShape());
    }

    /** Binds the row's icon, title, subtitle, star and taps. */
    public void bindDocument(ListStyleViewHolder holder, int i, Document document) {
        bindIcon(document, holder.iconView);
        holder.titleView.setText(document.title());
        bindSubtitle(holder, document);
        holder.starView.setVisibility(shouldShowStar() && document.isStarred() ? View.VISIBLE : View.GONE);
        holder.actionIcon.setImageDrawable(null);
        holder.actionIcon.setTag(null);
        holder.moreIcon.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDocumentClick(document);
            }
        });
        holder.actionIcon.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onActionClick(document);
            }
        });
        holder.moreIcon.setOnClickListener(v -> {
            if (mContext instanceof FragmentActivity) {
                MorePanel.show(((FragmentActivity) mContext).getSupportFragmentManager(), createMoreMenu(document));
            }
        });
    }

    /**
     * The document's more menu: a shortcut whose original is gone gets the document menu (which shows
     * that in place of the original's actions), a document with restricted actions the original
     * document's menu (which shows the restriction), any other the file list's menu.
     */
    public MoreProvider createMoreMenu(Document document) {
        MoreMenuFactory factory = new MoreMenuFactory(document, tagName == null ? "" : tagName);
        if (document.isOriginalUnavailable()) {
            return new DocMoreMenuProvider(document, key, factory);
        }
        if (document.hasRestrictedActions()) {
            return new OriginalDocMoreMenu(document, key, factory);
        }
        return new FileListMoreMenu(document, key, factory);
    }
}
