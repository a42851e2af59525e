/*
 * Shared base for filters of picked chatters: it keeps the picker's view data alongside related
 * entities built from it (id, avatar, name), and replaces both together so they keep the same
 * length and order. Ids, search infos and the capsule title are all built from the related
 * entities on each call. Subclasses save the picks as comma-joined ids and names through
 * savedEntity and read them back through restore, so a saved search carries one id and one name
 * per position.
 */
package com.ss.android.lark.search.redesign.filter;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData;
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatterViewData;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of chatters that the user picked (message senders, or people in the chat). The
 * picked chatters are kept as related entities, in the order they were picked.
 */
public abstract class PickedChattersFilter extends SearchFilterData {
    /**
     * Read by every derived value and by isSelected; the view data list is rebuilt together with
     * it.
     */
    public final List<SearchFilfterRelateEntity> relateEntities = new ArrayList<>();
    private final List<BasePickViewData> pickViewDataList = new ArrayList<>();
    /**
     * Only stored and read back here; reset does not change it.
     */
    private boolean pickerShown;

    protected PickedChattersFilter(String filterId, String title) {
        super(filterId, title);
    }

    public List<SearchFilfterRelateEntity> getRelateEntities() {
        return relateEntities;
    }

    /** Takes the chatters picked in the picker in place of the ones before. */
    public void setPickViewDataList(List<? extends BasePickViewData> list) {
        // Both lists are cleared before the copy, so the new list fully replaces the old picks; an
        // empty list unselects the filter.
        relateEntities.clear();
        pickViewDataList.clear();
        for (BasePickViewData data : list) {
            pickViewDataList.add(data);
            relateEntities.add(new SearchFilfterRelateEntity(data.getId(), data.getImageKey(), data.getName()));
        }
    }

    public void setPickedChatters(List<? extends BasePickViewData> list) {
        setPickViewDataList(list);
    }

    public void updatePickViewData(List<? extends BasePickViewData> list) {
        setPickViewDataList(list);
    }

    public List<BasePickViewData> getPickViewDataList() {
        return pickViewDataList;
    }

    public List<String> getChatterIds() {
        // A fresh list on each call, so callers can change it without touching the filter.
        List<String> ids = new ArrayList<>();
        for (SearchFilfterRelateEntity entity : relateEntities) {
            ids.add(entity.getEntityID());
        }
        return ids;
    }

    public List<String> selectedIds() {
        return getChatterIds();
    }

    public List<String> getSelectedChatterIds() {
        return getChatterIds();
    }

    /** The picked chatters as search infos, for the picker to show them checked. */
    public List<SearchBaseInfo> selectedInfos() {
        // Each call builds new chatter infos from the entities, setting only id, title and avatar
        // key.
        List<SearchBaseInfo> infos = new ArrayList<>();
        for (SearchFilfterRelateEntity entity : relateEntities) {
            SearchChatterInfo info = new SearchChatterInfo();
            info.setId(entity.getEntityID());
            info.setTitle(entity.getDocEntityTitle());
            info.setAvatarKey(entity.getImageKey());
            infos.add(info);
        }
        return infos;
    }

    public List<SearchBaseInfo> getSearchInfoList() {
        return selectedInfos();
    }

    public boolean isEmptySelection() {
        return relateEntities.isEmpty();
    }

    public boolean isEmpty() {
        return isEmptySelection();
    }

    public boolean isPickerShown() {
        return pickerShown;
    }

    public void updatePickerShown(boolean shown) {
        pickerShown = shown;
    }

    @Override
    public boolean isSelected() {
        return !relateEntities.isEmpty();
    }

    @Override
    protected String selectionTitle() {
        // Gives e.g. "Ann, Bob" for two picks, and an empty string when none are picked.
        StringBuilder builder = new StringBuilder();
        for (SearchFilfterRelateEntity entity : relateEntities) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(entity.getDocEntityTitle());
        }
        return builder.toString();
    }

    @Override
    public void reset() {
        super.reset();
        relateEntities.clear();
        pickViewDataList.clear();
    }

    /** Takes the chatters that a saved search names: comma-separated ids, with their names. */
    protected void restore(String ids, SearchEntity entity) {
        List<BasePickViewData> list = new ArrayList<>();
        // Empty ids, from doubled or leading commas, are skipped while the index still advances,
        // so names stay matched by position; a missing name falls back to the id. Example: ids
        // "u1,u2" with name "Ann" give u1 named Ann and u2 named u2.
        String[] idArray = ids.split(",");
        String[] names = entity != null && entity.mname != null ? entity.mname.split(",") : new String[0];
        for (int i = 0; i < idArray.length; i++) {
            if (!idArray[i].isEmpty()) {
                list.add(new PickChatterViewData(idArray[i], i < names.length ? names[i] : idArray[i], null, null));
            }
        }
        // Going through the setter replaces any earlier picks with the restored ones.
        setPickViewDataList(list);
    }

    /** The picked chatters as a saved search keeps them. */
    protected SearchEntity savedEntity() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (SearchFilfterRelateEntity entity : relateEntities) {
            // Both separators go in together so ids and names keep the same positions. Example:
            // picks u1/Ann and u2/Bob give ids "u1,u2" and names "Ann,Bob". With no picks both
            // strings are empty; the subclasses check isEmptySelection before calling this.
            if (ids.length() > 0) {
                ids.append(',');
                names.append(',');
            }
            ids.append(entity.getEntityID());
            names.append(entity.getDocEntityTitle());
        }
        return new SearchEntity(ids.toString(), names.toString(), null);
    }
}
