/*
 * Shows a wiki tree's rows in a RecyclerView, and keeps the current WikiUIList, the selected token
 * and the set of offline tokens that each row's binding reads. The adapter picks a directory or a
 * leaf row view from each node's itemType. setWikiUIList swaps in new rows either all at once or
 * through a DiffUtil pass keyed by node uid, while setSelectedToken and setOfflineTokens rebind
 * every row through refresh. Row taps, expand toggles and swipe-menu events go to the listener,
 * which may be null. Subclasses change decorations, sticky header, adapter, style and spacing
 * through protected hooks; initView calls these from the constructor, so overrides run before a
 * subclass's own fields are set.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.wikiv2.icon.WikiLeafIconBinder;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikNodeType;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiUIList;
import com.bytedance.ee.util.ui.DimenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The wiki tree: its rows (WikiUIList) in a list, with the decorations and sticky header that
 * the kind of tree gives; taps, expands and menu taps go to its listener.
 */
public class WikiTreeView extends FrameLayout implements WikiTreeCtrlView {

    /** What the tree tells its owner. */
    public interface OnWikiTreeListener {
        default void onItemClick(WikiNode node) {
        }

        default void onItemExpand(WikiNode node) {
        }

        default void onNodeExpanded(WikiNode node, boolean expand) {
        }

        default void onSpaceExpanded(WikiNode node, boolean expand) {
        }

        default void onAddNode() {
        }

        default void onSwipeMenuClick(WikiNode node, int position) {
        }

        default void onSwipeMenuListenerBoth(WikiNode node, boolean isOpened) {
        }
    }

    /**
     * One scroll manager handed to every row view the adapter creates, so all rows share it.
     */
    private final WikiScrollManager scrollManager = new WikiScrollManager();
    /**
     * A copy of the caller's tokens; icon binding checks each row's wiki token against it.
     */
    private final Set<String> offlineTokens = new HashSet<>();
    /**
     * Starts empty with indent offset 0, so the first diff has an old list and binding can read
     * the offset before any rows arrive.
     */
    private WikiUIList wikiUIList = new WikiUIList(Collections.emptyList(), 0);
    private WikiAdapter adapter;
    private OnWikiTreeListener listener;
    private boolean enableDiffRender;
    /**
     * Null until setSelectedToken is called; until then no row shows as selected.
     */
    private String selectedToken;

    public WikiTreeView(Context context) {
        // Passes null attributes and zero style values to the full constructor.
        this(context, null, 0, 0);
    }

