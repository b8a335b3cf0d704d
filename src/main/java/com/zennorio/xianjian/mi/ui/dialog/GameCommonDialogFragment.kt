/*
 * A non-cancelable confirmation dialog whose texts and left-button visibility travel through
 * fragment arguments: Builder packs them into a Bundle, onCreate reads them back, and
 * onViewCreated puts them on the views and wires the buttons. Each button and the close icon
 * dismiss the dialog first and then call their DialogListener method. While its view exists the
 * fragment is registered on RxBus, so queue progress events rewrite the content text using the
 * best node held by the activity-scoped LaunchGameViewModel. Window settings for hidden system
 * bars and short-edge cutouts are applied again in onActivityCreated and onResume.
 */
package com.zennorio.xianjian.mi.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.event.QueueEvent
import com.zennorio.xianjian.mi.viewmodel.LaunchGameViewModel
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread

import app.ui.binding.CommonDialogBaseBinding
import lib.dialog.core.fragment.BaseDialog
import e.d.a.ui.WindowHelper
import lib.kit.view.click.ViewClickUtil

open class GameCommonDialogFragment : BaseDialog() {

    private var title = ""
    var content = ""
    private var left = ""
    private var right = ""
    private var leftVisible = true
    private lateinit var mDataBinding: CommonDialogBaseBinding
    /**
     * Set on the instance by Builder.build rather than stored in the arguments, so a fragment the
     * system recreates from its arguments has no listener and its buttons only dismiss.
     */
    private var listener: DialogListener? = null
    /**
     * activityViewModels returns the instance scoped to the hosting activity, so bestNode is
     * whatever the launch flow stored there.
     */
    private val launchGameViewModel: LaunchGameViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { WindowHelper.hideSystemBars(it) }
        dialog?.window?.let { WindowHelper.enableShortEdges(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builder stores unset strings as null, and getString then returns null, so each missing
        // text becomes empty; a missing leftVisible key falls back to true.
        arguments?.let {
            title = it.getString("title") ?: ""
            content = it.getString("content") ?: ""
            left = it.getString("left") ?: ""
            right = it.getString("right") ?: ""
            leftVisible = it.getBoolean("leftVisible", true)
        }
        setCancelOnTouchOutside(false)
        // With the dialog not cancelable, it closes only through the handlers below, each of which
        // calls dismissAllowingStateLoss.
        setCancelable(false)
        setDialogOptions(false, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = CommonDialogBaseBinding.inflate(inflater)
        return mDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The try keeps a failed or repeated unregister from crashing view teardown.
        try {
            RxBus.get().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread while the fragment is registered, from onViewCreated to
     * onDestroyView, so mDataBinding is already inflated when the handler writes to it.
     */
    @Subscribe(tags = [Tag("queue_progress_updated")], thread = EventThread.MAIN_THREAD)
    fun onQueueProgressEvent(queueEvent: QueueEvent) {
        // Overwrites the content text with the queue position, e.g. queue 3 and queueLength 20
        // show "3/20", after the best node's name as the queue dialog first showed it.
        mDataBinding.contentText.text = getString(
            R.string.dialog_content_queue,
            launchGameViewModel.bestNode?.nodeName ?: "未知节点",
            "${queueEvent.queue}/${queueEvent.queueLength}"
        )
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { WindowHelper.hideSystemBars(it) }
        dialog?.window?.let { WindowHelper.enableShortEdges(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Registering here, after onCreateView, ensures queue events never reach the handler
            // before the binding exists.
            RxBus.get().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDataBinding.titleText.text = title
        mDataBinding.contentText.text = content
        mDataBinding.leftButton.text = left

        // The dialog is dismissed before the listener runs, so a listener that shows another
        // dialog does not stack it on this one.
        ViewClickUtil.setSafeClickListener(mDataBinding.leftButton) {
            dismissAllowingStateLoss()
            listener?.onLeftClick()
        }

        mDataBinding.rightButton.text = right
        ViewClickUtil.setSafeClickListener(mDataBinding.rightButton) {
            dismissAllowingStateLoss()
            listener?.onRightClick()
        }
        mDataBinding.contentText.text = content

        ViewClickUtil.expandTouchArea(mDataBinding.closeIcon, 30)

        ViewClickUtil.setSafeClickListener(mDataBinding.closeIcon) {
            dismissAllowingStateLoss()
            listener?.onClose()
        }

        // GONE rather than INVISIBLE, so the hidden left button takes up no space in the layout.
        if (leftVisible) {
            mDataBinding.leftButton.visibility = View.VISIBLE
        } else {
            mDataBinding.leftButton.visibility = View.GONE
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        dialog?.window?.let { WindowHelper.setFullscreenFlag(it) }
        dialog?.window?.let { WindowHelper.enableImmersiveSticky(it) }
        dialog?.window?.let { WindowHelper.clearFullscreenFlag(it) }
    }

    /**
     * Collects the texts, left-button visibility and listener; build packs all of them except the
     * listener into the argument Bundle under the keys onCreate reads back.
     */
    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var left: String? = null
        private var right: String? = null
        private var leftVisible: Boolean = true
        private var listener: DialogListener? = null

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun left(left: String): Builder {
            this.left = left
            return this
        }

        fun right(right: String): Builder {
            this.right = right
            return this
        }

        fun leftVisible(leftVisible: Boolean): Builder {
            this.leftVisible = leftVisible
            return this
        }

        fun content(content: String): Builder {
            this.content = content
            return this
        }

        fun listener(listener: DialogListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): GameCommonDialogFragment {
            val arguments = Bundle().apply {
                putString("title", title)
                putString("left", left)
                putString("right", right)
                putString("content", content)
                putBoolean("leftVisible", leftVisible)
            }
            // The listener is copied onto the new fragment after its arguments are set, since a
            // listener can't be placed in a Bundle.
            return createFragment(arguments).apply {
                this.listener = this@Builder.listener
            }
        }
    }

    interface DialogListener {
        /**
         * onLeftClick and onClose have default bodies, so implementers need only supply
         * onRightClick.
         */
        fun onLeftClick() {}
        fun onRightClick()
        fun onClose() {}
    }

    companion object {
        @JvmStatic
        private fun createFragment(bundle: Bundle): GameCommonDialogFragment {
            val fragment = GameCommonDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
