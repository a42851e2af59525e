package com.ss.android.lark.search.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker: a search box, a row that the picker may put above the results, the results of the
 * query, and the items picked. Typing changes the query, which searches unless the picker
 * intercepts it; tapping a result picks it.
 */
public abstract class BasePicker extends LinearLayout {
    /** How an item came to be picked. */
    /** What a picker of search results tells its business; a business overrides what it needs. */
    public interface PickerNotifyListener {
        default void onItemSelected(String id, SearchBaseInfo result) {
        }

        default void onItemsSelected(List<String> ids, List<SearchBaseInfo> results) {
        }

        default void onItemDeselected(String id, SearchBaseInfo result) {
        }

        default void onItemPicked(String id, SearchBaseInfo info) {
        }

        default void onItemsPicked(List<String> ids, List<SearchBaseInfo> infoList) {
        }
    }

    /** Where the picker shows what it opens. */
    public interface PickerContextProvider {
        Activity provideActivity();

        FragmentManager provideFragmentManager();
    }

    /** Gives the picker the parameters of its search. */
    public interface PickerSelectListener {
        Object onLoadPickerParams();
    }

    public enum PickSourceType {
        CLICK, SEARCH, INIT
    }

    /** Tells the picker's owner what was picked. */
    public interface OnPickListener {
        void onPick(SearchBaseInfo item, PickSourceType source);
    }

    /** The search box. */
    public static class SearchInputView extends EditText {
        public SearchInputView(Context context) {
            super(context);
            setSingleLine(true);
        }

        public void clearText() {
            setText("");
        }
    }

    /** The results of the query, one row a result. */
    public static class SearchResultView extends ScrollView {
        private final LinearLayout rows;
        private final List<SearchBaseInfo> results = new ArrayList<>();
        private OnItemClickListener itemClickListener;

        public interface OnItemClickListener {
            void onItemClick(SearchBaseInfo item);
        }

        public SearchResultView(Context context) {
            super(context);
            rows = new LinearLayout(context);
            rows.setOrientation(VERTICAL);
            addView(rows);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        public void setResults(List<? extends SearchBaseInfo> list) {
            clearResults();
            for (SearchBaseInfo item : list) {
                results.add(item);
                TextView row = new TextView(getContext());
                row.setText(item.getSubTitle() == null ? item.getTitle() : item.getTitle() + "\n" + item.getSubTitle());
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                });
                rows.addView(row);
            }
        }

        public List<SearchBaseInfo> getResults() {
            return results;
        }

        public void clearResults() {
            results.clear();
            rows.removeAllViews();
        }
    }

    protected final SearchInputView mSearchInputView;
    protected final SearchResultView mSearchResultView;
    private final FrameLayout headContainer;
    private final List<SearchBaseInfo> pickedItems = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPickListener onPickListener;
    private String query = "";

    public BasePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSearchInputView = new SearchInputView(context);
        headContainer = new FrameLayout(context);
        mSearchResultView = new SearchResultView(context);
        addView(mSearchInputView);
        addView(headContainer);
        addView(mSearchResultView);
        mSearchResultView.setOnItemClickListener(item -> pickItem(item, true, PickSourceType.CLICK));
        mSearchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!text.equals(query)) {
                    onQueryChanged(text);
                }
            }
        });
    }

    public String getQuery() {
        return query;
    }

    /** Shows {@code view} between the search box and the results. */
    public void setHeadCustomView(View view) {
        headContainer.removeAllViews();
        headContainer.addView(view);
    }

    public void setInputHint(int resId) {
        mSearchInputView.setHint(resId);
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    public List<SearchBaseInfo> getPickedItems() {
        return pickedItems;
    }

    /** Picks {@code item} once; {@code notify} tells the pick listener. */
    public void pickItem(SearchBaseInfo item, boolean notify, PickSourceType source) {
        for (SearchBaseInfo picked : pickedItems) {
            if (picked.getId() != null && picked.getId().equals(item.getId())) {
                return;
            }
        }
        pickedItems.add(item);
        if (notify && onPickListener != null) {
            onPickListener.onPick(item, source);
        }
    }

    /** The query changed: searches for it unless {@link #interceptQuery} takes it. */
    public void onQueryChanged(String query) {
        this.query = query;
        if (!interceptQuery(query)) {
            if (query.isEmpty()) {
                mSearchResultView.clearResults();
            } else {
                search(query);
            }
        }
    }

    /** True when the picker handles {@code query} itself, so no search runs for it. */
    public boolean interceptQuery(String query) {
        return false;
    }

    /** Shows the results of the current query. */
    public void onSearchResultsLoaded(List<SearchBaseInfo> searchResults) {
        mSearchResultView.setResults(searchResults);
    }

    /** Hands results to {@link #onSearchResultsLoaded} on the main thread, if still for the query. */
    protected void postResults(String forQuery, List<SearchBaseInfo> results) {
        mainHandler.post(() -> {
            if (forQuery.equals(query)) {
                onSearchResultsLoaded(results);
            }
        });
    }

    protected abstract void search(String query);
}
