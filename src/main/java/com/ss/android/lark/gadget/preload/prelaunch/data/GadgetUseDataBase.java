/*
 * Room database type whose only exposed operation is handing out the usage-record DAO.
 */
package com.ss.android.lark.gadget.preload.prelaunch.data;

import androidx.room.RoomDatabase;

import com.bytedance.covode.number.Covode;

public abstract class GadgetUseDataBase extends RoomDatabase {
    static {
        Covode.recordClassIndex(93997);
    }

    public abstract GadgetUseDao gadgetUseDao();
}
