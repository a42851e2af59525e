package com.bytedance.ee.bear.bitable.workbench

import com.bytedance.ee.bear.more.protocol3.MoreProvider

/**
 * The bitable workbench's more menu.
 */
class WorkbenchProvider : MoreProvider()
