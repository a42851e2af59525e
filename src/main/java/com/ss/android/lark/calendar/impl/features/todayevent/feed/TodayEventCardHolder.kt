/*
 * Renders the calendar feed card and keeps its top-right status label current. bind casts the card
 * to EventFeedCard and fills four components made in createComponents: a fixed calendar avatar,
 * the title, a top-right status slot and a one-line event preview. The status slot shows a flag
 * icon, an in-progress tag, a minute countdown or nothing. The countdown is an Rx timer held in
 * refreshDisposable, which every rebind and unbind disposes, so at most one timer runs per holder.
 * The companion formats the preview's start and end times.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.feed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import com.bytedance.lark.pb.feed.v1.CalendarSubtitle
import com.norriren.component.ui.avatar.AvatarModel
import com.norriren.component.universe_design.tag.UDTagsDrawable
import com.norriren.framework.utils.DateTimeUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.view.FeedAvatarBuilder
import com.ss.android.lark.feed.cardcomponent.avatar.AvatarComponent
import com.ss.android.lark.feed.cardcomponent.titleright.TitleRightComponent
import com.ss.android.lark.feed.cardcomponent.titleright.TitleRightView
import com.ss.android.lark.feed.cardcomponent.title.TitleComponent
import com.ss.android.lark.feed.export.feedcard.FeedAvatarData
import com.ss.android.lark.feed.export.feedcard.FeedCardBinder
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardParamsFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.time.format.TimeFormatConfig
import com.ss.android.lark.time.format.TimeFormatter
import com.ss.android.lark.time.format.entity.LengthType
import com.ss.android.lark.utils.UIHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * @description: 今日日程feed卡片的Holder
 */
class TodayEventCardHolder(private val itemView: View) : FeedCardViewHolder {

    /**
     * These are set only in createComponents and read by every bind step, so createComponents must
     * run before bind or access throws.
     */
    private lateinit var avatarComponent: AvatarComponent
    private lateinit var titleComponent: TitleComponent
    private lateinit var titleRightComponent: TitleRightComponent
    private lateinit var eventPreviewComponent: EventPreviewComponent
    /**
     * Holds the latest countdown subscription; unbind and the start of each bindTitleRight dispose
     * it and clear it.
     */
    private var refreshDisposable: Disposable? = null
    private var lastRenderTime: Date? = null

