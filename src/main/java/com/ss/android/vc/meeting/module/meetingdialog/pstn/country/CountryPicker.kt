package com.ss.android.vc.meeting.module.meetingdialog.pstn.country

/** A country picker: filters its list by a search text and tells its listener the pick. */
interface CountryPicker {
    fun filterCountries(value: String)

    fun setSelectListener(listener: CountrySelectDialog.SelectListener)
}
