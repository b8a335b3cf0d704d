package com.zennorio.xianjian.mi.bean

/**
 * The in-game drawer's exit button: the play screen asks whether to leave the game.
 */
class DrawerLayoutExitGameEvent
