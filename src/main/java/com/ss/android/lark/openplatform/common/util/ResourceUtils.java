package com.ss.android.lark.openplatform.common.util;

import android.content.Context;

/** Resource lookups of the open platform. */
public class ResourceUtils {
    /** The id of the named resource of the given type in the app's package, or 0. */
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
