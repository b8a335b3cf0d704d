/*
 * Holds the numeric business result codes and the relative endpoint paths that ApiService's
 * Retrofit annotations use as compile-time constants. Each path is BASE_PATH plus a route, and
 * each brace placeholder in it is filled by the @Path parameter of the same name.
 */
package app.network

/**
 * 网络层常量集中管理类，包含业务相关错误码与接口路径。
 */
class ApiConstants {
    /**
     * 业务错误码常量。
     */
    class ErrorCodes {
        companion object {
            /**
             * Zero means success; the other codes are named only by their value.
             */
            const val SUCCESS = 0
            const val ERROR_5000 = 5000
            const val ERROR_5001 = 5001
            const val ERROR_5002 = 5002
            const val ERROR_5003 = 5003
            const val ERROR_5004 = 5004
            const val ERROR_5005 = 5005
            const val ERROR_5006 = 5006
            const val ERROR_5007 = 5007
            /**
             * Has the same value as ERROR_5007, so a comparison or a when branch cannot tell the
             * two names apart.
             */
            const val ERROR_5007_ALIAS = 5007
            const val ERROR_6000 = 6000
            const val ERROR_7000 = 7000
        }
    }

    /**
     * API 路径常量，统一管理。
     * 注意：Retrofit 动态路径占位使用 {userId}/{gameId}/{shelvesId} 与实际 URL 保持一致。
     */
    class ApiPaths {
        companion object {
            /**
             * There is no leading slash, so Retrofit appends each path to the base URL's own path
             * instead of resolving it from the host root; the base URLs end in a slash for this.
             */
            private const val BASE_PATH = "api/v1/platforms/mobile"

            // 首页
            const val GAME_LIST = BASE_PATH + "/home/game-list"

            // 用户 / 游戏信息
            const val LOGIN = BASE_PATH + "/users/{userId}/login"
            const val USER_RESOURCES = BASE_PATH + "/users/{userId}/resources"
            const val GAME_DETAIL = BASE_PATH + "/games/{gameId}"
            const val GAME_STRATEGY = BASE_PATH + "/games/{gameId}/strategy"
            const val CLEAR_USER = BASE_PATH + "/users/{userId}/clear"
            const val CLEAR_ALL = BASE_PATH + "/users/{userId}/clear-all"

            // 游戏
            const val GAME_START = BASE_PATH + "/users/{userId}/games/{gameId}/start"
            const val GAME_END = BASE_PATH + "/users/{userId}/games/{gameId}/end"
            const val GAME_RESOURCES = BASE_PATH + "/users/{userId}/games/{gameId}/resources"
            const val GET_RESOURCE = BASE_PATH + "/games/{gameId}/get-resource"
            const val BILLING = BASE_PATH + "/users/{userId}/games/{gameId}/billing"
            const val RESOURCE_CHANGES = BASE_PATH + "/users/{userId}/resources/changes/pageable"

            // 商店
            const val STORE_SHELF = BASE_PATH + "/store/shelves/{shelvesId}"

            // 系统配置
            const val SYSTEM_CONFIG = BASE_PATH + "/system/config"

            // 退出排队队列
            const val QUIT_QUEUE = BASE_PATH + "/games/{gameId}/quit-queue"

            // 退出游戏（返回）
            const val GAME_BACK = BASE_PATH + "/games/{gameId}/back"

            // 订单
            const val PLACE_ORDER = BASE_PATH + "/order/place"
            /**
             * PLACE_ORDER and ORDER_DETAILS take userId as a query parameter, so they have no
             * placeholder.
             */
            const val ORDER_DETAILS = BASE_PATH + "/order/details"
        }
    }
}
