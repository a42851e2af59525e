/*
 * Keeps the chats picked for message search in two parallel lists: chat ids, which the search and
 * the saved search use, and related entities, which carry the id, avatar and name shown on the
 * capsule. Both come from the picker or from a saved search, and each source replaces the whole
 * selection first. The filter counts as selected while any chat id is kept, and the saved form
 * joins ids and names with commas so they split back by position.
 */
package com.ss.android.lark.search.redesign.filter;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData;
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatViewData;
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatterViewData;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The chat filter: messages in the picked chats. A one-to-one chat shows as the chatter on the
 * other side; its chat id is what the search uses.
 */
public class MessageChatFilter extends SearchFilterData implements RelateEntityFilterConsumer, SelectedEntityFilterConsumer {
    /**
     * Filled in step with relateEntities, one chat id per picked entry; isSelected and
     * isEmptySelection read only this list.
     */
    public final List<String> chatIds = new ArrayList<>();
    public final List<SearchFilfterRelateEntity> relateEntities = new ArrayList<>();
    /**
     * Only cleared here; no method of this class adds to these two lists.
     */
    private final List<SearchBaseInfo> selectedEntities = new ArrayList<>();
    private final List<SearchBaseInfo> selectedExtraEntities = new ArrayList<>();

    public MessageChatFilter(String title) {
        super("message/chat", title);
    }

    @Override
    public List<String> getChatIds() {
        return chatIds;
    }

    public List<String> chatIds() {
        return chatIds;
    }

    @Override
    public List<SearchFilfterRelateEntity> getRelateEntities() {
        return relateEntities;
    }

    @Override
    public void clearSelection() {
        chatIds.clear();
        relateEntities.clear();
        selectedEntities.clear();
        selectedExtraEntities.clear();
    }

    @Override
    public List<SearchBaseInfo> selectedEntities() {
        return selectedEntities;
    }

    @Override
    public List<SearchBaseInfo> selectedExtraEntities() {
        return selectedExtraEntities;
    }

    /** Takes the chats (or chatters, for one-to-one chats) picked in the picker. */
    public void setPickedChats(List<? extends BasePickViewData> list) {
        clearSelection();
        for (BasePickViewData data : list) {
            if (data instanceof PickChatViewData) {
                PickChatViewData chat = (PickChatViewData) data;
                // A one-to-one chat shows the chatter on the other side, so its entity takes the
                // chatter id while chatIds still gets the chat id.
                String entityId = chat.getChatType() == Chat.Type.P2P ? chat.getP2pChatterId() : chat.getId();
                relateEntities.add(new SearchFilfterRelateEntity(entityId, chat.getImageKey(), chat.getName()));
                chatIds.add(chat.getId());
            } else if (data instanceof PickChatterViewData) {
                PickChatterViewData chatter = (PickChatterViewData) data;
                // A picked chatter stands for the one-to-one chat with them: the chat id goes to
                // chatIds and the chatter goes to the entity.
                chatIds.add(chatter.getP2pChatId());
                relateEntities.add(new SearchFilfterRelateEntity(chatter.getId(), chatter.getImageKey(), chatter.getName()));
            }
        }
    }

    public MessageChatFilter convertToApiContract() {
        return this;
    }

    public boolean isEmptySelection() {
        return chatIds.isEmpty();
    }

    public boolean isEmpty() {
        return isEmptySelection();
    }

    @Override
    public boolean isSelected() {
        return !chatIds.isEmpty();
    }

    @Override
    protected String selectionTitle() {
        // Titles joined with ", ", e.g. "Ann, Design team"; empty when nothing is picked.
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
        clearSelection();
    }

    /** Takes the chats that a saved search names: comma-separated chat ids, with their names. */
    public void updateActionFilter(SearchActionFilter filter, SearchEntity entity) {
        if (filter == null || filter.mmessage_in_chat == null) {
            return;
        }
        clearSelection();
        // Java's split drops trailing empty pieces; empty pieces inside the string are skipped
        // below.
        String[] ids = filter.mmessage_in_chat.split(",");
        String[] names = entity != null && entity.mname != null ? entity.mname.split(",") : new String[0];
        for (int i = 0; i < ids.length; i++) {
            // The index keeps counting over skipped pieces, so names stay matched by position: ids
            // "a,,b" with names "A,X,B" give a with A and b with B. An id without a name uses the
            // id as its name; restored entities use the chat id and carry no image key.
            if (!ids[i].isEmpty()) {
                chatIds.add(ids[i]);
                relateEntities.add(new SearchFilfterRelateEntity(ids[i], null, i < names.length ? names[i] : ids[i]));
            }
        }
    }

    @Override
    public void applyEntityFilter(SearchActionFilter filter, SearchEntity entity) {
        updateActionFilter(filter, entity);
    }

    public Pair<SearchEntity, SearchActionFilter> historyEntry() {
        if (chatIds.isEmpty()) {
            return null;
        }
        // Names are joined with a bare comma to match the split in updateActionFilter, unlike the
        // ", " of selectionTitle.
        StringBuilder names = new StringBuilder();
        for (SearchFilfterRelateEntity entity : relateEntities) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(entity.getDocEntityTitle());
        }
        // Example: chats c1 and c2 named Ann and Team give entity id "c1,c2", name "Ann,Team" and
        // the same "c1,c2" as the in-chat field.
        String ids = String.join(",", chatIds);
        return new Pair<>(new SearchEntity(ids, names.toString(), null),
                new SearchActionFilter.Builder().mmessage_in_chat(ids).build());
    }
}
