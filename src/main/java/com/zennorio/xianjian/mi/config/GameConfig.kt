package com.zennorio.xianjian.mi.config

/**
 * The stream settings chosen in the game, kept for the running session.
 */
object GameConfig {
    /** The picture level from the drawer: 1 low, 2 high, 3 ultra. */
    var displayLevel: Int = 3
}
