package com.ss.android.lark.todo.impl.features.detail.time

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.norriren.component.universe_design.datepicker.UDDatePicker
import com.norriren.component.universe_design.datepicker.listener.IMonthPicker
import com.norriren.component.universe_design.switch_.UDSwitch
import com.norriren.component.universe_design.timepicker.UDTimePicker
import com.norriren.component.universe_design.timepicker.impl.base.OnItemSelectedListener
import com.norriren.component.universe_design.timepicker.impl.base.WheelAdapter
import com.norriren.component.universe_design.timepicker.impl.base.WheelView
import com.norriren.component.universe_design.timepicker.impl.data.PickerModel
import com.norriren.component.universe_design.timepicker.listener.IDatePicker
import com.ss.android.lark.base.activity.ActivityAnimationManager
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.custom.repeat.CustomRepeatLauncher
import com.ss.android.lark.custom.repeat.CustomRepeatParams
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.todo.dependency.provider.TodoDependencyProvider
import com.ss.android.lark.todo.impl.features.center.v3.arch.TodoArchAction
import com.ss.android.lark.todo.impl.features.center.v3.arch.TodoArchView
import com.ss.android.lark.todo.impl.features.detail.setting.repeat.TodoRepeatSettings
import com.ss.android.lark.todo.impl.features.detail.viewmodel.data.ReminderItem
import com.ss.android.lark.todo.impl.utils.TimeTextHelper
import com.ss.android.lark.todo.impl.utils.TodoResourceUtil
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.CommonTitleBarConstants
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.component.logger.trace.LogLineTracer
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar

class TodoTimePickerActivity : BaseFragmentActivity(), TodoArchView {

