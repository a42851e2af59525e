package com.bytedance.ee.bear.facade.common

import androidx.fragment.app.Fragment

/**
 * The documents' base fragment.
 */
open class BearBaseFragment : Fragment()