    override fun unbind() {
        super.unbind()
        // Stops the countdown so it no longer writes labels into a view that may be rebound to
        // another card.
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    override fun onVisible() {
        super.onVisible()
    }

    /**
     * Builds the components once per holder and places them: avatar, title top-left, status
     * top-right, preview bottom-left.
     */
    override fun createComponents(v: View): FeedCardBinder {
        val context = v.context
        avatarComponent = AvatarComponent(context)
        titleComponent = TitleComponent(context)
        titleRightComponent = TitleRightComponent(context)
        eventPreviewComponent = EventPreviewComponent(context)
        return FeedCardBinder(
            avatarComponent = avatarComponent,
            leftTopComponents = arrayOf(titleComponent),
            rightTopComponents = arrayOf(titleRightComponent),
            leftBottomComponents = arrayOf(eventPreviewComponent)
        )
    }

    /**
     * The avatar is the same calendar avatar at middle size for every card; no card data is read.
     */
    private fun bindAvatar(context: Context) {
        val avatarData = AvatarComponent.AvatarData(
            avatarData = FeedAvatarData(
                FeedAvatarBuilder()
                    .avatar(CalendarAvatar.avatarFor(context))
                    .size(AvatarModel.Size.MIDDLE)
                    .build()
            )
        )
        avatarComponent.bind(avatarData)
        lastRenderTime = Date()
    }

    /**
     * Branches are checked in order. Disabled notifications win over everything, and several
     * events win over the type checks: eventCount 3 gives the plural text with quantity 2. A
     * single event falls through to the meeting ID, all-day or timed cases, and any other type
     * yields an empty preview.
     */
    private fun bindPreview(context: Context, bizData: EventFeedCard.BizData) {
        val previewContent = when {
            !bizData.enableEventSetting ->
                UIUtils.getString(context, R.string.Lark_Event_NotificationsOff_Text)
            bizData.eventCount > 1 -> {
                UIUtils.getQuantityString(
                    context,
                    R.plurals.Lark_Event_NumMoreEventsClickView_Mobile_Text,
                    bizData.eventCount - 1
                )
            }
            bizData.eventCount <= 0 ->
                UIUtils.getString(context, R.string.Lark_Event_NoAgendaForToday_Text)
            bizData.eventType == CalendarSubtitle.CalendarType.VC_MEETING && bizData.meetingId.isNotEmpty() ->
                "ID: ${bizData.meetingId}"
            bizData.eventType == CalendarSubtitle.CalendarType.CALENDAR && bizData.isAllDay ->
                UIHelper.getString(R.string.Lark_Event_AllDayEvent_Label)
            bizData.eventType == CalendarSubtitle.CalendarType.CALENDAR -> {
                // The time part needs both timestamps positive; otherwise it is empty and only the
                // location, if any, is shown.
                val timeStr = if (bizData.startTime > 0 && bizData.endTime > 0) {
                    TimeRangeFormatter.formatTimeRange(context, bizData.startTime, bizData.endTime)
                } else ""
                // Only the first location entry is used, trimmed; a null or empty list gives an
                // empty string.
                val location = bizData.location?.firstOrNull()?.trim() ?: ""
                if (timeStr.isNotEmpty() && location.isNotEmpty()) {
                    // The three spaces are needed because the ImageSpan below replaces only the
                    // middle one with a divider, leaving one space on each side. For a timeStr of
                    // length 11, the spaces sit at indices 11 to 13 and the span covers index 12.
                    val resultString = "$timeStr   $location"
                    val content = SpannableString(resultString)
                    val align =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            DynamicDrawableSpan.ALIGN_CENTER
                        } else {
                            DynamicDrawableSpan.ALIGN_BOTTOM
                        }
                    content.setSpan(
                        ImageSpan(context, R.drawable.vertical_divier_1dp, align),
                        timeStr.length + 1,
                        timeStr.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    content
                } else {
                    "$timeStr$location"
                }
            }
            else -> ""
        }
        eventPreviewComponent.bind(EventPreviewComponent.EventPreviewModel(previewContent))
    }

    private fun bindTitleRight(hasRsvp: Boolean, bizData: EventFeedCard.BizData) {
        refreshDisposable?.dispose()
        refreshDisposable = null
        // now is read once to choose the branch, and the countdown reads the clock again. The slot
        // is made visible first because an earlier bind of this recycled holder may have hidden
        // it.
        val now = System.currentTimeMillis()
        (titleRightComponent.itemView as TitleRightView).visibility = View.VISIBLE
        val startTime = bizData.startTime
        // The first match wins. A flagged card shows the flag even when the event is all-day or
        // running, and all-day events show nothing. A started event gets the green tag and a
        // future one counts down. A start time of zero or less hides the slot.
        when {
            hasRsvp -> {
                val drawable = UIHelper.getDrawable(R.drawable.ud_icon_flag_filled)
                // mutate gives this drawable its own state, so the red tint does not reach other
                // drawables loaded from the same resource.
                drawable?.mutate()
                drawable?.setTint(UIHelper.getColor(R.color.colorful_red))
                setTitleRightTag(null, drawable, UDTagsDrawable.TagColorSet.BLUE)
            }
            bizData.isAllDay ->
                (titleRightComponent.itemView as TitleRightView).visibility = View.GONE
            startTime > 0 && now >= startTime ->
                setTitleRightTag(
                    UIHelper.getString(R.string.Lark_Event_EventInProgress_Status),
                    null,
                    UDTagsDrawable.TagColorSet.GREEN
                )
            startTime > now -> {
                //未开始，标签的时间开始倒计时
                val interval = startTime - System.currentTimeMillis()
                val minute: Long
                val second: Long
                // Example inside the hour: an interval of 150,500 ms is 150.5 s, so minute is
                // ceil(2.51) = 3 and second is 30. The label shows 3 now, and the timer first
                // fires 30 s later.
                if (interval <= TimeUnit.HOURS.toMillis(1)) {
                    //1小时内，按分钟更新
                    val intervalSecond = interval / 1000f
                    minute =
                        ceil(intervalSecond / 60f).toLong()
                    second = (intervalSecond % 60f).toLong()
                    setTitleRightTag(
                        UIHelper.mustacheFormat(
                            R.string.Lark_Event_NumMinLater_Text,
                            "number",
                            minute.toString()
                        )
                        , null, UDTagsDrawable.TagColorSet.BLUE
                    )
                } else {
                    //1小时之外，等到开始前1小时再按分钟更新
                    setTitleRightTag("", null, UDTagsDrawable.TagColorSet.BLUE)
                    // Beyond the hour, the label is blank and second is the wait until one hour
                    // remains. With minute set to 61, the ticks then count 60 down to 0; for a
                    // start 2 hours away, the first tick comes after 3600 s and shows 60.
                    second = ((interval - TimeUnit.HOURS.toMillis(1)) / 1000f).toLong()
                    minute = 61L
                }
                startCountdown(minute, second)
            }
            else ->
                (titleRightComponent.itemView as TitleRightView).visibility = View.GONE
        }
    }

    /**
     * interval is the first delay in seconds and minute is the tick count, with ticks every 60 s
     * after that. In the 3-minute example, ticks at 30, 90 and 150 s show 2, 1 and 0, and
     * completion right after the last tick sets the in-progress tag. A count of zero completes at
     * once; a negative count starts nothing.
     */
    private fun startCountdown(minute: Long, interval: Long) {
        if (minute < 0) {
            return
        }
        refreshDisposable = Observable.interval(interval, 60L, TimeUnit.SECONDS)
            .take(minute)
            .map(CountdownLabelMapper(minute))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val tips = UIHelper.mustacheFormat(R.string.Lark_Event_NumMinLater_Text, "number", it)
                setTitleRightTag(tips, null, UDTagsDrawable.TagColorSet.BLUE)
            }
            .doOnComplete {
                setTitleRightTag(
                    UIHelper.getString(R.string.Lark_Event_EventInProgress_Status),
                    null,
                    UDTagsDrawable.TagColorSet.GREEN
                )
            }
            .subscribe()
    }

