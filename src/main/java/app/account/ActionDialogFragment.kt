/*
 * Dialog fragment that inflates LogoutDialogBinding and routes clicks on three views to two
 * optional callbacks set by the caller. The message text invokes positiveListener, while the title
 * and the icon both invoke negativeListener. The listeners are read at click time, so they may be
 * assigned before or after the view exists, and a null listener makes the click a no-op.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LogoutDialogBinding
import app.view.dialog.BaseDialogFragment

class ActionDialogFragment : BaseDialogFragment() {

    private lateinit var binding: LogoutDialogBinding
    var positiveListener: ((View) -> Unit)? = null
    var negativeListener: ((View) -> Unit)? = null

    private fun handlePositiveClick(view: View) {
        positiveListener?.invoke(view)
    }

    private fun handleNegativeClick(view: View) {
        negativeListener?.invoke(view)
    }

    private fun handleCancelClick(view: View) {
        negativeListener?.invoke(view)
    }

    private fun initView() {
        binding.apply {
            textMessage.setOnClickListener(::handlePositiveClick)
            textTitle.setOnClickListener(::handleNegativeClick)
            imageIcon.setOnClickListener(::handleCancelClick)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and set only here, so initView must run after this line.
        binding = LogoutDialogBinding.inflate(inflater)
        initView()
        return binding.root
    }
}
