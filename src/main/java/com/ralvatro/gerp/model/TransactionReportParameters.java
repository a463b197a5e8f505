/*
 * Collects the inputs for a transaction report: a date range, a report type and subtype, an
 * employee name, page server and URL text, and four int identifiers. Every field is
 * package-private and reached through its own getter and setter, which store values unchanged.
 */
package com.ralvatro.gerp.model;

public class TransactionReportParameters {

    /**
     * The dates are Strings, so neither their format nor whether FromDate precedes ToDate is
     * checked here.
     */
    String FromDate;
    String ToDate;

    String ReportType;
    String ReportSubType;
    String EmpName;


    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public int getSbuID() {
        return SbuID;
    }

    public void setSbuID(int sbuID) {
        SbuID = sbuID;
    }

    /**
     * SbuID, RefID, userPK and RecordPK are ints, so any of them left unset reads as 0, not null.
     */
    int SbuID;


    public int getRefID() {
        return RefID;
    }

    public void setRefID(int refID) {
        RefID = refID;
    }

    int RefID;

    public String getPageServer() {
        return PageServer;
    }

    public void setPageServer(String pageServer) {
        PageServer = pageServer;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public void setPageUrl(String pageUrl) {
        PageUrl = pageUrl;
    }

    String PageServer;
    String PageUrl;
    /**
     * The field is spelled userPK while getUserPK and setUserPK capitalise the U; the accessors
     * still read and write this field.
     */
    int userPK;

    public int getUserPK() {
        return userPK;
    }

    public void setUserPK(int userPK) {
        this.userPK = userPK;
    }

    public int getRecordPK() {
        return RecordPK;
    }

    public void setRecordPK(int recordPK) {
        RecordPK = recordPK;
    }

    int RecordPK;


    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    public String getReportSubType() {
        return ReportSubType;
    }

    public void setReportSubType(String reportSubType) {
        ReportSubType = reportSubType;
    }
}
