/*
 * Login and agreement dialog whose layout depends on whether the device has a Xiaomi account
 * authenticator. If one exists, the system, background and local options are shown and
 * tvLoginMiAccount is hidden; otherwise only tvLoginMiAccount is shown. Each login option first
 * requires cbAgree to be checked and shows a toast if it is not. Clicks are forwarded to an
 * AgreementListener set through setListener and read at click time, so a null listener ignores
 * them. Only tvLoginSystem reports onAgreeClick, while ivMiBg, tvLoginLocal and tvLoginMiAccount
 * all report onDisagreeClick.
 */
package app.account

import android.accounts.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LoginDialogBinding
import app.view.dialog.BaseDialogFragment
import com.zennorio.xianjian.mi.R
import e.d.a.ui.ToastUtil

class UserAgreementFragment : BaseDialogFragment() {
    private lateinit var binding: LoginDialogBinding
    private var listener: AgreementListener? = null

    interface AgreementListener {
        fun onAgreeClick()
        fun onDisagreeClick()
        fun onUserAgreementClick()
        fun onPrivacyPolicyClick()
    }

    /**
     * A plain accessor pair over a nullable field; setting null detaches the callbacks but leaves
     * the click handlers in place.
     */
    fun getListener(): AgreementListener? = listener

    fun setListener(listener: AgreementListener?) {
        this.listener = listener
    }
    private fun setupClickListeners() {
        binding.apply {
            // 同意按钮
            tvLoginSystem.setOnClickListener { v ->
                if (!cbAgree.isChecked) {
                    // The early return keeps the listener from firing until the box is checked,
                    // and the same gate repeats on every login option.
                    ToastUtil.show(R.string.please_agree_user_agreement)
                    return@setOnClickListener
                }
                listener?.onAgreeClick()
            }
            // 拒绝按钮
            ivMiBg.setOnClickListener { v ->
                if (!cbAgree.isChecked) {
                    ToastUtil.show(R.string.please_agree_user_agreement)
                    return@setOnClickListener
                }
                listener?.onDisagreeClick()
            }
            tvLoginLocal.setOnClickListener { v ->
                if (!cbAgree.isChecked) {
                    ToastUtil.show(R.string.please_agree_user_agreement)
                    return@setOnClickListener
                }
                listener?.onDisagreeClick()
            }
            // The two link texts are not gated on the checkbox.
            tvPrivate.setOnClickListener { v ->
                listener?.onPrivacyPolicyClick()
            }
            tvUser.setOnClickListener { v ->
                listener?.onUserAgreementClick()
            }
            tvLoginMiAccount.setOnClickListener { v ->
                if (!cbAgree.isChecked) {
                    ToastUtil.show(R.string.please_agree_user_agreement)
                    return@setOnClickListener
                }
                listener?.onDisagreeClick()
            }
            // The whole row toggles the checkbox, so a tap anywhere on rlCb flips the agreement
            // state.
            rlCb.setOnClickListener { v ->
                val isChecked: Boolean = cbAgree.isChecked
                cbAgree.isChecked = !isChecked
            }
        }
    }

    private fun showAgreedState() {
            binding.apply {
                tvLoginMiAccount.visibility=View.GONE
                tvLoginSystem.visibility = View.VISIBLE
                ivMiBg.visibility = View.VISIBLE
                tvLoginLocal.visibility = View.VISIBLE
            }
    }
    private fun showUnagreedState() {
        binding.apply {
            tvLoginMiAccount.visibility=View.VISIBLE
            ivMiBg.visibility = View.GONE
            tvLoginSystem.visibility = View.GONE
            tvLoginLocal.visibility = View.GONE
        }
    }

    /**
     * binding must be inflated first, since both state methods and setupClickListeners touch the
     * lateinit binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginDialogBinding.inflate(inflater)
        /**
         * 判断本地是否存在小米账号 如果存在，展示同意参语
         */
        return if (
            AccountHelper.isXiaomiAccountPresent(AccountManager.get(context))
        ) {
            showAgreedState()
            setupClickListeners()
            binding.root
        } else {
            // Click handlers are wired in both branches, including on views that are GONE in the
            // chosen state.
            showUnagreedState()
            setupClickListeners()
            binding.root
        }
    }
}
