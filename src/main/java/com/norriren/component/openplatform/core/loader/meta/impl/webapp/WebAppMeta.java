package com.norriren.component.openplatform.core.loader.meta.impl.webapp;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;

/** A web app's meta (its offline package, name and icon). */
public class WebAppMeta extends AbsAppMeta {
}
