package com.norriren.component.openplatform.core.loader.meta.impl.block;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;

/** A block's (embedded component's) meta. */
public class BlockAppMeta extends AbsAppMeta {
}
