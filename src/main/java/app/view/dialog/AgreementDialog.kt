/*
 * Shows an agreement dialog whose confirm and cancel buttons pass clicks to caller-set listeners.
 * Each URL link in the agreement text is replaced by a span that calls one of two caller-set
 * actions instead of opening the link. All four function properties are read only when a click
 * happens, so callers may set or change them after the view exists, and a null property makes that
 * click do nothing.
 */
package app.view.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogAgreementBinding
import com.zennorio.xianjian.mi.R

/**
 * 用户隐私协议弹框
 */
class AgreementDialog : BaseDialogFragment() {

    private lateinit var binding: DialogAgreementBinding

    var positiveListener: ((View) -> Unit)? = null
    var negativeListener: ((View) -> Unit)? = null

    var privacyAction: (() -> Unit)? = null
    var userAgreementAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAgreementBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btConfirm.setOnClickListener {
            positiveListener?.invoke(it)
        }
        binding.btCancel.setOnClickListener {
            negativeListener?.invoke(it)
        }
        val text = resources.getText(R.string.agreement_content)
        val spannableString = Spannable.Factory.getInstance().newSpannable(text)
        val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        val sp = SpannableStringBuilder(spannableString)
        // Removes the original URL spans and all other styling from the copy, so only the spans
        // added below respond to taps; the offsets come from the untouched source, whose text is
        // identical.
        sp.clearSpans()
        for (spn in urlSpans) {
            sp.setSpan(
                AgreementLinkSpan(spn, this),
                spannableString.getSpanStart(spn),
                spannableString.getSpanEnd(spn),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // ClickableSpan taps only reach onClick when this movement method is set.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = sp
    }

    class AgreementLinkSpan(private val span: URLSpan, private val target: AgreementDialog) : ClickableSpan() {

        override fun onClick(widget: View) {
            // A link whose URL is exactly "1" runs privacyAction; every other link runs
            // userAgreementAction.
            if (span.url == "1") {
                target.privacyAction?.invoke()
            } else {
                target.userAgreementAction?.invoke()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = target.resources.getColor(R.color.color_38B7FF)
            ds.isUnderlineText = false
        }
    }
}
