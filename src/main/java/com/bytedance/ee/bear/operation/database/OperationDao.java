package com.bytedance.ee.bear.operation.database;

import com.bytedance.covode.number.Covode;

import java.util.List;

/**
 * insert returns the new row id, or -1 when INSERT OR IGNORE skips a conflicting row. deleteByIds
 * returns the number of rows removed.
 */
public interface OperationDao {

    // Interfaces have no static initializer, so this constant records the class index.
    boolean CLASS_INDEX_RECORDED = recordClassIndex();

    static boolean recordClassIndex() {
        Covode.recordClassIndex(25743);
        return true;
    }

    // 插入收集到的操作数据
    long insert(OperationData operation);

    // 查询与第一条记录同一module_token的操作数据，最多count条
    List<OperationData> queryOperations(int count);

    // 根据id删除操作数据
    int deleteByIds(List<Integer> ids);
}
