/*
 * Plain holder for one usage event: which app, under which tenant, at which year, day and hour,
 * and when the record was created. Its fields map one to one onto the gadget_use_record columns.
 */
package com.ss.android.lark.gadget.preload.prelaunch.data;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 应用使用情况记录类，保存用户在什么时间使用了哪个应用
 */
public class GadgetUseRecord {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Left at 0 for new records so that the insert statement lets the database assign the id.
     */
    public int id;
    public int year;
    public int day;
    public int hour;
    public String appId;
    public String tenantId;
    /**
     * Stored in the create_time column, which queryTopApps filters on.
     */
    public long createTime;

    static {
        Covode.recordClassIndex(94005);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199261);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "GadgetUseRecord{" +
                "id=" + id +
                ", year=" + year +
                ", day=" + day +
                ", hour=" + hour +
                ", appId='" + appId + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", create_time='" + createTime + '\'' +
                '}';
    }
}
