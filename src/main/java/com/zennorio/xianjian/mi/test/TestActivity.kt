/*
 * A debug screen that shows the connection environment, channel, user id and version, and switches
 * the stored "cloud_env_staging" value between "online" and "staging". On first show, initView
 * preselects a radio button from the stored value, writing one from Constants.rpcType when none
 * exists. Picking a button stores the choice, clears the account session, starts the app's launch
 * intent and kills the current process.
 */
package com.zennorio.xianjian.mi.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import com.zennorio.xianjian.mi.R
import app.account.login.AccountSession
import app.ui.binding.ActivityTestBinding
import app.env.EnvFileChecker
import app.device.DeviceInfo
import lib.kit.view.click.singleClick
import com.welbenia.common.Constants
import com.welbenia.common.mmkv.PMMKV
import com.welbenia.common.mvvm.BaseActivity

class TestActivity : BaseActivity<ActivityTestBinding>() {

    companion object {

        /**
         * Starts the screen from any Context without extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int? {
        return R.layout.activity_test
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.textFirst.singleClick {
            finish()
        }
        // i is the checked button id; an id outside the two cases skips the write but still clears
        // the session and restarts.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_env_online -> {
                    PMMKV.instance.getDefaultStore()?.encode("cloud_env_staging", "online")
                }
                R.id.rb_env_test -> {
                    PMMKV.instance.getDefaultStore()?.encode("cloud_env_staging", "staging")
                }
            }
            // Clearing here keeps the previous environment's session out of the relaunched app.
            AccountSession.clearSession()

            val intent = packageManager
                .getLaunchIntentForPackage(packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // Killing this process after starting the launch intent means no in-memory state
            // survives the environment switch.
            Process.killProcess(Process.myPid())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("连接环境 ：" + Constants.rpcType + " ")
        stringBuilder.append("\n\n")
        stringBuilder.append("Drariro 渠道    : " + if (EnvFileChecker.hasEnvFile()) "测试" else "正式")
        stringBuilder.append("\n\n")
        stringBuilder.append("用户id    : " + AccountSession.getInstance().uuid)
        stringBuilder.append("\n\n")
        stringBuilder.append("版本号    ：" + DeviceInfo.versionName)
        stringBuilder.append("\n\n")
        binding.textSecond.text = stringBuilder.toString()
        // Both a missing key and a null store give an empty string, which falls through to the
        // rpcType branch.
        var env = PMMKV.instance.getDefaultStore()?.decodeString("cloud_env_staging", "") ?: ""

        if (!TextUtils.isEmpty(env)) {
            // Any stored value other than "staging" selects the first button.
            if (env == "staging") {
                binding.radioGroup.check(binding.radioButtonTwo.id)
            } else {
                binding.radioGroup.check(binding.radioButtonOne.id)
            }
        } else {
            // Writes the derived value so later opens take the stored branch; for example rpcType
            // STAGING stores "staging" and checks the second button.
            if (Constants.rpcType == Constants.RpcType.STAGING) {
                PMMKV.instance.getDefaultStore()?.encode("cloud_env_staging", "staging")
                binding.radioGroup.check(binding.radioButtonTwo.id)
            } else {
                PMMKV.instance.getDefaultStore()?.encode("cloud_env_staging", "online")
                binding.radioGroup.check(binding.radioButtonOne.id)
            }
        }
    }
}
