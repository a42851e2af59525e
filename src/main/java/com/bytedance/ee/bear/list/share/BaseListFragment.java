package com.bytedance.ee.bear.list.share;

import com.bytedance.ee.bear.facade.common.BearBaseFragment;
import com.bytedance.ee.bear.facade.common.FacadeContext;

/** Base of the shared-folder list pages: a documents' fragment that is the facade its list lives in. */
public class BaseListFragment extends BearBaseFragment implements FacadeContext {
}
