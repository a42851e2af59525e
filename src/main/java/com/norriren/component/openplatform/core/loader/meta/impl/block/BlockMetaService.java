package com.norriren.component.openplatform.core.loader.meta.impl.block;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.AppMetaService;

/** The meta store that block contexts serve as their IAppMetaService. */
public class BlockMetaService extends AppMetaService {
}
