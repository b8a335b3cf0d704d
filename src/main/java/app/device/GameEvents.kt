/*
 * Holds game event name strings as compile-time constants in a companion object, so callers use
 * them without creating an instance.
 */
package app.device

/**
 * 游戏内事件名常量。
 */
class GameEvents {
    companion object{
        const val queueProgressUpdated = "queue_progress_updated"
        const val drawerExitGame      = "drawer_exit_game"
        const val gameTopNoticeClear  = "game_top_notice_clear"
        const val gameAlive           = "game_alive"
        const val gameHomeKey         = "game_home_key"
    }
}
