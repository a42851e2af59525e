package com.ss.android.lark.mail.impl.message.pageroute.intantinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the message page of a stranger's thread opens, with the stranger's addresses.
 */
public class StrangerMessageListIntentInfo extends MessageListIntenInfo {
    private final ArrayList<String> fromList;

    public StrangerMessageListIntentInfo(String threadId, List<String> fromList, String source) {
        super("STRANGER", threadId, null, 11, source);
        this.fromList = fromList == null ? new ArrayList<>() : new ArrayList<>(fromList);
    }

    public List<String> getFromList() {
        return fromList;
    }
}
