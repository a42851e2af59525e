/*
 * Holds three unread counts and compares them by value. total sums the counts on every read, and
 * equals, hashCode and toString all use the same three fields, with hashCode and toString first
 * deferring to PatchProxy.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class UnreadCountMessage(
	val chat: Int,
	val needHelp: Int,
	val vote: Int,
) {
//<editor-fold defaultstate="collapsed" desc="UnreadCountMessage">
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null

		init {
			Covode.recordClassIndex(155405)
		}
	}

	/**
	 * total is not stored: chat 2, needHelp 0 and vote 1 give 3, and the Int addition wraps past
	 * Int.MAX_VALUE.
	 */
	val total: Int
		get() = chat + needHelp + vote

	override fun equals(other: Any?): Boolean {
		when {
			this === other -> return true
			other !is UnreadCountMessage -> return false
		}

		return when {
			chat != (other).chat -> false
			needHelp != other.needHelp -> false
			vote != other.vote -> false
			else -> true
		}
	}

	/**
	 * In the fallback branch, chat 1, needHelp 2 and vote 3 give (1*31+2)*31+3 = 1026, and equal
	 * messages give equal hashes.
	 */
	override fun hashCode(): Int {
		val hotFixPatchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 371436)
		return if (hotFixPatchProxy.isSupported) {
			hotFixPatchProxy.result as Int
		} else {
			(chat * 31 + needHelp) * 31 + vote
		}
	}

	override fun toString(): String {
		val hotFixPatchProxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 371439)
		return if (hotFixPatchProxy.isSupported) {
			hotFixPatchProxy.result as String
		} else {
			"UnreadCountMessage(chat=" + chat + ", needHelp=" + needHelp + ", vote=" + vote + ", total=" + total + ")"
		}
	}
//</editor-fold>
}
