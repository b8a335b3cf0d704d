package com.welbenia.common.log

import timber.log.Timber

/**
 * Writes every log line to logcat, tagged with the calling class when no tag is given.
 */
class PrimaryLogTree : Timber.DebugTree()
