package com.ss.android.lark.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.base.fragment.BaseFragment;
import com.ss.android.lark.search.SearchModule;
import com.ss.android.lark.searchcommon.dto.SearchResponse;
import com.ss.android.lark.searchcommon.dto.info.EmailInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchChatInfo;
import com.ss.android.lark.searchcommon.service.compatible.SearchContext;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A picker of chatters (and of the chats and email addresses that stand for them). Each query
 * searches with the context that the subclass configures from the picker's params.
 *
 * @param <P> the params that configure the search
 * @param <T> the picker itself, for chained setters
 */
public abstract class AbsChatterPicker<P, T extends AbsChatterPicker<P, T>> extends BasePicker {
    /** Loads the params of each search. */
    public interface OnPickerParamsLoader<P> {
        P onLoadPickerParams();
    }

    /** The chats that the picker shows as picked. */
    public static class ChatController {
        private final List<String> initialChatIds = new ArrayList<>();
        private final List<String> selectedChatIds = new ArrayList<>();

        public void setInitialChatIds(List<String> ids) {
            initialChatIds.clear();
            initialChatIds.addAll(ids);
        }

        public List<String> getInitialChatIds() {
            return initialChatIds;
        }

        public void setSelectedChatIds(List<String> ids) {
            selectedChatIds.clear();
            selectedChatIds.addAll(ids);
        }

        public List<String> getSelectedChatIds() {
            return selectedChatIds;
        }
    }

    /** The email contacts that the picker shows as picked. */
    public static class EmailContactController {
        private final List<String> selectedEmailContactIds = new ArrayList<>();

        public void setSelectedEmailContactIds(List<String> ids) {
            selectedEmailContactIds.clear();
            selectedEmailContactIds.addAll(ids);
        }

        public List<String> getSelectedEmailContactIds() {
            return selectedEmailContactIds;
        }
    }

    protected OnPickerParamsLoader<P> mOnPickerParamsLoader;
    private final ChatController chatController = new ChatController();
    private final EmailContactController emailContactController = new EmailContactController();
    private boolean addChatterFromDepartmentBySearch;
    private Boolean mIsGroupSearchableWhenVisible;
    private boolean mIsDepartmentSelectableWhenVisible;

    public AbsChatterPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public T setOnPickerParamsLoader(OnPickerParamsLoader<P> loader) {
        mOnPickerParamsLoader = loader;
        return (T) this;
    }

    public boolean getAddChatterFromDepartmentBySearch() {
        return addChatterFromDepartmentBySearch;
    }

    public void setAddChatterFromDepartmentBySearch(boolean value) {
        addChatterFromDepartmentBySearch = value;
    }

    public Boolean getMIsGroupSearchableWhenVisible() {
        return mIsGroupSearchableWhenVisible;
    }

    public void setGroupSearchableWhenVisible(Boolean value) {
        mIsGroupSearchableWhenVisible = value;
    }

    public boolean getMIsDepartmentSelectableWhenVisible() {
        return mIsDepartmentSelectableWhenVisible;
    }

    public void setDepartmentSelectableWhenVisible(boolean value) {
        mIsDepartmentSelectableWhenVisible = value;
    }

    public ChatController getChatController() {
        return chatController;
    }

    public EmailContactController getEmailContactController() {
        return emailContactController;
    }

    /** The ids of the picked chats. */
    public List<String> getSelectedChatIds() {
        List<String> ids = new ArrayList<>();
        for (SearchBaseInfo item : getPickedItems()) {
            if (item instanceof SearchChatInfo) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /** The picked email addresses. */
    public List<String> getSelectedEmailContactIds() {
        List<String> ids = new ArrayList<>();
        for (SearchBaseInfo item : getPickedItems()) {
            if (item instanceof EmailInfo) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /** The page that lists user groups to pick from. */
    public BaseFragment createUserGroupFragment() {
        return new BaseFragment();
    }

    /** Sets up the search of the current query; the default searches as it is. */
    public SearchContext configureSearchContext(SearchContext context, P param) {
        return context;
    }

    @Override
    protected void search(String query) {
        SearchContext context = new SearchContext();
        context.setQuery(query);
        P params = mOnPickerParamsLoader == null ? null : mOnPickerParamsLoader.onLoadPickerParams();
        SearchModule.getInstance().getSearchService().search(UUID.randomUUID().toString(),
                configureSearchContext(context, params), new IGetDataCallback<SearchResponse>() {
                    @Override
                    public void onSuccess(SearchResponse response) {
                        postResults(query, response.getInfoList());
                    }

                    @Override
                    public void onError(ErrorResult err) {
                        postResults(query, new ArrayList<>());
                    }
                });
    }
}
