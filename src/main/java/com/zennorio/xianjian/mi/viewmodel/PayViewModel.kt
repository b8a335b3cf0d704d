package com.zennorio.xianjian.mi.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.login.AccountSession
import app.network.ApiClient
import com.zennorio.xianjian.mi.bean.PaymentBean
import com.zennorio.xianjian.mi.bean.PlaceOrderBean
import com.zennorio.xianjian.mi.bean.PlaceOrderRequestBeam
import com.zennorio.xianjian.mi.protocol.http.ResponseResult
import com.zennorio.xianjian.mi.protocol.http.apiCall
import com.google.gson.Gson
import e.d.a.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The store screen's state, shared by PaymentActivity and its fragments: the open tab, the chosen
 * item, the shelves, the order placed for it and whether it was paid.
 */
class PayViewModel : BaseViewModel() {
    /** The open tab: 0 VIP cards, 1 cloud diamonds. */
    val pageState = MutableLiveData<Int>()

    /** The chosen item of the open tab. */
    val payment = MutableLiveData<PaymentBean>()

    /** The chosen item's position in its list. */
    val quantity = MutableLiveData<Int>()

    private val placeOrderResult = MutableLiveData<ResponseResult<PlaceOrderBean>>()
    private val paySuccess = MutableLiveData<Boolean>()

    fun getPlaceOrderResult(): LiveData<ResponseResult<PlaceOrderBean>> = placeOrderResult

    fun getPaySuccess(): LiveData<Boolean> = paySuccess

    /**
     * The items of a shelf ("1" VIP cards, "2" cloud diamonds); a failed load gives an empty list.
     */
    fun getUserResources(type: String): LiveData<List<PaymentBean>> {
        val items = MutableLiveData<List<PaymentBean>>()
        viewModelScope.launch {
            val result = apiCall { ApiClient.createApi().getShelfPayments(type, jsonBody("{}")) }
            items.value = result.data ?: emptyList()
        }
        return items
    }

    /**
     * Places an order for the chosen item; the result goes to getPlaceOrderResult.
     */
    fun placeOrder() {
        val item = payment.value ?: return
        val userId = AccountSession.getInstance().base64Uuid
        val request = PlaceOrderRequestBeam(
            fromPage = "payment",
            placeId = item.priceStrategy?.placeId ?: "",
            platform = "mobile",
            priceStrategyId = item.priceStrategy?.id ?: 0,
            skuId = item.sku?.id ?: 0,
            tpUserId = AccountSession.getInstance().mid,
            userId = userId
        )
        viewModelScope.launch {
            placeOrderResult.value = apiCall {
                ApiClient.createApi().placeOrder(userId, jsonBody(Gson().toJson(request)))
            }
        }
    }

    /**
     * Reads back a paid order; getPaySuccess tells whether the server has it as paid.
     */
    fun getOrderDetail(orderId: String) {
        viewModelScope.launch {
            val result = apiCall {
                ApiClient.createApi().getOrderDetails(AccountSession.getInstance().base64Uuid, orderId)
            }
            paySuccess.value = result.isSucceed && result.data?.status == STATUS_PAID
        }
    }

    private fun jsonBody(json: String): RequestBody =
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

    companion object {
        /** The order status of a paid order. */
        const val STATUS_PAID = "TRADE_SUCCESS"
    }
}
