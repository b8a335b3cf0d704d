/*
 * A dialog fragment that inflates its view binding in onCreateView and wires every click handler
 * before returning the root, so mBinding is set before any handler can read it. The three quality
 * texts act as a single-choice group: each handler clears all three selections, marks its own text
 * and passes its level to GameSdk.setBitrateLevel (3, 2 or 1). The exit text only dismisses the
 * dialog, and the feedback layout opens the help center for the hosting activity.
 */
package com.zennorio.xianjian.mi.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ExitGameDialogBinding
import app.gamesdk.GameSdk
import app.view.dialog.BaseDialogFragment
import app.device.HelpCenterLauncher
import lib.kit.view.click.ViewClickUtil

class ExitGameDialog : BaseDialogFragment() {

    private lateinit var mBinding: ExitGameDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ExitGameDialogBinding.inflate(inflater)
        initView()
        return mBinding.root
    }

    private fun initView() {
        ViewClickUtil.setSafeClickListener(mBinding.exitGameText) {
            dismissAllowingStateLoss()
        }

        mBinding.feedbackLayout.setOnClickListener {
            HelpCenterLauncher.openHelpCenter(activity, null)
        }

        ViewClickUtil.setSafeClickListener(mBinding.ultraClearText) {
            clearSelections()
            mBinding.ultraClearText.isSelected = true
            GameSdk.setBitrateLevel(3)
        }

        ViewClickUtil.setSafeClickListener(mBinding.highClearText) {
            clearSelections()
            mBinding.highClearText.isSelected = true
            GameSdk.setBitrateLevel(2)
        }

        ViewClickUtil.setSafeClickListener(mBinding.lowClearText) {
            clearSelections()
            mBinding.lowClearText.isSelected = true
            GameSdk.setBitrateLevel(1)
        }
    }

    /**
     * Resets all three options so that only the one its caller marks next stays selected.
     */
    private fun clearSelections() {
        mBinding.ultraClearText.isSelected = false
        mBinding.highClearText.isSelected = false
        mBinding.lowClearText.isSelected = false
    }
}