    /**
     * Maps a view id to the first view found for it, so repeated findCachedView calls skip the
     * view-tree search.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private val lifecycle = getLifecycle()
    /**
     * Built on first access, so the launching intent is already set when the factory reads it.
     */
    override val viewModel: TodoTimeViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TodoTimeViewModel(intent)
                    .also { it.initViewModel() } as T
            }
        }).get(TodoTimeViewModel::class.java)
    }

    /**
     * Read only when the repeat editor is opened, to choose Sunday or Monday as the first day of
     * the week.
     */
    val loginDependency = TodoDependencyProvider.getDependency().loginDependency()

    // 全天提醒
    private val reminderAdapterAllDay: ReminderAdapter by lazy {
        // Each adapter is fixed to one mode here. setAllDay reloads its option list, so the two
        // wheels never share items.
        ReminderAdapter().apply { this.setAllDay(true) }
    }

    // 非全天提醒
    private val reminderAdapterNormal: ReminderAdapter by lazy {
        ReminderAdapter().apply { this.setAllDay(false) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        // The lambda is inlined, so return null leaves the whole function when the id is not
        // found. A missing view is not cached, and the next call searches again. A found view is
        // cached for the life of the activity.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null } as T
    }

    override fun getLifecycleHolderLifecycle(): Lifecycle = lifecycle

    /**
     * Runs from onLayoutReady. It only wires listeners and fixed settings; state-driven values are
     * applied by the subscriptions in initViewState.
     */
    private fun setupViews() {
        // 标题栏
        findCachedView<CommonTitleBar>(R.id.title_bar)?.apply {
            setLeftText(CommonTitleBarConstants.TEXT_CANCEL)
            setLeftImageDrawable(null)
            setLeftClickListener { onBackPressed() }
            addAction(object : IActionTitlebar.TextAction(
                UIHelper.getString(R.string.Todo_common_Save),
                R.color.primary_fill_default,
                16
            ) {
                override fun performAction(view: View) {
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            putExtra("todo_due_time_chosen_data", viewModel.getTimeBean() as Serializable)
                        }
                    )
                    finish()
                }
            })
        }

        // The wheel follows the user's 12- or 24-hour preference as reported by the time-format
        // dependency.
        if (TodoDependencyProvider.getDependency().timeFormatDependency().is24HourFormat()) {
            findCachedView<UDTimePicker>(R.id.time_picker)!!
                .setPickerMode(PickerModel.HOUR_MINUTE_24H)
        } else {
            findCachedView<UDTimePicker>(R.id.time_picker)!!
                .setPickerMode(PickerModel.HOUR_MINUTE_12H)
        }

        // 日期选择
        findCachedView<UDDatePicker>(R.id.month_picker)!!.setMonthPickerListener(object : IMonthPicker.OnMonthSelectedListener {

            override fun onMonthSelected(year: Int, month: Int, dayOfMonth: Int) {
                // Only the picked date goes to the view model. The labels are redrawn by the date
                // subscription when state changes.
                viewModel.handleAction(TimeAction.MonthPicked, MonthPickedData(year, month, dayOfMonth))
            }
        })

        // 时间选择
        findCachedView<UDTimePicker>(R.id.time_picker)!!
            .setDatePickerListener(object : IDatePicker.OnDateSelectedListener {

                override fun onDateSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
                    viewModel.handleAction(TimeAction.TimePicked, TimePickedData(year, month, day, hour, minute))

                    // Only hour and minute are copied from the picker. The rest of the calendar
                    // keeps the current moment, so the label is redrawn right away instead of
                    // waiting for the date subscription.
                    GregorianCalendar().let {
                        it.set(Calendar.HOUR_OF_DAY, hour)
                        it.set(Calendar.MINUTE, minute)
                        TimeTextHelper.setDueTimeText(
                            findCachedView<TextView>(R.id.due_hour_time_text)!!,
                            findCachedView<UDTimePicker>(R.id.time_picker)!!.context,
                            it.time,
                            null
                        )
                    }
                }
            })

        findCachedView<UDSwitch>(R.id.time_hour_switch)!!.setOnCheckedChangeListener { _, checked ->
            viewModel.handleAction(TimeAction.HourSwitchToggled, checked)
        }

        findCachedView<FrameLayout>(R.id.due_hour_time_container)!!.setOnClickListener {
            // The hour wheel and the reminder wheel act as exclusive panels. If the hour wheel is
            // hidden, it opens in blue and the reminder panel closes. If it is already open, the
            // roles swap, so a tap here never leaves both panels closed.
            if (findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility == View.GONE) {
                findCachedView<TextView>(R.id.due_hour_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_B500))
                findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.alert_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_N500))
                findCachedView<WheelViewContainer>(R.id.reminder_wheel_container)!!.visibility = View.GONE
            } else {
                findCachedView<TextView>(R.id.due_hour_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_N500))
                findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.alert_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_B500))
                findCachedView<WheelViewContainer>(R.id.reminder_wheel_container)!!.visibility = View.VISIBLE
            }
        }

        findCachedView<FrameLayout>(R.id.reminder_text_container)!!.setOnClickListener {
            // Mirror of the hour-label handler. A tap opens the reminder panel when it is hidden
            // and otherwise swaps back to the hour wheel, keeping at most one panel open and
            // highlighted.
            if (findCachedView<WheelViewContainer>(R.id.reminder_wheel_container)!!.visibility == View.GONE) {
                findCachedView<TextView>(R.id.due_hour_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_N500))
                findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.alert_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_B500))
                findCachedView<WheelViewContainer>(R.id.reminder_wheel_container)!!.visibility = View.VISIBLE
            } else {
                findCachedView<TextView>(R.id.due_hour_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_B500))
                findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.alert_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_N500))
                findCachedView<WheelViewContainer>(R.id.reminder_wheel_container)!!.visibility = View.GONE
            }
        }

        findCachedView<WheelView>(R.id.reminder_wheel_all_day)!!.apply {
            this.setCyclic(false) // 不可循环
            this.setAdapter(reminderAdapterAllDay)
            // Index 1 is only a starting position. The reminderRelativeTime subscription moves the
            // wheel to the real value once state arrives.
            this.setCurrentItem(1)
            this.setTextSize(16f)
            this.setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    // Selection events are acted on only while this wheel is visible. Events from
                    // the wheel of the inactive mode therefore change neither the label nor the
                    // view model.
                    if (this@apply.visibility == View.VISIBLE) {
                        findCachedView<TextView>(R.id.alert_time_text)!!.text = reminderAdapterAllDay.getItem(index).text
                        viewModel.handleAction(
                            TimeAction.AllDayReminderSelected,
                            reminderAdapterAllDay.items[index]
                        )
                    }
                }
            })
        }

        findCachedView<WheelView>(R.id.reminder_wheel_normal)!!.apply {
            this.setCyclic(false) // 不可循环
            this.setAdapter(reminderAdapterNormal)
            // No starting index is set here. The reminderRelativeTime subscription positions this
            // wheel, falling back to index 1.
            this.setTextSize(16f)
            this.setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    if (this@apply.visibility == View.VISIBLE) {
                        findCachedView<TextView>(R.id.alert_time_text)!!.text = reminderAdapterNormal.getItem(index).text
                        viewModel.handleAction(
                            TimeAction.NormalReminderSelected,
                            reminderAdapterNormal.items[index]
                        )
                    }
                }
            })
        }

        // Opens the repeat editor with the current rule and chosen date. Any result that comes
        // back through onActivityResult is handed to the view model.
        findCachedView<RelativeLayout>(R.id.repeat_text_container)!!.setOnClickListener { view ->
            CustomRepeatLauncher.launch(
                view.context, viewModel.getRRule(),
                isReadOnly = false,
                calendar = viewModel.getChosenCalendar(),
                firstDayOfWeek = if (loginDependency.isWeekStartOnSunday()) CustomRepeatParams.DayOfWeek.SUNDAY else CustomRepeatParams.DayOfWeek.MONDAY,
                repeatConfig = TodoRepeatSettings.getRepeatConfig()
            )
        }
    }

    override fun initData() {}

    /**
     * Exposes the base-class implementation so the companion hook can build the raw context
     * without re-entering the overridden createConfigurationContext and recursing.
     */
    fun createBaseConfigurationContext(overrideConfiguration: Configuration): Context {
        return super.createConfigurationContext(overrideConfiguration)
    }

    /**
     * Both wheel panels start collapsed with grey labels, and the panel handlers open one of them
     * later. Each selectSubscribe block below runs with the state as receiver when its selected
     * property changes.
     */
    override fun initViewState() {
        findCachedView<TextView>(R.id.due_hour_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_N500))
        findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility = View.GONE
        findCachedView<TextView>(R.id.alert_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_N500))
        findCachedView<WheelViewContainer>(R.id.reminder_wheel_container)!!.visibility = View.GONE

        // The date and time pickers are both moved to the state date, and the due label is
        // reformatted from it, keeping all three in step.
        viewModel.selectSubscribe(TodoTimeState::date) {
            findCachedView<UDDatePicker>(R.id.month_picker)!!.setSelectedCalendar(date)
            findCachedView<UDTimePicker>(R.id.time_picker)!!.setSelectedCalendar(date)
            TimeTextHelper.setDueTimeText(
                findCachedView<TextView>(R.id.due_hour_time_text)!!,
                findCachedView<TextView>(R.id.due_hour_time_text)!!.context,
                date.time,
                null
            )
        }

        viewModel.selectSubscribe(TodoTimeState::isChecked) {
            // 同步开关状态
            findCachedView<UDSwitch>(R.id.time_hour_switch)!!.isChecked = isChecked
            // The switch view is set to match state. When the switch is on, the time row is shown
            // with its wheel collapsed and the timed reminder wheel replaces the all-day one. When
            // it is off, the time row is hidden and the all-day wheel is shown.
            if (isChecked) {
                findCachedView<FrameLayout>(R.id.due_hour_time_container)!!.visibility = View.VISIBLE
                // 修改选中文本
                findCachedView<TextView>(R.id.due_hour_time_text)!!.setTextColor(TodoResourceUtil.getColor(R.color.lkui_N500))
                // 收起轮盘
                findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility = View.GONE
                // 展开非全天选择器
                findCachedView<WheelView>(R.id.reminder_wheel_normal)!!.visibility = View.VISIBLE
                findCachedView<WheelView>(R.id.reminder_wheel_all_day)!!.visibility = View.GONE
            } else {
                findCachedView<FrameLayout>(R.id.due_hour_time_container)!!.visibility = View.GONE
                // 收起轮盘
                findCachedView<WheelViewContainer>(R.id.hour_time_wheel_container)!!.visibility = View.GONE
                // 展开全天选择器
                findCachedView<WheelView>(R.id.reminder_wheel_normal)!!.visibility = View.GONE
                findCachedView<WheelView>(R.id.reminder_wheel_all_day)!!.visibility = View.VISIBLE
            }
        }

        // 更新全天提醒
        viewModel.selectSubscribe(TodoTimeState::allReminderRelativeTime) {
            // Rebuilding the adapter's items makes sure the stored offset is one of the wheel's
            // options before any index lookup against it.
            reminderAdapterAllDay.setSelectedValue(allReminderRelativeTime)
        }
        // 更新非全天提醒
        viewModel.selectSubscribe(TodoTimeState::normalReminderRelativeTime) {
            reminderAdapterNormal.setSelectedValue(normalReminderRelativeTime)
        }
        // 更新提醒时间
        viewModel.selectSubscribe(TodoTimeState::reminderRelativeTime) {
            // The label is formatted as all-day when the switch is off, because the second
            // argument is the inverse of isChecked.
            findCachedView<TextView>(R.id.alert_time_text)!!.text = ReminderTimeFormatter.getText(reminderRelativeTime, !isChecked)

            if (!findCachedView<UDSwitch>(R.id.time_hour_switch)!!.isChecked) { // 未启用时间轮盘
                // 全天
                findCachedView<WheelView>(R.id.reminder_wheel_normal)!!.setCurrentItem(1)
                // The mode is read from the switch view, which the isChecked subscription keeps in
                // sync. The inactive wheel is reset to index 1. The active wheel goes to the
                // value's position in its adapter; if indexOf returns -1 because the value is not
                // listed, it falls back to index 1.
                reminderAdapterAllDay.items.indexOf(reminderRelativeTime).let { index ->
                    if (index < 0) findCachedView<WheelView>(R.id.reminder_wheel_all_day)!!.setCurrentItem(1)
                    else findCachedView<WheelView>(R.id.reminder_wheel_all_day)!!.setCurrentItem(index)
                }
            } else {
                // 非全天
                findCachedView<WheelView>(R.id.reminder_wheel_all_day)!!.setCurrentItem(1)
                reminderAdapterNormal.items.indexOf(reminderRelativeTime).let { index ->
                    if (index < 0) findCachedView<WheelView>(R.id.reminder_wheel_normal)!!.setCurrentItem(1)
                    else findCachedView<WheelView>(R.id.reminder_wheel_normal)!!.setCurrentItem(index)
                }
            }
        }

        // 重复规则
        viewModel.selectSubscribe(TodoTimeState::rruleText) {
            // TextUtils.isEmpty is true for null as well as for "", so a missing rule shows the
            // no-repeat text.
            findCachedView<TextView>(R.id.repeat_rrule_text)!!.text =
                if (TextUtils.isEmpty(rruleText)) TodoResourceUtil.getString(R.string.Calendar_Detail_NoRepeat) else rruleText
        }
    }

    /**
     * Each action is sent with its own payload. The picks carry MonthPickedData or TimePickedData,
     * the reminder picks carry the raw offset Int from the adapter, and the switch toggle carries
     * a Boolean.
     */
    sealed class TimeAction : TodoArchAction {

        object MonthPicked : TimeAction()
        object TimePicked : TimeAction()

        object AllDayReminderSelected : TimeAction()
        object NormalReminderSelected : TimeAction()

        object HourSwitchToggled : TimeAction()
    }

    /**
     * Supplies reminder offsets to a wheel. items holds the raw Int offsets, and getItem wraps one
     * of them in a ReminderItem for display.
     */
    class ReminderAdapter : WheelAdapter<ReminderItem> {

        /**
         * Starts as the timed option list. Only the adapter can replace it; callers read it to map
         * an offset to a wheel index and back.
         */
        var items: ArrayList<Int> = ArrayList(ReminderTimeFormatter.getNormalOptions())
            private set

        private var isAllDay: Boolean = false

        private var selectedValue: Int = 0

        private fun refreshItems(isAllDay: Boolean) {
            // The options are copied into a new ArrayList, so the insertion and sort in
            // setSelectedValue work on the copy and never on the formatter's list.
            items = ArrayList(if (isAllDay) ReminderTimeFormatter.getAllDayOptions() else ReminderTimeFormatter.getNormalOptions())
        }

        // 选中值不在候选列表中时补入并重新排序
        fun setSelectedValue(selectedValue: Int) {
            // The list is rebuilt from the mode's options on every call, so an extra value from an
            // earlier call is dropped. For example, with options 0, 15, 30, selecting 20 gives 0,
            // 15, 20, 30. Selecting 15 afterwards restores 0, 15, 30.
            this.selectedValue = selectedValue
            refreshItems(isAllDay)
            if (!items.contains(selectedValue)) {
                items.addItemSafely(selectedValue)
                items.sort()
            }
        }

        // 全天和非全天数据不同，需要切换
        fun setAllDay(isAllDay: Boolean) {
            // The mode flag is stored first because refreshItems and later setSelectedValue calls
            // choose their options from it.
            this.isAllDay = isAllDay
            refreshItems(isAllDay)
        }

        override fun getItemValue(reminderItem: ReminderItem): Int {
            return reminderItem.value
        }

        override fun getItem(index: Int): ReminderItem {
            // A new ReminderItem is built on each call from the index, the offset at that index
            // and the adapter's mode. The index must be within 0 until getCount().
            return ReminderItem(index, items[index], isAllDay)
        }

        override fun getCount(): Int {
            return items.size
        }


        companion object {
            // 添加前先交给列表监控
            fun ArrayList<Int>.addItemSafely(value: Int): Boolean {
                // Returns the result of ArrayList.add, so callers get true once the value is
                // appended.
                ListMonitor.onAdd(this, null)
                return this.add(value)
            }
        }
    }

    /**
     * Every configuration context created by this activity is built by the base class and then
     * passed through the language module's hook and wrapper.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return createHookedConfigurationContext(this, overrideConfiguration)
    }

    override fun getLifecycle(): Lifecycle {
        // Names BaseFragmentActivity's implementation explicitly, which is also the source of the
        // lifecycle field read at construction.
        return super<BaseFragmentActivity>.getLifecycle()
    }

    override fun getEnterAnimationConfig() =
        ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.ANIM_SLIDE_UP_IN)
    override fun getExitAnimationConfig() =
        ActivityAnimationManager.AnimationConfig(ActivityAnimationManager.ANIM_SLIDE_BOTTOM_OUT)

    fun onStopBase() {
        // Gives the companion helper a way to reach the base onStop, which it cannot call through
        // super.
        super.onStop()
    }

    override fun onStop() {
        // The base onStop still runs, but inside flushPreDraw, before the pre-draw pass.
        flushPreDraw(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The base handling runs first, then the view model gets the raw result, including results
        // from the repeat editor.
        viewModel.registerActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupLifecycle, because the view setup and state
        // subscriptions look up views in it through findCachedView.
        setContentView(R.layout.todo_detail_time_fragment)
        setupLifecycle()
    }

    /**
     * Listeners are attached only once the layout is reported ready, not directly in onCreate.
     */
    override fun onLayoutReady() = setupViews()


    companion object {
        // onStop 之后主动派发一次 PreDraw
        fun flushPreDraw(activity: TodoTimePickerActivity) {
            activity.onStopBase()
            // The extra pre-draw is dispatched only when the transition optimizer has a context
            // and the device runs Lollipop or later.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (throwable: Throwable) {
                    }
                }
            }
        }

        // 语言模块 hook：由语言模块包装新建的配置 Context
        fun createHookedConfigurationContext(activity: TodoTimePickerActivity, overrideConfiguration: Configuration): Context {
            // The raw context is built first, then passed to the language hooker under a fixed key
            // and traced in the logs.
            val context = activity.createBaseConfigurationContext(overrideConfiguration)
            LanguageModule.getInstance().getHooker().onHook("lancet_hook_create_configuration", context)
            LogLineTracer.trace("modules/biz/todo/todo/", "TodoTimePickerActivity", "67")
            Log.i("LanguageHooker", "hook createConfigurationContext")
            // The caller receives the language module's wrapper around the hooked context, not the
            // raw context itself.
            return LanguageModule.getInstance().getContextWrapper().wrap(context)
        }
    }
}
