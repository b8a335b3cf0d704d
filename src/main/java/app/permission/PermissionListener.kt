package app.permission

/**
 * 权限请求结果监听器。
 */
interface PermissionListener {
    /**
     * @param permissions 权限结果
     */
    fun onGranted(permissions: List<String>)

    /**
     * @param permissions 权限结果
     */
    fun onDenied(permissions: List<String>)
}
