package com.ss.android.vc.lark.notification.ringing.offline;

import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.notification.export.offline.OfflineNotice;

/**
 * An offline push that rings a call: the local participant's interactive id, the call action the
 * notification's tap starts, and whether the call is to be kept from ringing. It stays pending
 * until a lookup uses it up.
 */
public class VCOfflineNotice extends OfflineNotice {
    private final String interactiveid;
    private final String callAction;
    private final boolean block;
    private final long arrivedAt = System.currentTimeMillis();
    private boolean pending = true;

    public VCOfflineNotice(JSONObject json, int from) {
        super(json, from);
        interactiveid = this.json.getString("interactive_id");
        callAction = this.json.getString("call_action");
        block = this.json.getBooleanValue("block");
    }

    public String getId() {
        return msgSid != null ? msgSid : messageId;
    }

    public String getInteractiveid() {
        return interactiveid;
    }

    public String getCallAction() {
        return callAction;
    }

    public boolean needBlock() {
        return block;
    }

    public long getArrivedAt() {
        return arrivedAt;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
