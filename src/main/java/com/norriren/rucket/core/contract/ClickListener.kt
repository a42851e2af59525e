package com.norriren.rucket.core.contract

/** The same marker as [com.norriren.rucket.core.api.ClickListener], under the name some files import. */
typealias ClickListener<S> = com.norriren.rucket.core.api.ClickListener<S>
