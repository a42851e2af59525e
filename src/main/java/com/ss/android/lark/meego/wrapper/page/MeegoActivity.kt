/*
 * Hosts a Meego Flutter page and can show an upgrade reminder dialog when the page is opened with
 * a remind-upgrade marker. onPageParamsReady removes the marker from the params and sets
 * remindUpgrade. On each later onResume, the stored last-reminder time is compared with the
 * configured frequency limit. When the limit allows, the dialog shows localized title and content,
 * falling back to en_us, and an exposure event is sent. Only showing the dialog clears the flag.
 */
package com.ss.android.lark.meego.wrapper.page

import android.content.Context
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.ss.android.lark.flutter.container.api.FlutterBiz
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.dock.FlutterDockPreloader
import com.ss.android.lark.flutter.dock.page.BaseFlutterActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.meego.support.MeegoCommon
import com.ss.android.lark.meego.support.MeegoLogger
import com.ss.android.lark.meego.wrapper.compatibility.MeegoAbilityConfigProvider
import com.ss.android.lark.meego.wrapper.statistics.MeegoStatistics
import java.util.HashMap

open class MeegoActivity : BaseFlutterActivity() {

    /**
     * Because the flag is cleared only in showUpgradeDialog, a resume that is blocked by the time
     * limit, by missing config or by missing content checks again on the next resume.
     */
    private var remindUpgrade = false

    companion object {

        @JvmStatic
        fun launch(context: Context, route: String, params: HashMap<String, String>, animStyle: FlutterPageParams.FlutterPageAnimSlide?, transparent: Boolean, routeFrom: String?) {
            // A null animStyle falls back to RIGHT_IN_RIGHT_OUT. The preloader receives both this
            // class and MeegoOfMeegoProcessActivity as page classes.
            FlutterDockPreloader.openPage(context, FlutterPageParams(FlutterBiz.meego, route, params, animStyle ?: FlutterPageParams.FlutterPageAnimSlide.RIGHT_IN_RIGHT_OUT, transparent, routeFrom), MeegoActivity::class.java, MeegoOfMeegoProcessActivity::class.java)
        }
    }

    private fun showUpgradeDialog(title: String?, content: String) {
        UDDialogBuilder(this)
            .apply {
                message(content)
                addActionButton(
                    R.id.ud_dialog_btn_primary,
                    R.string.Meego_Shared_MobileCommon_NewFeaturePleaseUpdateAppPopUp_GotItButton,
                    null)
                // The title is optional, so the dialog can show content alone.
                title?.let { this.title(it) }
            }.build().show()
        // Missing params are reported as empty strings.
        MeegoStatistics.sendUpgradeRemindExposure(
            params?.route ?: "",
            params?.routeFrom ?: ""
        )
        remindUpgrade = false
    }

    private fun remindUpgradeIfNeeded() {
        if (!remindUpgrade) {
            // 未要求提醒升级时，忽略
            return
        }
        // Without a config, the method returns and leaves remindUpgrade set.
        val compatibility = MeegoAbilityConfigProvider.getConfig()?.compatibility ?: return
        val lastRemindTs = MeegoCommon.KvStorageProvider.getMeegoKvStorage().getLong(
            "meego.upgrade_remind.timestamp",
            0L
        )
        // Times are in seconds. Example: with frequencyLimit 86400 and a stored value of 1000, a
        // reminder is allowed once current exceeds 87400. The default of 0 lets the first reminder
        // through.
        val current = System.currentTimeMillis() / 1000
        // The timestamp is saved before content is checked, so missing content still uses up the
        // time window.
        if (current - lastRemindTs > compatibility.frequencyLimit) {
            // 更新最后一次提醒的时间戳
            MeegoCommon.KvStorageProvider.getMeegoKvStorage().putLong(
                "meego.upgrade_remind.timestamp",
                current
            )
            val languageTag = MeegoCommon.LanguageHelper.getLanguageTag()
            // The current language tag is tried first, then en_us. The title may still be null.
            val title = compatibility.titleMap[languageTag] ?: compatibility.titleMap[
                "en_us"
            ]
            val content = compatibility.contentMap[languageTag] ?: compatibility.contentMap[
                "en_us"
            ]
            if (content != null) {
                showUpgradeDialog(title, content)
            } else {
                MeegoLogger.error("need show upgrade reminder bug content is nulL!")
            }
        } else {
            MeegoLogger.info("remind upgrade was limit by time, current: $current, limit: ${compatibility.frequencyLimit}")
        }
    }

    override fun onPageParamsReady(pageParams: FlutterPageParams) {
        // 检查是否需要提示升级
        remindUpgrade = pageParams.params.remove("MEEGO_COMPATIBILITY_PARAM") == "REMIND_UPGRADE"
    }

    override fun onResume() {
        super.onResume()
        remindUpgradeIfNeeded()
    }
}
