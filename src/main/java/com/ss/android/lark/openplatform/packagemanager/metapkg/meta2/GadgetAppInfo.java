package com.ss.android.lark.openplatform.packagemanager.metapkg.meta2;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;

/** A gadget's (mini program's) meta. */
public class GadgetAppInfo extends AbsAppMeta {
}
