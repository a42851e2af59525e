/*
 * Supplies the gadget-app side of an expiry pass. It lists the stored gadget packages from
 * PackageStorageManager and reads each app's expire time through AppMetaDao by unique id. It also
 * turns a set of remaining app ids into prehandle tasks. These overrides plug into
 * EasterEggStatistics, which is created with the "littleapp_expire" tag.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.expire;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.database.AppMetaDao;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta2.GadgetAppInfo;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageStorageEntity;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageStorageManager;
import com.ss.android.lark.openplatform.packagemanager.prehandle.CalendarPushFlows;
import com.ss.android.lark.openplatform.packagemanager.prehandle.PrehandleTaskListener;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.ScheduleType;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.TaskPriority;
import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleAppInfo;
import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleTask;
import com.ss.android.lark.utils.LarkContext;
import com.tt.refer.common.base.AppType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 小程序过期处理
 */
public class LittleAppExpireTask extends EasterEggStatistics<GadgetAppInfo> {
    @Override
    public List<PackageStorageEntity> getGadgetPackages() {
        return PackageStorageManager.getInstance().getPackages(AppType.GadgetAPP);
    }

    @Override
    public long queryExpireTime(String uniqueId) {
        // The expire time is read with the application context from LarkContext, not with a
        // caller's context.
        return AppMetaDao.getExpireTime(LarkContext.getApplication(), uniqueId, false);
    }

    public LittleAppExpireTask() {
        super("littleapp_expire");
    }


    @Override
    public List<PrehandleTask<GadgetAppInfo>> createTasks(Set<String> remainApps, TaskPriority priority) {
        List<PrehandleTask<GadgetAppInfo>> result = new ArrayList<>();
        // A null set gives an empty list rather than null, so callers can always iterate the
        // result.
        if (remainApps == null) {
            return result;
        }
        for (String app : remainApps) {
            // There is one task per id, and each carries a gadget-type app info built from that id
            // alone; since the input is a Set, no id is repeated.
            PrehandleTask<GadgetAppInfo> task = new PrehandleTask<>(
                    new PrehandleAppInfo.Builder(app, AppType.GadgetAPP).build()
            );
            task.setPriority(priority);
            // Every task created in one call shares the given priority and starts as
            // TO_BE_SCHEDULED.
            task.setScheduleType(ScheduleType.TO_BE_SCHEDULED);
            // These casts succeed only if this object implements CalendarPushFlows and
            // PrehandleTaskListener; otherwise a ClassCastException is thrown while the first task
            // is built.
            task.setCalendarPushFlows((CalendarPushFlows) this);
            task.setTaskListener((PrehandleTaskListener) this);
            result.add(task);
        }
        return result;
    }
}
