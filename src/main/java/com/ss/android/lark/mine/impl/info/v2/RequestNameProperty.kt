/*
 * Holds a reusable reference to ProfileInfoViewModel's requestName member.
 */
package com.ss.android.lark.mine.impl.info.v2

val requestNameProperty = ProfileInfoViewModel::requestName
