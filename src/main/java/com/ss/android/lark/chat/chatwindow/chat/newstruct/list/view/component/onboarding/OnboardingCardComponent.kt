/*
 * Provides an onboarding card view with close and detail buttons whose clicks are forwarded to
 * optional callback properties. The companion factory places one card in a host FrameLayout by
 * reusing a card found at child index 0, or else clearing the host and adding a new full-width
 * card. Callers show or hide it through setCardVisible, which uses GONE so a hidden card takes no
 * space.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.jxlh.R

/**
 * @Description: 钉群新手引导卡片component
 */
class OnboardingCardComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var closeButton: View
    private lateinit var detailButton: View

    var cardCloseClickListener: (() -> Unit)? = null
    var cardDetailClickListener: (() -> Unit)? = null

    init {
        // Inflation must come before initViews, because the lookups there find close_button and
        // detail_button among the children added here.
        LayoutInflater.from(context).inflate(R.layout.layout_pin_list_onboarding, this)

        initViews()
    }

    private fun initViews() {
        closeButton = findViewById<View>(R.id.close_button).apply {
            setOnClickListener {
                // The property is read at click time, so a callback assigned after construction
                // still takes effect, and a null callback makes the click do nothing.
                cardCloseClickListener?.invoke()
            }
        }

        detailButton = findViewById<View>(R.id.detail_button).apply {
            setOnClickListener {
                cardDetailClickListener?.invoke()
            }
        }
    }

    fun setCardVisible(show: Boolean) {
        this.visibility = if (show) ViewGroup.VISIBLE else ViewGroup.GONE
    }

    /**
     * 工厂类
     */
    companion object OnboardingCardFactory {
        @JvmStatic
        fun getOrCreate(layout: FrameLayout): OnboardingCardComponent {
            val context = layout.context
            val component = if (layout.childCount >= 0) {
                val view = layout.getChildAt(0)
                // Only a card sitting at index 0 is reused; any other first child, or no child at
                // all, makes the host be cleared so the new card ends up as its only child.
                if (view is OnboardingCardComponent) {
                    view
                } else {
                    // child is not OnboardingCardComponent, remove all children and create our
                    // component
                    layout.removeAllChildren()
                    OnboardingCardComponent(context)
                }
            } else OnboardingCardComponent(context)
            component.visibility = View.VISIBLE
            component.id = R.id.id_card_content

            val containCard = layout.indexOfChild(component) != -1
            if (!containCard) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layout.addView(component, params)
            } else {
                // just update layout params
                val params = FrameLayout.LayoutParams(component.layoutParams)
                component.layoutParams = params
            }
            return component
        }

        private fun FrameLayout.removeAllChildren() {
            removeAllViews()
        }
    }
}
