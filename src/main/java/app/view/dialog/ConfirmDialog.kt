/*
 * Shows a confirmation dialog whose texts come from string resource ids and whose tvTitle view
 * passes clicks to confirmListener, with an optional close icon that dismisses it. initView reads
 * all properties once, so they must be set before the view is created.
 */
package app.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogCommonBinding

/**
 * 确认提示弹框
 */
class ConfirmDialog : BaseDialogFragment() {

    private lateinit var binding: DialogCommonBinding

    //确认
    var confirmListener: ((View) -> Unit)? = null
    //标题、提示语、确认按钮文案
    var titleResId: Int? = null
    var messageResId: Int? = null
    var confirmButtonResId: Int? = null
    var isShowCancel: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCommonBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        // A null id sets null text, which leaves that view empty.
        binding.tvConfirm.text = titleResId?.let { resources.getString(it) }
        binding.tvMessage.text = messageResId?.let { resources.getString(it) }
        binding.tvTitle.text = confirmButtonResId?.let { resources.getString(it) }
        binding.tvTitle.setOnClickListener {
            confirmListener?.invoke(it)
        }
        // With isShowCancel false, the close icon is hidden and gets no click handler.
        binding.ivClose.visibility = if (isShowCancel) View.VISIBLE else View.GONE
        if (isShowCancel) {
            binding.ivClose.setOnClickListener {
                dismiss()
            }
        }
    }
}
