/*
 * Shows a check-in QR code decoded from byte data, lets the user save the image to the album, and
 * opens a share panel with a link. The overrides give CheckInBaseFragment this fragment's view
 * model, its QR code state flow, the loading view and the fetch call. showState hands each
 * CheckInQrCodeInfo to showQrCode, which loads the bytes through Glide into qrCodeIv. On success
 * the image view is resized and the loading view hidden; on failure the view model is told. The
 * save and share buttons are wired in onViewCreated, after onCreateView has stored the binding.
 */
package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norriren.arch.jack.StateData
import com.ss.android.lark.calendar.impl.databinding.FragmentCheckinBinding
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInInfoActivity
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInQrCodeInfo
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel.CheckInBaseViewModel
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.viewmodel.CheckInQrCodeViewModel
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.CalendarEventHitPoint
import com.ss.android.lark.calendar.impl.framework.widget.CalendarLoadingView
import com.ss.android.lark.calendar.impl.utils.DeviceUtils
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.calendar.impl.utils.click
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.thirdshare.base.ShareUtils
import com.ss.android.lark.thirdshare.panel.ShareItem
import java.io.File
import kotlinx.coroutines.flow.StateFlow

class CheckInQrCodeFragment : CheckInBaseFragment<FragmentCheckinBinding, CheckInQrCodeInfo>() {
    /**
     * Fragment-scoped view model, created on first read of the viewModel getter.
     */
    private val viewModelLazy: Lazy<CheckInQrCodeViewModel> = viewModels()

    /**
     * Glide decodes the bytes and applies 12dp rounded corners; the listener below replaces
     * Glide's own success handling.
     */
    private fun showQrCode(info: CheckInQrCodeInfo) {
        val byteArray = info.qrCodeBytes
        viewBinding()?.let { binding ->
            Glide.with(this).load(byteArray.toByteArray())
                .transform(RoundedCorners(DimenUtils.dp2px(12)))
                .listener(object : RequestListener<Drawable?> {
                    // Returning false lets Glide continue its normal failure handling on the
                    // target, and the loading view stays visible.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                        viewModel.onLoadImageFailed()
                        return false
                    }

                    // Returning true at the end tells Glide not to set the drawable itself, so the
                    // drawable is set, and the view sized, inside the posted runnable.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        viewBinding()?.let { binding ->
                            binding.qrCodeIv.post {
                                // The binding is checked again because the view may be destroyed
                                // before the posted runnable runs.
                                viewBinding() ?: return@post

                                val marginLp = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                                // Top margin of the content is 24dp on a pad and 80dp otherwise.
                                val topMarginCheck = if (DeviceUtils.isPad()) {
                                    24
                                } else {
                                    80
                                }
                                marginLp.topMargin = DimenUtils.dp2px(topMarginCheck)
                                binding.contentLayout.layoutParams = marginLp

                                binding.qrCodeIv.setImageDrawable(resource)
                                if (resource != null) {
                                    // 宽度指定为 343dp，高度等比缩放
                                    // 计算和指定 qrCodeIv 的尺寸
                                    val originBitmapWidth = resource.intrinsicWidth
                                    val originBitmapHeight = resource.intrinsicHeight
                                    val lp = binding.qrCodeIv.layoutParams
                                    lp.width = DimenUtils.dp2px(343)
                                    // Height keeps the bitmap's aspect ratio and is rounded to the
                                    // nearest pixel; for example, with a 600x800 drawable and a
                                    // width of 1029px (343dp at density 3), the height is
                                    // 800*1029/600 + 0.5 = 1372.5, which becomes 1372.
                                    lp.height = ((originBitmapHeight * lp.width * 1.0 / originBitmapWidth) + 0.5).toInt()
                                    binding.qrCodeIv.layoutParams = lp

                                    // 调整 qrCodeIv 的 ImageMatrix 保证内容不变形
                                    val matrix = Matrix()
                                    // The same ratio is used on both axes so the code is not
                                    // stretched; in the example above it is 1029/600 = 1.715.
                                    val scaleRatio = lp.width * 1.0f / originBitmapWidth
                                    matrix.postScale(scaleRatio, scaleRatio, 0f, 0f)
                                    binding.qrCodeIv.imageMatrix = matrix
                                }
                                // Reached only on success, so the loading view is hidden only
                                // after the drawable has been shown.
                                binding.loadingView.visibility = View.GONE
                            }
                        }
                        return true
                    }
                }).into(binding.qrCodeIv)
        }
    }

    override fun showState(state: CheckInQrCodeInfo) {
        showQrCode(state)
    }

    /**
     * The base class gets the view model through this function.
     */
    override fun getStatsViewModel(): CheckInBaseViewModel = viewModel

    /**
     * State stream of QR code info, supplied by the view model.
     */
    override fun getStatsViewState(): StateFlow<StateData<CheckInQrCodeInfo>> = viewModel.getQrCodeViewState()

    override fun getLoadingView(): CalendarLoadingView? = viewBinding()?.loadingView

    /**
     * Loading is delegated to the view model, whose result arrives through the state flow.
     */
    override fun fetchStats() = viewModel.fetchQrCodeData()

    /**
     * Public so the Glide listener and the base class overrides can reach the same instance.
     */
    val viewModel: CheckInQrCodeViewModel
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentCheckinBinding.inflate(inflater, container, false).also {
            setViewBinding(it)
        }.root
    }

    private fun setupButtons() {
        viewBinding()?.let { binding ->
            binding.saveBtn.click {
                CalendarEventHitPoint.Companion.trackCheckInClick("download_pic")
                val drawable = binding.qrCodeIv.drawable
                // The drawable is null until a load has succeeded, so saving before then only
                // shows the failure toast.
                if (drawable == null) {
                    (activity as? CheckInInfoActivity)?.showFailureToast(R.string.Calendar_Toast_FailedToSave)
                    return@click
                }
                // Converts the drawable as currently displayed, rounded corners included, into a
                // bitmap at its intrinsic size.
                val bitmap = drawable.toBitmap()
                ShareUtils.saveBitmap(context, bitmap, object : ShareUtils.IOnSaveListener {
                    override fun onSaveSuccess(file: File?) {
                        (activity as? CheckInInfoActivity)?.showSuccessToast(R.string.Calendar_Share_AlbumSaved)
                    }

                    override fun onSaveFailed(msg: String?) {
                        (activity as? CheckInInfoActivity)?.showFailureToast(R.string.Calendar_Toast_FailedToSave)
                    }

                    // A denied permission gets the same failure toast as a failed save.
                    override fun noNoPermission() {
                        (activity as? CheckInInfoActivity)?.showFailureToast(R.string.Calendar_Toast_FailedToSave)
                    }

                })
            }
            // Sharing sends the view model's link text, not the QR code image.
            binding.shareBtn.click {
                CalendarEventHitPoint.Companion.trackCheckInClick("share_pic")
                (activity as? CheckInInfoActivity)?.openSharePanel(ShareItem.Link(viewModel.mLinkStr))
            }
        }
    }

    /**
     * The buttons are set up after super, once the binding set in onCreateView exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
    }
}
