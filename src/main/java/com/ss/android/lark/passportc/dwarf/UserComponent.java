package com.ss.android.lark.passportc.dwarf;

import dagger.hilt.dwarf.spi.b_2;

/**
 * The dependency component of one user scope; it hands out that user's instances.
 */
public interface UserComponent extends b_2 {
}
