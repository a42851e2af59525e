/*
 * Declares the storage operations for usage records: batch insert and delete, a raw query by
 * tenant and calendar fields, and a per-app count ranking over a creation-time window.
 */
package com.ss.android.lark.gadget.preload.prelaunch.data;

import com.bytedance.covode.number.Covode;

import java.util.List;

/**
 * 数据库数据接口的操作类，针对记录的增删查
 */
public interface GadgetUseDao {
    boolean CLASS_INDEX_RECORDED = recordClassIndex();

    static boolean recordClassIndex() {
        Covode.recordClassIndex(94001);
        return true;
    }

    // 插入和删除，可以接收多个入参
    void insert(GadgetUseRecord... records);

    /**
     * Returns how many rows were removed; records are matched by id only.
     */
    int delete(GadgetUseRecord... records);

    // 查询历史数据
    List<GadgetUseRecord> queryRecords(String tenantId,
                                       int startYear, int endYear,
                                       int startDay, int endDay,
                                       int startHour, int endHour);

    // 统计指定时间段，指定企业下的app使用次数，倒序，返回指定数量的记录
    List<AppUseCount> queryTopApps(String tenantId, long startTime, long endTime, int numOfApp);
}