    /**
     * Non-empty text becomes a colored tag drawable, empty text becomes blank right text, and null
     * text shows the drawable as an image. The drawable is ignored whenever text is non-null, and
     * colorSet applies only to non-empty text.
     */
    private fun setTitleRightTag(
        text: String?,
        drawable: Drawable?,
        colorSet: UDTagsDrawable.TagColorSet
    ) {
        val titleRightData = when {
            text != null -> {
                val context = itemView.context
                val udTagsDrawable: UDTagsDrawable? = text.takeIf { it.isNotEmpty() }?.let {
                    UDTagsDrawable.Builder(context)
                        .tagProps(
                            UDTagsDrawable.TagProps.Builder(context)
                                .text(text)
                                .colorSet(colorSet)
                                .build()
                        )
                        .build()
                }
                if (udTagsDrawable != null) {
                    TitleRightComponent.TitleRightData(
                        titleRightTag = TitleRightComponent.TitleRightTag(tagDrawable = udTagsDrawable)
                    )
                } else {
                    TitleRightComponent.TitleRightData(
                        rightText = text
                    )
                }
            }
            else -> {
                TitleRightComponent.TitleRightData(
                    rightImage = drawable
                )
            }
        }
        titleRightComponent.bind(titleRightData)
    }

    override fun bind(
        v: View,
        uiFeedCard: UIFeedCard,
        paramsFactory: FeedCardParamsFactory,
        feedCardContext: FeedCardContext
    ) {
        // Throws ClassCastException when the card is not an EventFeedCard; every step below reads
        // its data.
        val card = uiFeedCard as EventFeedCard
        val appContext = v.context
        bindAvatar(appContext)
        val bizData = card.bizData
        titleComponent.bind(
            TitleComponent.TitleData(
                title = SecretPermissionDetail.getTitle(card, v.context)
            )
        )
        bindTitleRight(card.isFlag, bizData)
        bindPreview(v.context, bizData)
    }

    /**
     * Turns the zero-based tick index into minutes left as count - index - 1: with count 61, index
     * 0 gives 60 and index 60 gives 0.
     */
    private class CountdownLabelMapper(private val count: Long) : Function<Long, String> {
        override fun apply(t: Long): String {
            return toCountdownLabel(t)
        }

        fun toCountdownLabel(sinceStart: Long): String {
            return (count - sinceStart - 1).toString()
        }
    }

    /**
     * 卡片显示时间的处理：同一天显示时间段；
     * 跨天时，同年用短格式，不同年用长格式
     */
    companion object TimeRangeFormatter {
        /**
         * Times on the same day become a short time range that follows the user's 12/24-hour
         * setting. Otherwise both ends get date-time text: short when the years match, long when
         * they differ. Date.year is compared only for equality.
         */
        fun formatTimeRange(context: Context, startTime: Long, endTime: Long): String {
            val startDate = Date(startTime)
            val endDate = Date(endTime)
            return if (isSameDay(startTime, endTime)) {
                val config = TimeFormatConfig()
                config.setIs12HourTime(!CalendarDependencies.timeFormatDependency().is24HourTimeFormat())
                config.setLengthType(LengthType.SHORT)
                TimeFormatter.formatTimeRange(context, startDate, endDate, config)
            } else if (startDate.year == endDate.year) {
                formatDateRange(context, startDate, endDate, LengthType.SHORT)
            } else {
                formatDateRange(context, startDate, endDate, LengthType.LONG)
            }
        }

        private fun isSameDay(startTime: Long, endTime: Long): Boolean {
            return DateTimeUtils.isSameDay(startTime, endTime)
        }

        private fun formatDateRange(
            context: Context,
            startDate: Date,
            endDate: Date,
            dateType: LengthType
        ): String {
            val commonConfig = TimeFormatConfig()
            commonConfig.setIs12HourTime(!CalendarDependencies.timeFormatDependency().is24HourTimeFormat())
            commonConfig.setLengthType(dateType)
            // Each end is formatted on its own with the same settings, and the two are joined with
            // " - ".
            return "${TimeFormatter.formatDateTime(context, startDate, commonConfig)} - ${TimeFormatter.formatDateTime(
                context,
                endDate,
                commonConfig
            )}"
        }
    }
}
