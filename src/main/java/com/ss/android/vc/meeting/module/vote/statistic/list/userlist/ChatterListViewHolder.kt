package com.ss.android.vc.meeting.module.vote.statistic.list.userlist

class ChatterListViewHolder() {
}
