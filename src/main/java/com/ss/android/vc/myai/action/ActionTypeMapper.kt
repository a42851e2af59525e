package com.ss.android.vc.myai.action

class ActionTypeMapper() {
}
