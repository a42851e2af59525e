/*
 * Marker type with no members, used as lookup and delegation key.
 */
package com.obralix.lark.emm.iplimit.user

interface IpLimitProvider
