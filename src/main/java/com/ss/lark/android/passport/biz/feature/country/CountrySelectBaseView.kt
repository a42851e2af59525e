/*
 * Base view for the country-selection page, joining a presenter, a caller callback and an already
 * inflated content view under the MVP contract. Subclasses implement initView, which refreshView
 * calls to build the UI, and hand getListener's shared listener to their country list. A pick goes
 * to the presenter, then to the callback's onCountrySelected, then to onBack.
 */
package com.ss.lark.android.passport.biz.feature.country

import android.content.Context
import android.view.ViewGroup
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.passport.infra.base.architecture.mvp.BaseView
import com.ss.android.lark.passport.infra.widget.CommonTitleBar
import com.ss.android.lark.passport.signinsdk_api.country.CountryBean
import com.ss.lark.android.passport.biz.feature.country.CountrySelectMvp.CountrySelectContract

abstract class CountrySelectBaseView(
    val mContext: Context,
    val mDependency: CountrySelectCallback,
    val mContentView: ViewGroup,
) : BaseView<CountrySelectContract.CountrySelectPresenter>(), CountrySelectContract {

    interface CountrySelectCallback {
        fun onCountrySelected(bean: CountryBean)

        fun onBack()
    }

    /**
     * Read from the content view during construction, so the layout must already be inflated; null
     * when there is no view with that id, and the init block then skips the click wiring.
     */
    protected val titleBar: CommonTitleBar? = mContentView.findViewById(R.id.title)

    // Hands a picked country to the presenter and the caller, then leaves the page
    private val listenerLazy = lazy {
        object : CountryList.CountrySelectListener {
            override fun onCountrySelected(bean: CountryBean) {
                // Safe call: if setPresenter has not run yet, the pick still reaches the callback
                // and closes the page.
                presenter?.selectCountry(bean)
                mDependency.onCountrySelected(bean)
                mDependency.onBack()
            }
        }
    }

    init {
        titleBar?.let { titleBar ->
            titleBar.setTitleClickListener(object : CommonTitleBar.TitleClickListener {
                override fun onLeftClick() {
                    mDependency.onBack()
                }

                override fun onRightClick() {
                }

                override fun onTitleClick() {
                }

                override fun onSecondRightClick() {
                }
            })
        }
    }

    /**
     * Renames the generated JVM setter so it does not clash with the setPresenter override below.
     */
    @set:JvmName("assignPresenter")
    protected var presenter: CountrySelectContract.CountrySelectPresenter? = null

    override fun setPresenter(presenter: CountrySelectContract.CountrySelectPresenter) {
        this.presenter = presenter
    }

    override fun refreshView() {
        initView()
    }

    override fun getContext(): Context = mContext

    abstract fun initView()

    fun getListener(): CountryList.CountrySelectListener {
        return listenerLazy.value
    }

    override fun onDetach() {}
}
