package com.ss.lark.android.passport.biz.feature.switch_user

import android.app.Activity

/**
 * The page of the server step an automatic switch to the next valid user ran into (a
 * verification). The step pages are not in the build; the router names this page as where the
 * step came from.
 */
class SwitchNextValidFlagActivity : Activity()
