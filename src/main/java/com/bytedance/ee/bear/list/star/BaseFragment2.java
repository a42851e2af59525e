package com.bytedance.ee.bear.list.star;

import com.bytedance.ee.bear.facade.common.BearBaseFragment;
import com.bytedance.ee.bear.facade.common.FacadeContext;

/** Base of the favourites page: a documents' fragment that is the facade its list lives in. */
public class BaseFragment2 extends BearBaseFragment implements FacadeContext {
}
