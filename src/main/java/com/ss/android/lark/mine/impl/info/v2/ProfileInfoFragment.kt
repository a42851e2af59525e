/*
 * Shows the signed-in user's info page and wires its taps from the page view model's state.
 * onViewCreated gets the view model, then collects its state flow for the life of the view. Each
 * new state redraws the name and rebinds the name and avatar taps, and a load is requested at the
 * end. refresh, saveName and confirm are thin calls into the view model.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bytedance.lark.rustclient.api.RustClient
import com.joooonho.SelectableRoundedImageView
import com.norriren.arch.jack.Success
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mine.userscope.UserScopeDeps
import kotlinx.coroutines.launch

/** The signed-in user's info page: avatar, name and status, each opening its action when tapped. */
class ProfileInfoFragment : Fragment() {
    val userScopeDeps = UserScopeDeps(RustClient())

    lateinit var pageViewModel: ProfileInfoPageViewModel
        private set

    val mContext: Context?
        get() = context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mine_profile_info_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is kept per fragment through ScopedViewModelFactory, so it survives view
        // recreation but not the fragment.
        pageViewModel = ViewModelProvider(this, ScopedViewModelFactory(this)).get(ProfileInfoPageViewModel::class.java)
        val name = view.findViewById<TextView>(R.id.my_profile_name)!!
        val avatar = view.findViewById<SelectableRoundedImageView>(R.id.my_profile_image)!!
        // The status tap handler gets the state as it is at this moment; later states never reach
        // it, unlike the name and avatar taps rebound below.
        view.findViewById<View>(R.id.my_profile_status)!!.setOnClickListener(FunctionClickListener(StateClickHandler(this, pageViewModel.stateFlow.value)))
        // Collection stops when the view is destroyed, because it runs in the view lifecycle's
        // scope.
        viewLifecycleOwner.lifecycleScope.launch {
            pageViewModel.stateFlow.collect { state ->
                (state.requestName as? Success)?.let { name.text = it.value() }
                // Editing is allowed only when the permission request has succeeded and grants it;
                // while loading or after a failure, the tap gets false.
                val enableEdit = (state.requestUpdateNamePermission as? Success)?.value()?.enable_update ?: false
                name.setOnClickListener(FunctionClickListener(EditNameClickAction(enableEdit, this@ProfileInfoFragment)))
                (state.requestChatterIdAndAvatarKey as? Success)?.value()?.let { (chatterId, avatarKey) ->
                    avatar.setOnClickListener(FunctionClickListener(AvatarClickAction(this@ProfileInfoFragment, AvatarInfo(avatarKey, chatterId))))
                }
            }
        }
        // The load is requested after the collector is launched; it is the same load(false) call
        // that refresh makes.
        refresh()
    }

    fun refresh() {
        pageViewModel.load(false)
    }

    fun saveName(name: String) {
        pageViewModel.rename(name)
    }

    /**
     * Confirming a value only saves it as the name.
     */
    fun confirm(value: String) {
        saveName(value)
    }

    fun showNoPermissionTip() {
        Toast.makeText(requireContext(), R.string.Lark_Profile_NoPermissionToEdit, Toast.LENGTH_SHORT).show()
    }

    fun openProfileLink(context: Context?, link: String?) {
        // The link goes through the dependency of the latest state, not of the state when the view
        // was created.
        pageViewModel.stateFlow.value.dependency.getHostDependency().getLinkDependency().openLink(context, link)
    }
}
