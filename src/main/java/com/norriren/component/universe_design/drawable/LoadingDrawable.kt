package com.norriren.component.universe_design.drawable

/** The loading drawable, under the package that the team pages import it from. */
typealias LoadingDrawable = com.norriren.component.universe_design.loading.LoadingDrawable
