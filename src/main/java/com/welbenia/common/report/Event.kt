/*
 * Enumerates the four report event constants, with no fields or behavior.
 */
package com.welbenia.common.report

enum class Event {
    EVENT_VIEW, EVENT_CLICK, EVENT_PV, EVENT_DURATION
}
