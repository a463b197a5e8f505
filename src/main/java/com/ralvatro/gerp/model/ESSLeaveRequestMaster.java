/*
 * Holds a single leave request together with the workflow fields passed with it and an optional
 * list of listing rows of type ESSLeaveRequestListData. Every scalar value is a String, including
 * keys, dates, half-day markers and the skip and validation flags, so no type checks or
 * conversions happen here. Scalar fields are package-private while LeaveRequestList is public, so
 * outside this package only the list can be reached without accessors. Methods are plain get/set
 * pairs that each read or replace one field, with no required order between calls.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class ESSLeaveRequestMaster {

    /**
     * Fields default to null; a caller that passes this object on must set each value it needs, as
     * no default is supplied here.
     */
    String ESL_PK;
    String ESL_DATE;
    String ESL_EMPLOYEE;
    /**
     * ESL_EMPLOYEE and ESL_EMPLOYEE_TEXT, like ESL_LEAVE_TYPE and its _TEXT partner, are stored
     * independently; changing one never refreshes the other.
     */
    String ESL_EMPLOYEE_TEXT;
    String ESL_LEAVE_TYPE;
    String ESL_LEAVE_TYPE_TEXT;
    String ESL_LV_FROM_DT;
    String ESL_LV_TO_DT;
    /**
     * Half-day markers are stored beside the from and to dates, but nothing here relates them; any
     * meaning given to their values belongs to the code that reads them.
     */
    String ESL_LV_FROM_HALF;
    String ESL_LV_TO_HALF;
    String ESL_BIZUNIT;
    String ESL_COMPANY;
    String ESL_BRANCH;
    String ESL_DEPT;
    String ESL_REASON;
    String ESL_STATUS;
    /**
     * WKF_TASK_ACTION sits apart from the other WKF_ fields but is handled the same way: a String
     * with its own get/set pair.
     */
    String WKF_TASK_ACTION;
    String USER_PK;
    /**
     * VALIDATE_LEAVE and the three skip fields are flags kept as text, so whatever values they
     * take are interpreted by the consumer, not by this class.
     */
    String VALIDATE_LEAVE;
    String LEAVE_SKIP;
    String HOL_SKIP;
    String OFFDAY_SKIP;
    /**
     * LAST_MOD_DT is text like the other dates; no parse or comparison is done on it here.
     */
    String LAST_MOD_DT;
    String WKF_FLAG;
    String WKF_REFERENCE;
    String WKF_APPLICATION;
    String WKF_PROCESS;
    String WKF_TASK;
    String WKF_COMMENTS;
    String WKF_TRX_FLAG;

    /**
     * Returns the stored list itself, so adding to or removing from it changes this request's
     * list; null until one is set.
     */
    public List<ESSLeaveRequestListData> getLeaveRequestList() {
        return LeaveRequestList;
    }

    /**
     * Stores the caller's list by reference; the parameter differs from the field only in case,
     * which is why the assignment needs no this.
     */
    public void setLeaveRequestList(List<ESSLeaveRequestListData> leaveRequestList) {
        LeaveRequestList = leaveRequestList;
    }

    /**
     * Declared after its accessors and public, unlike the other fields, so it can also be replaced
     * directly without setLeaveRequestList.
     */
    public List<ESSLeaveRequestListData> LeaveRequestList;

    public String getWKF_TASK_ACTION() {
        return WKF_TASK_ACTION;
    }

    public void setWKF_TASK_ACTION(String WKF_TASK_ACTION) {
        this.WKF_TASK_ACTION = WKF_TASK_ACTION;
    }

    public String getESL_PK() {
        return ESL_PK;
    }

    public void setESL_PK(String ESL_PK) {
        this.ESL_PK = ESL_PK;
    }

    public String getESL_DATE() {
        return ESL_DATE;
    }

    public void setESL_DATE(String ESL_DATE) {
        this.ESL_DATE = ESL_DATE;
    }

    public String getESL_EMPLOYEE() {
        return ESL_EMPLOYEE;
    }

    public void setESL_EMPLOYEE(String ESL_EMPLOYEE) {
        this.ESL_EMPLOYEE = ESL_EMPLOYEE;
    }

    public String getESL_EMPLOYEE_TEXT() {
        return ESL_EMPLOYEE_TEXT;
    }

    public void setESL_EMPLOYEE_TEXT(String ESL_EMPLOYEE_TEXT) {
        this.ESL_EMPLOYEE_TEXT = ESL_EMPLOYEE_TEXT;
    }

    public String getESL_LEAVE_TYPE() {
        return ESL_LEAVE_TYPE;
    }

    public void setESL_LEAVE_TYPE(String ESL_LEAVE_TYPE) {
        this.ESL_LEAVE_TYPE = ESL_LEAVE_TYPE;
    }

    public String getESL_LEAVE_TYPE_TEXT() {
        return ESL_LEAVE_TYPE_TEXT;
    }

    public void setESL_LEAVE_TYPE_TEXT(String ESL_LEAVE_TYPE_TEXT) {
        this.ESL_LEAVE_TYPE_TEXT = ESL_LEAVE_TYPE_TEXT;
    }

    public String getESL_LV_FROM_DT() {
        return ESL_LV_FROM_DT;
    }

    public void setESL_LV_FROM_DT(String ESL_LV_FROM_DT) {
        this.ESL_LV_FROM_DT = ESL_LV_FROM_DT;
    }

    public String getESL_LV_TO_DT() {
        return ESL_LV_TO_DT;
    }

    public void setESL_LV_TO_DT(String ESL_LV_TO_DT) {
        this.ESL_LV_TO_DT = ESL_LV_TO_DT;
    }

    public String getESL_LV_FROM_HALF() {
        return ESL_LV_FROM_HALF;
    }

    public void setESL_LV_FROM_HALF(String ESL_LV_FROM_HALF) {
        this.ESL_LV_FROM_HALF = ESL_LV_FROM_HALF;
    }

    public String getESL_LV_TO_HALF() {
        return ESL_LV_TO_HALF;
    }

    public void setESL_LV_TO_HALF(String ESL_LV_TO_HALF) {
        this.ESL_LV_TO_HALF = ESL_LV_TO_HALF;
    }

    public String getESL_BIZUNIT() {
        return ESL_BIZUNIT;
    }

    public void setESL_BIZUNIT(String ESL_BIZUNIT) {
        this.ESL_BIZUNIT = ESL_BIZUNIT;
    }

    public String getESL_COMPANY() {
        return ESL_COMPANY;
    }

    public void setESL_COMPANY(String ESL_COMPANY) {
        this.ESL_COMPANY = ESL_COMPANY;
    }

    public String getESL_BRANCH() {
        return ESL_BRANCH;
    }

    public void setESL_BRANCH(String ESL_BRANCH) {
        this.ESL_BRANCH = ESL_BRANCH;
    }

    public String getESL_DEPT() {
        return ESL_DEPT;
    }

    public void setESL_DEPT(String ESL_DEPT) {
        this.ESL_DEPT = ESL_DEPT;
    }

    public String getESL_REASON() {
        return ESL_REASON;
    }

    public void setESL_REASON(String ESL_REASON) {
        this.ESL_REASON = ESL_REASON;
    }

    public String getLAST_MOD_DT() {
        return LAST_MOD_DT;
    }

    public void setLAST_MOD_DT(String LAST_MOD_DT) {
        this.LAST_MOD_DT = LAST_MOD_DT;
    }

    public String getUSER_PK() {
        return USER_PK;
    }

    public void setUSER_PK(String USER_PK) {
        this.USER_PK = USER_PK;
    }

    public String getESL_STATUS() {
        return ESL_STATUS;
    }

    public void setESL_STATUS(String ESL_STATUS) {
        this.ESL_STATUS = ESL_STATUS;
    }

    public String getVALIDATE_LEAVE() {
        return VALIDATE_LEAVE;
    }

    public void setVALIDATE_LEAVE(String VALIDATE_LEAVE) {
        this.VALIDATE_LEAVE = VALIDATE_LEAVE;
    }

    public String getLEAVE_SKIP() {
        return LEAVE_SKIP;
    }

    public void setLEAVE_SKIP(String LEAVE_SKIP) {
        this.LEAVE_SKIP = LEAVE_SKIP;
    }

    public String getHOL_SKIP() {
        return HOL_SKIP;
    }

    public void setHOL_SKIP(String HOL_SKIP) {
        this.HOL_SKIP = HOL_SKIP;
    }

    public String getOFFDAY_SKIP() {
        return OFFDAY_SKIP;
    }

    public void setOFFDAY_SKIP(String OFFDAY_SKIP) {
        this.OFFDAY_SKIP = OFFDAY_SKIP;
    }

    public String getWKF_FLAG() {
        return WKF_FLAG;
    }

    public void setWKF_FLAG(String WKF_FLAG) {
        this.WKF_FLAG = WKF_FLAG;
    }

    public String getWKF_REFERENCE() {
        return WKF_REFERENCE;
    }

    public void setWKF_REFERENCE(String WKF_REFERENCE) {
        this.WKF_REFERENCE = WKF_REFERENCE;
    }

    public String getWKF_APPLICATION() {
        return WKF_APPLICATION;
    }

    public void setWKF_APPLICATION(String WKF_APPLICATION) {
        this.WKF_APPLICATION = WKF_APPLICATION;
    }

    public String getWKF_PROCESS() {
        return WKF_PROCESS;
    }

    public void setWKF_PROCESS(String WKF_PROCESS) {
        this.WKF_PROCESS = WKF_PROCESS;
    }

    public String getWKF_TASK() {
        return WKF_TASK;
    }

    public void setWKF_TASK(String WKF_TASK) {
        this.WKF_TASK = WKF_TASK;
    }

    public String getWKF_COMMENTS() {
        return WKF_COMMENTS;
    }

    public void setWKF_COMMENTS(String WKF_COMMENTS) {
        this.WKF_COMMENTS = WKF_COMMENTS;
    }

    public String getWKF_TRX_FLAG() {
        return WKF_TRX_FLAG;
    }

    public void setWKF_TRX_FLAG(String WKF_TRX_FLAG) {
        this.WKF_TRX_FLAG = WKF_TRX_FLAG;
    }
}
