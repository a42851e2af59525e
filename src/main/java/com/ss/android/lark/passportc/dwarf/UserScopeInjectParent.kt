package com.ss.android.lark.passportc.dwarf

/** Names the user scope as the parent whose component a DwarfInjectPoint class takes its dependencies from. */
interface UserScopeInjectParent
