package com.bytedance.ee.bear.facade.common

import androidx.lifecycle.LifecycleOwner

/** The page that a list's view, model and presenter live in: their work ends with its lifecycle. */
interface FacadeContext : LifecycleOwner
