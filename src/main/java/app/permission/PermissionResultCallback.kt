package app.permission

/**
 * 权限请求结果回调接口。
 * 只暴露一个 `onResult` 方法接受授权列表，供静态工具或上层异步获取权限状态。
 */
interface PermissionResultCallback {
    /**
     * 权限通过 [permissions] 权限结果
     */
    fun onResult(permissions: List<String>)
}
