/*
 * newInstance stores an id and a cancelable flag in the fragment's arguments, where they survive
 * recreation. onCreateView applies the flag and clears the window background, and showDialog puts
 * the id into the fragment tag. Instances must come from newInstance, because requireArguments
 * throws when no arguments were set.
 */
package com.welbenia.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.LoadingDialogBinding

/**
 * The spinner that BaseActivity and BaseFragment show while a page loads.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = requireArguments().getBoolean(KEY_CANCELABLE)
        // This removes the dialog window's default background, so only the inflated layout shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return LoadingDialogBinding.inflate(inflater, container, false).root
    }

    fun showDialog(manager: FragmentManager) {
        // Putting the id in the tag lets dialogs with different ids be told apart in the
        // FragmentManager.
        show(manager, "loading_dialog_" + requireArguments().getInt(KEY_ID))
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_CANCELABLE = "cancelable"

        fun newInstance(id: Int, cancelable: Boolean) = LoadingDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_ID, id)
                putBoolean(KEY_CANCELABLE, cancelable)
            }
        }
    }
}
