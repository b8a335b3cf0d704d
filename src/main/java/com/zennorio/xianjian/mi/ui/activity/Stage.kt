package com.zennorio.xianjian.mi.ui.activity

/**
 * Ordinals follow declaration order, so reordering entries changes any ordinal comparison.
 */
enum class Stage {
    //拉取可用节点
    NODE,
    //健康检查
    CHECK,
    //排队中
    QUEUE,
    //launcher过流程中
    LAUNCHER
}
