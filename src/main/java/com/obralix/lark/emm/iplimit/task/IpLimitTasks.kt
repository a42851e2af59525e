package com.obralix.lark.emm.iplimit.task

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.obralix.lark.emm.iplimit.event.IpLimitEventListener
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.appcontext.applifecycle.OnBackToFrontListener
import com.ss.android.lark.security.compliance.infra.report.ComplianceReporter

/** A part of the IP limit that runs while the user is online. */
interface IpLimitTask {
    fun prepare()

    fun release()
}

/** Pings the tenant restriction every interval (ms) while polling. */
class IpLimitPoller(private var interval: Long, private val listener: IpLimitEventListener) : IpLimitTask {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            listener.executeTask("polling")
            handler.postDelayed(this, interval)
        }
    }

    fun updateInterval(interval: Long) {
        this.interval = interval
    }

    fun startPolling() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, interval)
    }

    fun cancelPolling() = handler.removeCallbacks(tick)

    override fun prepare() = startPolling()

    override fun release() = cancelPolling()
}

/** Pings again whenever the app comes back to the front; restricted while the notice is up. */
class IpLimitCheckTask(private val listener: IpLimitEventListener) : IpLimitTask {
    private val frontListener = object : OnBackToFrontListener {
        override fun onBackToFront(activity: Activity?) {
            listener.executeTask("lifecycle")
        }
    }

    fun isRestricted(): Boolean = listener.isDialogActive()

    override fun prepare() = AppLifecycle.register(frontListener)

    override fun release() = AppLifecycle.unregister(frontListener)
}

/** Reports that the IP limit started for the user, and has the notice ready. */
class IpLimitReportTask(private val listener: IpLimitEventListener) : IpLimitTask {
    override fun prepare() {
        ComplianceReporter.instance.report("scs_tenant_restrict_init", mapOf("restricted" to listener.isRestricted()))
        listener.prepareDialog()
    }

    override fun release() {}
}
