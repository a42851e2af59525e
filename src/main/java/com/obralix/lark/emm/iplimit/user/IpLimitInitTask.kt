/*
 * Interface for a startup task run through a single execute call.
 */
package com.obralix.lark.emm.iplimit.user

interface IpLimitInitTask {
    fun execute()
}
