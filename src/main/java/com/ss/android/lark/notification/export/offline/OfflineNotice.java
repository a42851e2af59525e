package com.ss.android.lark.notification.export.offline;

import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.notification.export.entity.Notice;

/** A notice that came through the offline push channel as JSON. */
public class OfflineNotice extends Notice {
    /** Where the push came from; -1 for a background notice. */
    public final int from;
    public String msgSid;
    public String ruleId;
    public long sendTimeStamp;
    public String voipParams;
    public final JSONObject json;

    public OfflineNotice(JSONObject json, int from) {
        this.json = json == null ? new JSONObject() : json;
        this.from = from;
        this.messageId = this.json.getString("message_id");
        this.title = this.json.getString("title");
        this.content = this.json.getString("content");
        this.key = this.json.getString("key");
        this.msgSid = this.json.getString("sid");
        this.ruleId = this.json.getString("rule_id");
        Long time = this.json.getLong("timestamp");
        this.sendTimeStamp = time == null ? 0L : time;
        Integer type = this.json.getInteger("type");
        this.type = type == null ? 0 : type;
    }
}
