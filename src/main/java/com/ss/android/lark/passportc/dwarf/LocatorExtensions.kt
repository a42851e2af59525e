package com.ss.android.lark.passportc.dwarf

import dagger.hilt.dwarf.spi.b_2

/** The instance the component binds for type. */
fun <T> b_2.getService(type: Class<T>): T = de().a(type)
