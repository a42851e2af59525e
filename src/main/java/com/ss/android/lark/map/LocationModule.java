package com.ss.android.lark.map;

import android.content.Context;

import com.bytedance.i18n.claymore.ClaymoreServiceLoader;
import com.ss.android.lark.location.dependency.ILocationModuleDependency;
import com.ss.android.lark.location.service.BaseLocationService;
import com.ss.android.lark.location.service.ILocationModule;
import com.ss.android.lark.map.service.AmapLocationService;

/**
 * The location module of this build: locating goes through AMap (falling back to the system's
 * locating when AMap fails).
 */
public class LocationModule implements ILocationModule {
    private static volatile ILocationModuleDependency dependency;

    public static ILocationModuleDependency getDependency() {
        if (dependency == null) {
            dependency = ClaymoreServiceLoader.loadFirst(ILocationModuleDependency.class);
        }
        return dependency;
    }

    @Override
    public BaseLocationService createLocationService(Context context) {
        return new AmapLocationService(context);
    }
}
