/*
 * Shows a dialog that displays a single text and cannot be cancelled. newInstance passes the text
 * as the "content" argument; onCreate reads it, and onViewCreated puts it on the view after
 * onCreateView has inflated the binding, while setContent can change it later. The dialog window
 * gets WindowHelper's hideSystemBars and enableShortEdges once the activity is created and again
 * on every resume.
 */
package app.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LoadingDialogBinding
import e.d.a.ui.WindowHelper
import lib.dialog.core.fragment.BaseDialog
import kotlin.jvm.JvmStatic

/**
 * 除了显示文字，不可做任何交互的dialog
 */
class ContentDialog: BaseDialog() {

    companion object Factory {

        @JvmStatic
        fun newInstance(content: String): ContentDialog {
            val args = Bundle()
            args.putString("content", content)
            val dialog = ContentDialog()
            dialog.arguments = args
            return dialog
        }
    }

    private var content: String = ""
    private lateinit var binding: LoadingDialogBinding

    fun setContent(content: String) {
        this.content = content
        // Before the binding is inflated, only the field is stored, and onViewCreated shows it
        // later.
        if (::binding.isInitialized) {
            binding.tvDialogContent.text = content
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This replaces any value set earlier through setContent, and missing arguments give an
        // empty text.
        content = arguments?.getString("content") ?: ""
        // The back press and outside taps cannot close the dialog, so only code dismisses it.
        isCancelable = false
        setCancelOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDialogContent.text = content
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { WindowHelper.WindowOps.hideSystemBars(it) }
        dialog?.window?.let { WindowHelper.WindowOps.enableShortEdges(it) }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { WindowHelper.WindowOps.hideSystemBars(it) }
        dialog?.window?.let { WindowHelper.WindowOps.enableShortEdges(it) }
    }
}
