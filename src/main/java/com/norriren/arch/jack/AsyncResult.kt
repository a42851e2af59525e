package com.norriren.arch.jack

/** The state of an asynchronous request, under the name some screens give it. */
typealias AsyncResult<T> = Async<T>
