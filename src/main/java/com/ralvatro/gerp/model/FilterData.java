/*
 * Bundles integer ids, a to-date, a sort field and sort order, and a list of ReportParamName
 * entries, each reached through a get/set pair.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class FilterData {

    /**
     * The int ids read 0 until set, and the Strings and Parameters list read null, so an unset id
     * cannot be told from a real 0.
     */
    int ReportPK;
    int UserPK;
    int BizUnit;
    int Dept;
    String ToDate;
    String SortField;
    String SortOrder;
    public List<ReportParamName> Parameters;

    public List<ReportParamName> getParameters() {
        return Parameters;
    }

    public void setParameters(List<ReportParamName> parameters) {
        this.Parameters = parameters;
    }

    public int getReportPK() {
        return ReportPK;
    }

    /**
     * Setters assign without this because each capitalised field name differs from its lowercase
     * parameter, so nothing is shadowed.
     */
    public void setReportPK(int reportPK) {
        ReportPK = reportPK;
    }

    public int getUserPK() {
        return UserPK;
    }

    public void setUserPK(int userPK) {
        UserPK = userPK;
    }

    public int getBizUnit() {
        return BizUnit;
    }

    public void setBizUnit(int bizUnit) {
        BizUnit = bizUnit;
    }

    public int getDept() {
        return Dept;
    }

    public void setDept(int dept) {
        Dept = dept;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getSortField() {
        return SortField;
    }

    public void setSortField(String sortField) {
        SortField = sortField;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }



}
