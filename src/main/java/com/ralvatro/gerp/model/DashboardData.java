/*
 * Wraps a list of AR_details rows in GetReportDataResult, read and written through getAr_list and
 * setAr_list.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class DashboardData {
    List<AR_details> GetReportDataResult;

    public List<AR_details> getAr_list() {
        return GetReportDataResult;
    }

    public void setAr_list(List<AR_details> ar_list) {
        this.GetReportDataResult = ar_list;
    }
}
