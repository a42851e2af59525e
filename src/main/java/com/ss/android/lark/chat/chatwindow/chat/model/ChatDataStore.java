package com.ss.android.lark.chat.chatwindow.chat.model;

import com.ss.android.lark.chat.core.model.ChatDataList;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chatbase.DataUpdateHook;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The messages a chat page shows, in order; its hooks are told of each change. */
public class ChatDataStore {
    private final List<MessageInfo> dataList = new ArrayList<>();
    private final List<DataUpdateHook<MessageInfo>> hooks = new CopyOnWriteArrayList<>();

    public void addHook(DataUpdateHook<MessageInfo> hook) {
        hooks.add(hook);
    }

    public List<MessageInfo> getDataList() {
        return dataList;
    }

    public boolean containsItem(String id) {
        for (MessageInfo info : dataList) {
            if (id != null && id.equals(info.getId())) {
                return true;
            }
        }
        return false;
    }

    /** Adds the loaded page's items at the end. */
    public void appendItems(ChatDataList<MessageInfo> loaded) {
        List<MessageInfo> items = new ArrayList<>(loaded.getItems());
        dataList.addAll(items);
        for (DataUpdateHook<MessageInfo> hook : hooks) {
            hook.onAppendItems(items, loaded);
        }
    }

    /** Puts the new copy of an item in place of the old (by id). */
    public void updateItem(MessageInfo item) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(item.getId())) {
                dataList.set(i, item);
            }
        }
        for (DataUpdateHook<MessageInfo> hook : hooks) {
            hook.onUpdateSingleItem(item);
        }
    }
}
