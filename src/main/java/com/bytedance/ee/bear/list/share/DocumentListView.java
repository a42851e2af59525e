package com.bytedance.ee.bear.list.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager;
import com.bytedance.ee.bear.list.DocumentFormatter;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.homepage.title.TitleBar;
import com.bytedance.ee.bear.list.list.ListItem;
import com.bytedance.ee.bear.list.list.ListStyleViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.lark.docs.icon.bitmap2.IconResolver;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared-folder list on its page's view: a title bar, a header, and the folders as rows (each
 * with a delete icon) under a pull-to-refresh layout; a state line for loading, empty and failed.
 * Subclasses pick the documents shown (filterDocuments) and bind the "view hidden" row.
 */
public abstract class DocumentListView implements DocumentListViewContract {
    protected final Context context;
    protected final FacadeContext facadeContext;
    protected final ListContext listContext;
    protected final TitleBar titleBar;
    protected final View headerView;
    protected final HeaderTitle headerTitle;
    /** When set, the "view hidden" entry is not offered, whatever the list has. */
    protected boolean hiddenEntrySuppressed;
    private final RecyclerView recyclerView;
    private final TextView stateView;
    private final SmartRefreshLayout refreshLayout;
    private final Adapter adapter = new Adapter();
    private ArrayList<Document> documents = new ArrayList<>();
    private ShareView.Delegate delegate;

    public DocumentListView(Context context, View view, FacadeContext facadeContext, ListContext listContext) {
        this.context = context;
        this.facadeContext = facadeContext;
        this.listContext = listContext;
        titleBar = view.findViewById(R.id.list_title_bar);
        headerView = view.findViewById(R.id.list_header);
        headerTitle = view.findViewById(R.id.list_header_title);
        recyclerView = view.findViewById(R.id.list_recycler);
        stateView = view.findViewById(R.id.list_state);
        refreshLayout = view.findViewById(R.id.list_refresh);
        recyclerView.setLayoutManager(new DocsLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.a(layout -> {
            if (delegate != null) {
                delegate.onRefresh();
            }
        });
    }

    public abstract String getViewName();

    public abstract String getViewTag();

    @Override
    public void setViewDelegate(ShareView.Delegate viewDelegate) {
        this.delegate = viewDelegate;
    }

    @Override
    public void create() {
        resetView();
    }

    @Override
    public void destroy() {
        delegate = null;
    }

    /** Puts the title and header back to the shared-folder list's own. */
    public void resetView() {
        titleBar.setTitle(context.getString(R.string.Doc_List_SharedFolders));
        headerTitle.setMainTitle(context.getString(R.string.Doc_List_SharedFolders));
        setHeaderVisible(true);
    }

    public void setHeaderVisible(boolean visible) {
        headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Scrolls the list to the position. */
    public void setPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /** The documents to show of those loaded. */
    public ArrayList<Document> filterDocuments(ArrayList<Document> arrayList) {
        return arrayList;
    }

    /** A row was bound: the "view hidden" row gets its listener here. */
    public void bindHiddenFolderClick(ListItem listItem) {
    }

    public String getClickEvent() {
        return "ccm_space_shared_folder_click";
    }

    @Override
    public void setHasDocuments(boolean hasDocuments) {
        setHiddenEnabled(hasDocuments);
        showDocuments(documents);
    }

    @Override
    public void setHiddenEnabled(boolean enabled) {
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading && documents.isEmpty()) {
            stateView.setText(R.string.Doc_List_Loading);
            stateView.setVisibility(View.VISIBLE);
        } else if (!loading) {
            refreshLayout.e(0);
            if (!documents.isEmpty()) {
                stateView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError() {
        if (documents.isEmpty()) {
            stateView.setText(R.string.Doc_List_LoadFailed);
            stateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDocuments(ArrayList<Document> list) {
        documents = new ArrayList<>(list);
        adapter.shown = filterDocuments(documents);
        adapter.notifyDataSetChanged();
        if (documents.isEmpty()) {
            stateView.setText(R.string.Doc_List_Empty);
            stateView.setVisibility(View.VISIBLE);
        } else {
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public List<Document> getDocuments() {
        return documents;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_DOCUMENT = 0;
        private static final int TYPE_VIEW_HIDDEN = 1;
        List<Document> shown = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return shown.get(position) instanceof ViewHiddenDocument ? TYPE_VIEW_HIDDEN : TYPE_DOCUMENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_VIEW_HIDDEN) {
                return new ViewHiddenDocumentHolder(inflater.inflate(R.layout.list_view_hidden_item, parent, false));
            }
            return new ListStyleViewHolder(inflater.inflate(R.layout.list_style_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHiddenDocumentHolder) {
                bindHiddenFolderClick((ViewHiddenDocumentHolder) holder);
                return;
            }
            Document document = shown.get(position);
            ListStyleViewHolder row = (ListStyleViewHolder) holder;
            row.iconView.setImageResource(IconResolver.INSTANCE.getIconResource(document.getType()));
            row.titleView.setText(document.title());
            row.subtitleView.setText(DocumentFormatter.formatSubtitle(context, document));
            row.starView.setVisibility(View.GONE);
            row.moreIcon.setVisibility(View.GONE);
            row.actionIcon.setImageResource(R.drawable.list_icon_delete);
            row.itemView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onDocumentClick(document);
                }
            });
            row.actionIcon.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onDeleteClick(document);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
