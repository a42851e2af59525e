package com.norriren.arch.jack

/** Loading, under the short name some callers use. */
typealias q<T> = Loading<T>

/** Fail, under the short name some callers use. */
typealias g<T> = Fail<T>
