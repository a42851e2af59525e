/*
 * Hosts the check-in page of one event instance as a ViewPager2 of three tabs. On creation it
 * copies the instance's extras into the activity-scoped CheckInActivityViewModel. The tab
 * fragments read that view model when their views are created, so its fields are set before any
 * tab loads. The tab named by the tab extra is shown first. The page also gives the tabs toasts
 * and a plain-text share chooser.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment.CheckInLinkFragment
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment.CheckInQrCodeFragment
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment.EventCheckInStatsFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.thirdshare.panel.ShareItem

/**
 * The check-in page of an event instance: its QR code, link and stats tabs, opened on the tab of
 * extra [KEY_TAB] ("qrcode", "link" or "stats"; the QR code when absent).
 */
class CheckInInfoActivity : BaseFragmentActivity() {
    lateinit var pager: ViewPager2
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.Calendar_Event_CheckInTitle)
        // The view model is scoped to this activity, so fragments that ask the activity's
        // ViewModelProvider get this same instance. Missing extras fall back to 0, an empty uid
        // and -1.
        ViewModelProvider(this).get(CheckInActivityViewModel::class.java).apply {
            mCalendarId = intent.getLongExtra(KEY_CALENDAR_ID, 0)
            mUid = intent.getStringExtra(KEY_EVENT_KEY) ?: ""
            mOriginalTime = intent.getLongExtra(KEY_ORIGINAL_TIME, 0)
            mStartTime = intent.getLongExtra(KEY_START_TIME, -1)
        }
        pager = ViewPager2(this)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TABS.size

            // Pages are built by their name in TABS, so the order of TABS is the order of the
            // pages. Any name but link or stats gives the QR code tab.
            override fun createFragment(position: Int): Fragment = when (TABS[position]) {
                TAB_LINK -> CheckInLinkFragment()
                TAB_STATS -> EventCheckInStatsFragment()
                else -> CheckInQrCodeFragment()
            }
        }
        setContentView(pager)
        // indexOf gives -1 for an absent or unknown tab, and coerceAtLeast turns that into 0, the
        // QR code tab. For example, "stats" gives 2. The jump is not animated because the page is
        // only opening.
        pager.setCurrentItem(TABS.indexOf(intent.getStringExtra(KEY_TAB)).coerceAtLeast(0), false)
    }

    fun showSuccessToast(textRes: Int) {
        UDToast.show(this, textRes)
    }

    fun showFailureToast(textRes: Int) {
        UDToast.show(this, textRes)
    }

    /** Shares the item through the apps that take text. */
    fun openSharePanel(item: ShareItem) {
        // A link item is shared as its text, through the system chooser for apps that take plain
        // text.
        val text = when (item) {
            is ShareItem.Link -> item.text
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, getString(R.string.Calendar_Event_CheckInShare)))
    }

    companion object {
        const val KEY_CALENDAR_ID = "calendar_id"
        const val KEY_EVENT_KEY = "key"
        const val KEY_ORIGINAL_TIME = "original_time"
        const val KEY_START_TIME = "start_time"
        const val KEY_TAB = "tab"
        const val TAB_QR_CODE = "qrcode"
        const val TAB_LINK = "link"
        const val TAB_STATS = "stats"
        private val TABS = listOf(TAB_QR_CODE, TAB_LINK, TAB_STATS)

        fun buildIntent(context: Context, calendarId: Long, key: String, originalTime: Long, startTime: Long, tab: String): Intent {
            return Intent(context, CheckInInfoActivity::class.java)
                .putExtra(KEY_CALENDAR_ID, calendarId)
                .putExtra(KEY_EVENT_KEY, key)
                .putExtra(KEY_ORIGINAL_TIME, originalTime)
                .putExtra(KEY_START_TIME, startTime)
                .putExtra(KEY_TAB, tab)
        }
    }
}
