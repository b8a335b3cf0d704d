/*
 * Shows a paged list of resource change records for either time or diamond, chosen by the
 * "type_consume" extra. preInit maps that extra to resourceId and consumeType, which initView then
 * uses for the title, tracking, adapter and first request. loadFirstPage resets viewModel.page to
 * 1 and fills the list, while load-more requests append rows and advance the same page counter.
 * LoadingAndRetryManager wraps flContainer and swaps between content, empty and retry views, whose
 * retry buttons call refreshLayout.autoRefresh.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import e.d.a.tracking.Tracker
import e.d.a.ui.NetworkUtils
import com.zennorio.xianjian.mi.R
import app.payment.ui.ConsumeRecordAdapter
import com.zennorio.xianjian.mi.bean.UserConsumeBean
import app.ui.binding.ActivityConsumeRecordBinding
import app.device.HomeBackgroundLoader
import com.zennorio.xianjian.mi.viewmodel.UserCenterViewModel
import lib.kit.view.click.singleClick
import com.welbenia.common.mvvm.BaseActivity
import com.recycler.widget.decoration.SpacingDecorationBuilder
import ui.loading.retry.LoadingAndRetryManager
import ui.loading.retry.OnLoadingAndRetryListener

class ConsumeRecordListActivity : BaseActivity<ActivityConsumeRecordBinding>() {

    companion object {
        /**
         * Extra key holding a ConsumeType name.
         */
        const val EXTRA_TYPE = "type_consume"
        /**
         * Resource ids passed to the view model; preInit picks one per ConsumeType.
         */
        const val RESOURCE_TIME = "101"
        const val RESOURCE_DIAMOND = "300"

        @JvmStatic
        fun start(activity: Activity, type: ConsumeType) {
            val intent = Intent(activity, ConsumeRecordListActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type.name)
            activity.startActivity(intent)
            // Zero animations open this screen without a transition, matching the back button.
            activity.overridePendingTransition(0, 0)
        }
    }

    private val viewModel by viewModels<UserCenterViewModel>()

    /**
     * Set only in preInit; initView and both loaders read it, so preInit must run before them.
     */
    private lateinit var resourceId: String

    /**
     * Defaults to DIAMOND until preInit overwrites it.
     */
    var consumeType: ConsumeType = ConsumeType.DIAMOND

    /**
     * Set in initView and used as the page name in logPageDuration; stays empty before that.
     */
    var pageTitle: String = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_consume_record
    }

    private val adapter = ConsumeRecordAdapter()

    private lateinit var loadingAndRetryManager: LoadingAndRetryManager

    override fun initData(savedInstanceState: Bundle?) {}

    override fun preInit(savedInstanceState: Bundle?) {
        // A missing extra defaults to DIAMOND; any other name, including an unknown one, maps to
        // TIME and "101".
        val tmpType = intent.getStringExtra(EXTRA_TYPE) ?: ConsumeType.DIAMOND.name
        if (ConsumeType.DIAMOND.name == tmpType) {
            resourceId = RESOURCE_DIAMOND
            consumeType = ConsumeType.DIAMOND
        } else {
            resourceId = RESOURCE_TIME
            consumeType = ConsumeType.TIME
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 手动下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            loadFirstPage()
        }
        // 加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Each load-more trigger observes a new result; the page counter lives in viewModel,
            // not in this request.
            viewModel.getCurrentUserConsumeRecord(resourceId).observe(this) {
                if (it.isSucceed) {
                    val data = (it.data as UserConsumeBean?)
                    // A null body or empty changes ends load-more without touching the page
                    // counter.
                    if (data == null || data.changes.isNullOrEmpty()) {
                        adapter.loadMoreModule
                            .loadMoreEnd(false)
                    } else {
                        // The page counter is advanced before the check: after the first page it
                        // is 2, and a successful load-more makes it 3, so totalPage 3 allows
                        // another load while totalPage 2 ends it.
                        viewModel.page++
                        adapter.addData(data.changes)
                        if (data.totalPage >= viewModel.page) {
                            adapter.loadMoreModule.loadMoreComplete()
                        } else {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        }
                    }
                } else {
                    // On failure the existing rows stay and only the load-more state is marked
                    // failed.
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
        binding.ivBack.singleClick {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadingAndRetryManager = LoadingAndRetryManager.generate(binding.flContainer, object : OnLoadingAndRetryListener() {
            // The empty view hides its retry button and shows the consume-empty hint.
            override fun setEmptyEvent(view: View?) {
                super.setEmptyEvent(view)
                val errorRetry = view?.findViewById<TextView>(R.id.tv_error_retry)
                view?.findViewById<TextView>(R.id.tv_empty_hint)?.setText(R.string.app_main_consume_empty)
                errorRetry?.visibility = View.GONE
                errorRetry?.singleClick {
                    binding.refreshLayout.autoRefresh()
                }
            }

            override fun setRetryEvent(view: View?) {
                view?.findViewById<TextView>(R.id.tv_error_retry)?.singleClick {
                    binding.refreshLayout.autoRefresh()
                }
            }
        })
        // The manager's loading view is kept invisible.
        loadingAndRetryManager.loadingAndRetryLayout.mLoadingView?.visibility = View.INVISIBLE

        adapter.consumeType = consumeType
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.addItemDecoration(
            SpacingDecorationBuilder.newBuilder()
                .color(resources.getColor(R.color.color_white_p20))
                .size(2)
                .build()
        )
        // Title, page name and page-view event follow resourceId; both branches send the same
        // event id with different page names.
        if (resourceId == RESOURCE_DIAMOND) {
            binding.title.text = "云钻记录"
            pageTitle ="云钻消费记录"
            Tracker.instance.trackPv("712.0.0.0.17334", pageName = "云钻消费记录")
        } else {
            binding.title.text = "尊享卡时长记录"
            pageTitle ="尊享卡时长记录"
            Tracker.instance.trackPv("712.0.0.0.17334", pageName = "尊享卡时长记录")
        }
        loadFirstPage()
        HomeBackgroundLoader.loadHomeBackground(this, binding.ivPoster)
    }

    private fun loadFirstPage() {
        // When offline it stops the refresh indicator and shows retry without making a request.
        if (!NetworkUtils.isNetworkAvailable(
                this
            )
        ) {
            binding.refreshLayout.finishRefresh()
            loadingAndRetryManager.showRetry()
            return
        }
        // The page counter is reset before requesting page 1, and success moves it to 2 for
        // load-more.
        viewModel.page = 1
        viewModel.getUserConsumeRecord(resourceId, 1).observe(this) {
            // The indicator stops on every result, success or failure.
            binding.refreshLayout.finishRefresh()
            if (it.isSucceed) {
                val data = (it.data as UserConsumeBean?)
                // A successful result with null data leaves the current view and the page counter
                // unchanged.
                if (data != null) {
                    viewModel.page++
                    if (data.changes.isNullOrEmpty()) {
                        loadingAndRetryManager.showEmpty()
                    } else {
                        // setList replaces the rows, so a pull refresh does not append duplicates.
                        adapter.setList(data.changes)
                        loadingAndRetryManager.showContent()
                    }
                }
            } else {
                loadingAndRetryManager.showRetry()
            }
        }
    }

    enum class ConsumeType {
        //时长
        TIME,

        //云钻
        DIAMOND
    }

    /**
     * Records the visit duration under pageTitle after the base class handles it.
     */
    override fun logPageDuration(duration: Long) {
        super.logPageDuration(duration)
        Tracker.instance
            .trackDuration("712.0.0.0.17330", pageName = pageTitle, duration_time = duration)
    }
}
