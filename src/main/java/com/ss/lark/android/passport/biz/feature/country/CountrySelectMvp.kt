package com.ss.lark.android.passport.biz.feature.country

import com.ss.android.lark.passport.signinsdk_api.country.CountryBean

/** The country-select page's view and presenter. */
interface CountrySelectMvp {
    /** The page's view: it is redrawn when the country list changed. */
    interface CountrySelectContract {
        fun refreshView()

        /** The page's presenter: it keeps the country the user picked. */
        interface CountrySelectPresenter {
            fun selectCountry(bean: CountryBean)
        }
    }
}

/** The list of countries on the country-select page. */
interface CountryList {
    /** Told of the country the user picked. */
    interface CountrySelectListener {
        fun onCountrySelected(bean: CountryBean)
    }
}
