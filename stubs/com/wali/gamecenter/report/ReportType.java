// Stand-in for the game-center report SDK (see ReportManager): the report kinds.
package com.wali.gamecenter.report;

public enum ReportType {
    LOGIN, PAY, UPDATE
}
