// Stand-in for the game-center report SDK (see ReportManager): a report's extra part.
package com.wali.gamecenter.report.model;

public class EXT {
    public String exStack;
}
