package app.session

import com.zennorio.xianjian.mi.bean.GameInfo
import com.zennorio.xianjian.mi.bean.GameResourceInfo

/**
 * 当前游戏全局信息实体（游戏 ID / 展示信息 / 资源信息）。
 */
object GameSession {
    /** 当前正在展示或使用的游戏基础信息 */
    var gameInfo: GameInfo? = null

    /** 当前与游戏相关的资源信息 */
    var gameResourceInfo: GameResourceInfo? = null

    /** 当前游戏 ID，gameInfo 或其 id 为空时返回空串 */
    val gameId: String
        get() = gameInfo?.id ?: ""
}
