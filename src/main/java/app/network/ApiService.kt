package app.network

import com.zennorio.xianjian.mi.bean.GameBilling
import com.zennorio.xianjian.mi.bean.GameEndBean
import com.zennorio.xianjian.mi.bean.GameInfo
import com.zennorio.xianjian.mi.bean.GameResourceInfo
import com.zennorio.xianjian.mi.bean.GameStartBean
import com.zennorio.xianjian.mi.bean.GameStrategyInfo
import com.zennorio.xianjian.mi.bean.OrderDetailBean
import com.zennorio.xianjian.mi.bean.PaymentBean
import com.zennorio.xianjian.mi.bean.PlaceOrderBean
import com.zennorio.xianjian.mi.bean.QueueResourceBean
import com.zennorio.xianjian.mi.bean.SystemConfig
import com.zennorio.xianjian.mi.bean.UserConsumeBean
import com.zennorio.xianjian.mi.bean.UserResourcesInfo
import com.zennorio.xianjian.mi.protocol.http.ResponseResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 统一入口：按功能分组定义所有API接口。
 * 支持 suspend 与 Call 两种返回方式。
 */
interface ApiService {

    //-------------------
    // 首页相关接口
    //-------------------

    /**
     * 获取首页游戏列表
     */
    @GET(ApiConstants.ApiPaths.GAME_LIST)
    suspend fun getGameList(): ResponseResult<List<GameInfo>>

    //-------------------
    // 用户相关接口
    //-------------------

    /**
     * 用户登录
     */
    @POST(ApiConstants.ApiPaths.LOGIN)
    suspend fun login(
        @Path("userId") userId: String,
        @Query("packageName") packageName: String
    ): ResponseResult<UserResourcesInfo>

    /**
     * 获取用户资源信息
     */
    @GET(ApiConstants.ApiPaths.USER_RESOURCES)
    suspend fun getUserResources(
        @Path("userId") userId: String,
        @Query("resourceId") resourceId1: String = "100",
        @Query("resourceId") resourceId2: String = "300",
        @Query("resourceId") resourceId3: String = "101"
    ): ResponseResult<UserResourcesInfo>

    /**
     * 获取攻略信息
     */
    @GET(ApiConstants.ApiPaths.GAME_STRATEGY)
    suspend fun getGameStrategy(@Path("gameId") gameId: String): ResponseResult<GameStrategyInfo>

    /**
     * 清理用户数据
     */
    @POST(ApiConstants.ApiPaths.CLEAR_USER)
    suspend fun clearUser(@Path("userId") userId: String): ResponseResult<String>

    /**
     * 清理用户所有数据
     */
    @POST(ApiConstants.ApiPaths.CLEAR_ALL)
    suspend fun clearAllUser(@Path("userId") userId: String): ResponseResult<String>

    //-------------------
    // 游戏相关接口
    //-------------------

    /**
     * 开始游戏
     */
    @POST(ApiConstants.ApiPaths.GAME_START)
    suspend fun startGame(
        @Path("userId") userId: String,
        @Path("gameId") gameId: String,
        @Body requestBody: RequestBody
    ): ResponseResult<GameStartBean>

    /**
     * 结束游戏
     */
    @POST(ApiConstants.ApiPaths.GAME_END)
    suspend fun endGame(
        @Path("userId") userId: String,
        @Path("gameId") gameId: String,
        @Body requestBody: RequestBody
    ): ResponseResult<GameEndBean>

    /**
     * 获取游戏信息
     */
    @GET(ApiConstants.ApiPaths.GAME_DETAIL)
    suspend fun getGameInfo(@Path("gameId") gameId: String): ResponseResult<GameInfo>

    /**
     * 获取游戏资源
     */
    @GET(ApiConstants.ApiPaths.GAME_RESOURCES)
    suspend fun getGameResources(
        @Path("userId") userId: String,
        @Path("gameId") gameId: String
    ): ResponseResult<GameResourceInfo>

    /**
     * 获取资源结果
     */
    @POST(ApiConstants.ApiPaths.GET_RESOURCE)
    fun getQueueResource(
        @Path("gameId") gameId: String,
        @Body requestBody: RequestBody
    ): Call<ResponseResult<QueueResourceBean>>

    /**
     * 游戏计费
     */
    @POST(ApiConstants.ApiPaths.BILLING)
    fun postBilling(
        @Path("userId") userId: String,
        @Path("gameId") gameId: String,
        @Body requestBody: RequestBody
    ): Call<ResponseResult<GameBilling>>

    //-------------------
    // 消费记录相关接口
    //-------------------

    /**
     * 获取用户消费记录列表
     */
    @GET(ApiConstants.ApiPaths.RESOURCE_CHANGES)
    suspend fun getUserConsumeList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("resourceId") resourceId: String,
        @Query("size") size: Int = 20
    ): ResponseResult<UserConsumeBean>

    //-------------------
    // 商店相关接口
    //-------------------

    /**
     * 获取货架支付选项
     */
    @POST(ApiConstants.ApiPaths.STORE_SHELF)
    suspend fun getShelfPayments(
        @Path("shelvesId") shelvesId: String,
        @Body requestBody: RequestBody
    ): ResponseResult<List<PaymentBean>>

    //-------------------
    // 订单相关接口
    //-------------------

    /**
     * 下单
     */
    @POST(ApiConstants.ApiPaths.PLACE_ORDER)
    suspend fun placeOrder(
        @Query("userId") userId: String,
        @Body requestBody: RequestBody
    ): ResponseResult<PlaceOrderBean>

    /**
     * 获取订单详情
     */
    @GET(ApiConstants.ApiPaths.ORDER_DETAILS)
    suspend fun getOrderDetails(
        @Query("userId") userId: String,
        @Query("orderId") orderId: String
    ): ResponseResult<OrderDetailBean>

    //-------------------
    // 系统相关接口
    //-------------------

    /**
     * 获取系统配置信息
     */
    @GET(ApiConstants.ApiPaths.SYSTEM_CONFIG)
    suspend fun getSystemConfig(): ResponseResult<SystemConfig>

    /**
     * 退出排队队列
     */
    @POST(ApiConstants.ApiPaths.QUIT_QUEUE)
    suspend fun quitQueue(
        @Path("gameId") gameId: String,
        @Query("connectionId") connectionId: String
    ): ResponseResult<String>

    /**
     * 退出游戏（/back 接口）
     */
    @POST(ApiConstants.ApiPaths.GAME_BACK)
    suspend fun exitGame(
        @Path("gameId") gameId: String,
        @Query("connectionId") connectionId: String
    ): ResponseResult<String>
}
