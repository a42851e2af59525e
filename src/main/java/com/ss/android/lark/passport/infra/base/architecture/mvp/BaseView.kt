package com.ss.android.lark.passport.infra.base.architecture.mvp

import android.content.Context

/**
 * A passport page's view (model-view-presenter): it gets its presenter, and is detached when the
 * page goes.
 */
abstract class BaseView<P> {
    abstract fun setPresenter(presenter: P)

    abstract fun getContext(): Context

    abstract fun onDetach()
}
