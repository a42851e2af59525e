package com.obralix.lark.emm.iplimit.service

/** The IP-limit manager as the pinger sees it. */
typealias IpLimitEventListener = com.obralix.lark.emm.iplimit.event.IpLimitEventListener
