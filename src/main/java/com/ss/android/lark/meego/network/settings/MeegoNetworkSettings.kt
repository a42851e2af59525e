package com.ss.android.lark.meego.network.settings

import com.ss.android.lark.meego.network.util.MeegoDomainType
import com.ss.android.lark.meego.support.MeegoCommon

/** The Meego network's developer settings: its domain, proxy, PPE lane and TT env, kept on the device. */
class MeegoNetworkSettings private constructor() {
    private val kv get() = MeegoCommon.KvStorageProvider.getMeegoKvStorage()

    fun getDomain(): MeegoDomainType =
        runCatching { MeegoDomainType.valueOf(kv.getString(KEY_DOMAIN, MeegoDomainType.DEFAULT.name) ?: "") }.getOrDefault(MeegoDomainType.DEFAULT)

    fun setDomain(domain: MeegoDomainType) {
        kv.putString(KEY_DOMAIN, domain.name)
    }

    fun getNetProxy(): String = kv.getString(KEY_PROXY, "") ?: ""

    fun setNetProxy(value: String?) {
        kv.putString(KEY_PROXY, value ?: "")
    }

    fun getPpe(): String = kv.getString(KEY_PPE, "") ?: ""

    fun setPpe(value: String?) {
        kv.putString(KEY_PPE, value ?: "")
    }

    fun getTtEnv(): String = kv.getString(KEY_TT_ENV, "") ?: ""

    fun setTtEnv(value: String?) {
        kv.putString(KEY_TT_ENV, value ?: "")
    }

    companion object {
        private const val KEY_DOMAIN = "meego.network.domain"
        private const val KEY_PROXY = "meego.network.proxy"
        private const val KEY_PPE = "meego.network.ppe"
        private const val KEY_TT_ENV = "meego.network.tt_env"

        @JvmField
        val instance = MeegoNetworkSettings()
    }
}
