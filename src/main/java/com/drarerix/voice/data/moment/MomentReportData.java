/*
 * Holds one reason name, set only through the one-argument constructor. The no-argument
 * constructor leaves it null.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;

/**
 * 举报原因
 */
public class MomentReportData implements Serializable {
    private String reportName;

    public MomentReportData() {
    }

    public MomentReportData(String reportName) {
        this.reportName = reportName;
    }

    public String getReportName() {
        return reportName;
    }
}
