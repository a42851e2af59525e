package com.bytedance.ee.bear.bitable.toolbox

import com.bytedance.ee.bear.bitable.common.analytic.DefaultBitableAnalytic

/** The analytics of the bitable toolbox's panels. */
class BitableToolboxAnalytic(val analytic: DefaultBitableAnalytic)
