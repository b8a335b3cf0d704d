package com.zennorio.xianjian.mi.bean.event

/**
 * The home key was pressed while a game is shown.
 */
class HomeKeyEvent
