/*
 * An abstract Room database whose DAO accessor is supplied by `OperationDatabase_Impl`.
 */
package com.bytedance.ee.bear.operation.database;

import androidx.room.RoomDatabase;

import com.bytedance.covode.number.Covode;

public abstract class OperationDatabase extends RoomDatabase {
    static {
        Covode.recordClassIndex(25739);
    }

    public abstract OperationDao operationDao();
}