    public WikiTreeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates with attach set to true, so the recycler view is a child of this frame before
        // initView looks it up.
        LayoutInflater.from(context).inflate(R.layout.wiki_tree_view, this, true);
        initView();
    }

    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter field must be set here, before decorations and the sticky header that may
        // use it.
        adapter = getWikiAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Null adds only the default decorations.
        setItemDecorations(null);
        initStickyHeader(recyclerView);
    }

    /** Pins header rows above the list; a plain tree has none. */
    protected void initStickyHeader(RecyclerView recyclerView) {
    }

    /**
     * Each call adds the defaults again, plus any given decorations, on top of those already on
     * the list; nothing is removed.
     */
    public void setItemDecorations(List<RecyclerView.ItemDecoration> decors) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        List<RecyclerView.ItemDecoration> all = new ArrayList<>(getDefaultItemDecorations());
        if (decors != null) all.addAll(decors);
        for (RecyclerView.ItemDecoration decoration : all) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    protected List<RecyclerView.ItemDecoration> getDefaultItemDecorations() {
        return Collections.emptyList();
    }

    /** A new adapter of the tree's rows; the tree takes one when it is built. */
    protected WikiAdapter getWikiAdapter() {
        return new WikiAdapter();
    }

    protected boolean isSidebarStyle() {
        return false;
    }

    /** Whether the rows change one by one (rather than all at once) when new rows come. */
    public void setEnableDiffRender(boolean enable) {
        enableDiffRender = enable;
    }

    public void setListener(OnWikiTreeListener listener) {
        this.listener = listener;
    }

    protected OnWikiTreeListener getListener() {
        return listener;
    }

    protected WikiScrollManager getScrollManager() {
        return scrollManager;
    }

    protected WikiUIList getWikiUIList() {
        return wikiUIList;
    }

    /** Shows these rows. */
    public void setWikiUIList(WikiUIList list) {
        // The old node list is taken before the field is replaced, because DiffUtil compares it
        // with the new one.
        List<WikiNode> old = wikiUIList.getNodes();
        wikiUIList = list;
        // Without diff rendering, the adapter takes the new list and redraws every row.
        if (!enableDiffRender) {
            adapter.setNewData(list.getNodes());
            return;
        }
        List<WikiNode> nodes = list.getNodes();
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return nodes.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Rows count as the same item when their uids match, so a node that keeps its uid
                // but changes position becomes a move, not a remove plus an insert.
                return old.get(oldPosition).getUid().equals(nodes.get(newPosition).getUid());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                WikiNode a = old.get(oldPosition);
                WikiNode b = nodes.get(newPosition);
                // Only these four fields mark a row as changed; a change in any other field leaves
                // the row unbound by this pass.
                return Objects.equals(a.title, b.title) && a.isExpand == b.isExpand && a.itemType == b.itemType && a.indent == b.indent;
            }
        });
        // The diff is already computed at this point, which matters because old can be this very
        // list after a non-diff update.
        adapter.getData().clear();
        adapter.getData().addAll(nodes);
        // Notifications are sent only after the adapter's data holds the new nodes, so its counts
        // agree with the inserts and removes.
        diff.dispatchUpdatesTo(adapter);
    }

    /** The node shown as selected (by wiki token). */
    public void setSelectedToken(String wikiToken) {
        selectedToken = wikiToken;
        // A full rebind updates both the previously selected row and the newly selected row.
        refresh();
    }

    protected boolean isNodeSelected(WikiNode node) {
        // Selection is matched by wiki token, not by uid.
        return node.wiki_token.equals(selectedToken);
    }

    /** The tokens of the nodes kept for offline reading. */
    public void setOfflineTokens(Set<String> tokens) {
        offlineTokens.clear();
        // Copies the tokens, so later changes to the caller's set have no effect until this is
        // called again.
        offlineTokens.addAll(tokens);
        refresh();
    }

    protected boolean isOfflineToken(String wikiToken) {
        return offlineTokens.contains(wikiToken);
    }

    protected String formatShowTitle(WikiNode node) {
        // A null or empty title shows the untitled string.
        return TextUtils.isEmpty(node.title) ? getContext().getString(R.string.wiki_tree_untitled) : node.title;
    }

    protected int getIndicatorPadding() {
        return DimenUtils.dp2px(4);
    }

    protected int getTitleRightMargin() {
        // This value is read on every bind and used as the title's right margin.
        return DimenUtils.dp2px(8);
    }

    @Override
    public void refresh() {
        // Rebinds every visible row; the sticky header is not redrawn by this call.
        adapter.notifyDataSetChanged();
    }

    /** The adapter of the tree's rows: a row view by the node's row kind, bound to the node. */
    public class WikiAdapter extends BaseQuickAdapter<WikiNode, BaseViewHolder> {
        public WikiAdapter() {
            // Layout id 0, because row views are built in code in onCreateDefViewHolder rather
            // than inflated.
            super(0);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the node's itemType, so a row is only recycled into a view made for
            // the same kind.
            return getData().get(position).itemType;
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // DIR, SPACE and ROOT nodes get a directory view; every other type gets a leaf view.
            WikItemLeafView view = viewType == WikNodeType.DIR.getValue() || viewType == WikNodeType.SPACE.getValue()
                    || viewType == WikNodeType.ROOT.getValue() ? new WikItemDirView(getContext()) : new WikItemLeafView(getContext());
            view.setScrollManager(scrollManager);
            return new BaseViewHolder(view);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, WikiNode item) {
            WikItemLeafView itemView = (WikItemLeafView) helper.itemView;
            // Holders are recycled, so reset clears what the previous node left before the new
            // node is bound.
            itemView.reset();
            convert(itemView, item);
        }

        /** Binds a row to its node: title, icon, indent, selection, taps, menu and expansion. */
        public void convert(WikItemLeafView itemView, WikiNode item) {
            itemView.setTitle(formatShowTitle(item));
            itemView.bind(new WikiItemData(item.title, item.wiki_token));
            WikiLeafIconBinder.bind(item, itemView, isOfflineToken(item.wiki_token), isSidebarStyle());
            itemView.setIndent(item.indent, wikiUIList.getIndentOffset());
            itemView.setFocus(isNodeSelected(item));
            itemView.updateTitleRightMargin(getTitleRightMargin());
            // Listeners are set again on each bind and capture this item, so a recycled view
            // reports its current node.
            itemView.setItemClickListener(v -> {
                if (listener != null) listener.onItemClick(item);
            });
            itemView.setSwipeMenuClickListener((position, menu) -> {
                if (listener != null) listener.onSwipeMenuClick(item, position);
            });
            itemView.setUserSwipeMenuListener((menu, isOpened) -> {
                if (listener != null) listener.onSwipeMenuListenerBoth(item, isOpened);
            });
            // Only directory views show an expansion state, and their expand control reports
            // through onItemExpand.
            if (itemView instanceof WikItemDirView) {
                WikItemDirView dirView = (WikItemDirView) itemView;
                dirView.setExpand(item.isExpand);
                dirView.setExpandClickListener(check -> {
                    if (listener != null) listener.onItemExpand(item);
                });
            }
        }

        /** Binds a root row: title and icon, its expansion told to the listener. */
        public void convert(WikItemDirView rootView, WikiNode item, boolean isSticky) {
            rootView.setTitle(formatShowTitle(item));
            WikiLeafIconBinder.bind(item, rootView, false, isSidebarStyle());
            rootView.setExpand(item.isExpand);
            // A sticky copy gets index -1; otherwise the index is the node's position in the list,
            // looked up by uid.
            rootView.setIndex(isSticky ? -1 : wikiUIList.indexOf(item.getUid()));
            rootView.setExpandClickListener(check -> {
                if (listener != null) listener.onNodeExpanded(item, check);
            });
            rootView.setItemClickListener(v -> {
                // Tapping the row asks for the opposite of the view's current state, while the
                // expand control passes its own checked value.
                if (listener != null) listener.onNodeExpanded(item, !rootView.isExpanded());
            });
        }
    }
}
