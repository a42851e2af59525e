/*
 * A marker type for a vote option; it declares no members.
 */
package com.ss.android.vc.entity.vote

interface VoteOptionInfo {
}
