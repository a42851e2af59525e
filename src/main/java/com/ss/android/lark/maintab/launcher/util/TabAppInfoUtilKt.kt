/*
 * Opens a tab app's URL through the core API, optionally with a shared-element scene transition,
 * and binds an app's logo into an ImageView. Both public icon entry points lead into bindLogoIcon.
 * It picks one source in order: a custom navigation logo, a local icon resource from the client
 * config, or a remote PNG loaded by Glide over a placeholder. Remote loads are tinted only when
 * the logo has a primary-colour PNG and no selected PNG. A last helper decides whether an app
 * opens in push mode.
 */
package com.ss.android.lark.maintab.launcher.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.framework.utils.LogMaskUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.maintab.config.MainTabFeatureSwitch
import com.ss.android.lark.maintab.data.TabAppInfoMapper
import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.tryBindLogo
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.widget.tab.TabIconHelper
import com.ss.android.lark.widget.tab.TabIconSource

/**
 * description: Util for TabAppInfo
 */

private const val TAG = "TabModule_TabAppInfoUtil"

/**
 * 打开URL
 * @param source: 跳转来源
 * @param enableShareAnim: 是否开启Share共享元素动画
 */
fun TabAppInfo.openUrl(activity: Activity, source: String, enableShareAnim: Boolean = false, view: View? = null) {
    // An empty URL ends the call after a warning, so no bundle is built and nothing is opened.
    val url = extra.url
    if (url.isEmpty()) {
        Log.w(TAG, "openUrl with empty url")
        return
    }
    Log.i(TAG, "openUrl, source=$source, extra=${LogMaskUtils.mask(extra.toString())} ")

    val bundle = Bundle()
    // 启用shareAnime
    if (enableShareAnim && MainTabFeatureSwitch.isShareAnimEnabled() && view != null) {
        // The shared-element animation needs all three: the caller asks for it, the feature switch
        // allows it, and there is a view to animate from. The exit callback is set on the
        // launching activity.
        activity.setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        // The view is given the transition name that pairs it with the target page's element. The
        // resulting options travel inside the URL bundle under a fixed key and are not passed to
        // startActivity here.
        val options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity, view, "main_tab_open_biz_page"
        )
        bundle.putBundle(
            "share_anime_start_option",
            options.toBundle()
        )
        bundle.putBoolean("key_enable_share_anim", true)
    }
    // The launch source goes into the bundle whether or not the animation is enabled.
    bundle.putString("KEY_LAUNCHER_TYPE", source)

    // 统一调用URL
    ApiUtils.getApi(ICoreApi::class.java).openUrl(
        activity,
        url,
        UrlParams.newBuilder().bundle(bundle).build()
    )
}

/**
 * 绑定应用图标
 * @param context 上下文
 */
fun TabAppInfo.bindAppIcon(context: Context, icon: ImageView, tabDataManager: TabDataManager) {
    // The tab item is found by the key mapped from this app. When there is none, config is null
    // and bindLogoIcon goes on to the remote PNG path unless a custom logo binds.
    val tabItem = tabDataManager.findTabItem(TabAppInfoMapper.toTabKey(this))
    val config = tabItem?.iconConfig()
    context.bindLogoIcon(icon, logo, config)
}

/**
 * 绑定应用图标
 *
 * @receiver Logo
 * @param context 上下文
 * @param icon 被绑定图标的ImageView
 * @param config 客户端配置
 */
fun TabAppInfo.Logo.bindLogo(context: Context, icon: ImageView, config: TabIconConfig?) {
    context.bindLogoIcon(icon, this, config)
}

/**
 * 绑定图标至View
 *
 * @receiver Context
 * @param imageView ImageView
 * @param logo Logo
 * @param config TabIconConfig
 */
private fun Context.bindLogoIcon(imageView: ImageView, logo: TabAppInfo.Logo, config: TabIconConfig?) {
    // Only a destroyed AppCompatActivity skips the bind; any other Context goes on.
    if ((this as? AppCompatActivity)?.isDestroyed == true) {
        return
    }
    Log.i(TAG, "bindIcon logo=${LogMaskUtils.mask(logo.toString())}, config=$config")
    // For example, an empty selected PNG and a non-empty primary-colour PNG give true. The flag is
    // used only on the remote load path.
    val needTint = TextUtils.isEmpty(logo.mobilePrimarySelectedPng) && !TextUtils.isEmpty(logo.primaryColorPng)
    // A remote icon still loading for an earlier bind of this view must not land over this one.
    Glide.with(applicationContext).clear(imageView)
    // Branches are checked in order. A custom navigation logo that binds itself returns early. A
    // config that says not to use remote icons draws its local icon in its colour. Anything else,
    // including a null config, loads the remote PNG.
    when {
        logo.customNavigationAppLogo?.tryBindLogo(this, imageView) == true -> {
            return
        }
        config?.useRemoteIcon() == false -> {
            val color = UDColorUtils.getColor(this, config.iconColorRes())
            imageView.setImageDrawable(UDIconUtils.getIconDrawable(this, config.iconRes(), color))
        }
        else -> {
            this.loadIntoView(
                imageView,
                object : TabIconSource {
                    override fun defaultDrawable(): Drawable {
                        // The placeholder is the configured icon resource, or a transparent colour
                        // drawable when the config or its placeholder resource is null.
                        return config?.placeholderIconRes()?.let {
                            UDIconUtils.getIconDrawable(this@bindLogoIcon, it)
                        } ?: ColorDrawable(
                            UDColorUtils.getColor(
                                this@bindLogoIcon, R.color.transparent
                            )
                        )
                    }

                    override fun imageUrl(): String {
                        return logo.remotePng
                    }

                },
                needTint
            )
        }
    }
}

/**
 * 加载至View
 *
 * @receiver Context
 * @param imageView ImageView
 * @param imageLogo TabIconSource
 * @param needTint Boolean
 */
private fun Context.loadIntoView(
    imageView: ImageView,
    imageLogo: TabIconSource,
    needTint: Boolean
) {
    // The default drawable is shown at once while Glide starts. defaultDrawable is called three
    // times here: for the immediate image, the placeholder and the error image.
    imageView.setImageDrawable(imageLogo.defaultDrawable())
    TabIconHelper.prepareIcon(imageLogo)
    // dontAnimate swaps the image in without a transition. The custom target sets every outcome on
    // the view itself.
    Glide.with(imageView).load(imageLogo.imageUrl())
        .placeholder(imageLogo.defaultDrawable())
        .error(imageLogo.defaultDrawable())
        .dontAnimate()
        .into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                var result = resource
                if (needTint) {
                    // mutate gives the drawable its own state before tinting, so the blue tint
                    // does not spread to other users of the same drawable.
                    result = resource.mutate()
                    result.setTint(
                        UIUtils.getColor(
                            this@loadIntoView,
                            R.color.colorful_blue
                        )
                    )
                }
                imageView.setImageDrawable(result)
            }

            // When Glide clears the request, as the clear at the start of the next bind does, the
            // view falls back to the placeholder.
            override fun onResourceCleared(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                imageView.setImageDrawable(errorDrawable)
            }
        })
}

/**
 * 是否推模式应用
 * @receiver TabAppInfo
 * @return Boolean
 */
fun TabAppInfo.isPushModeApp(): Boolean {
    // && binds tighter than ||, so this is true for any push-mode app, or for a user-sourced
    // open-app app whatever its open mode.
    return openMode == TabAppInfo.NavigationOpenMode.PUSH_MODE || source == TabAppInfo.NavigationSource.USER_SOURCE && tabAppType == TabAppType.APP_TYPE_OPEN_APP
}
