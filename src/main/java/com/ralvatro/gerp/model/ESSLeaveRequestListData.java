/*
 * Carries one row of a leave-request listing, with every value held as a String, including the
 * key, dates and half-day markers. Fields are package-private, so code in this package can set
 * them directly while other code goes through the get/set pairs. None of the accessors convert or
 * validate anything.
 */
package com.ralvatro.gerp.model;

public class ESSLeaveRequestListData {


    /**
     * Unset fields read null; dates are not parsed here, so their format is set by whoever fills
     * them.
     */
    String ESL_COMPANY;
    String ESL_PK;
    String ESL_DATE;
    String ESL_EMPLOYEE_TEXT;
    String ESL_LV_FROM_DT;
    String ESL_LV_TO_DT;
    String ESL_LEAVE_TYPE_TEXT;
    /**
     * ESL_STATUS and ESL_STATUS_TEXT are separate fields, as are ESL_LEAVE_TYPE and
     * ESL_LEAVE_TYPE_TEXT; setting one never updates its partner, so both must be filled for them
     * to agree.
     */
    String ESL_STATUS;
    String ESL_STATUS_TEXT;
    String ESL_REASON;
    String ESL_LEAVE_TYPE;

    public String getESL_LV_TO_HALF() {
        return ESL_LV_TO_HALF;
    }

    public void setESL_LV_TO_HALF(String ESL_LV_TO_HALF) {
        this.ESL_LV_TO_HALF = ESL_LV_TO_HALF;
    }

    /**
     * Declared after the methods that use it; Java allows this because the order of fields within
     * a class does not affect access from its methods.
     */
    String ESL_LV_TO_HALF;
    String ESL_LV_FROM_HALF;

    public String getESL_LV_FROM_HALF() {
        return ESL_LV_FROM_HALF;
    }

    public void setESL_LV_FROM_HALF(String ESL_LV_FROM_HALF) {
        this.ESL_LV_FROM_HALF = ESL_LV_FROM_HALF;
    }

    public String getESL_COMPANY() {
        return ESL_COMPANY;
    }

    public void setESL_COMPANY(String ESL_COMPANY) {
        this.ESL_COMPANY = ESL_COMPANY;
    }

    public String getESL_PK() {
        return ESL_PK;
    }

    public String getESL_LEAVE_TYPE() {
        return ESL_LEAVE_TYPE;
    }

    public void setESL_LEAVE_TYPE(String ESL_LEAVE_TYPE) {
        this.ESL_LEAVE_TYPE = ESL_LEAVE_TYPE;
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

    public String getESL_EMPLOYEE_TEXT() {
        return ESL_EMPLOYEE_TEXT;
    }

    public void setESL_EMPLOYEE_TEXT(String ESL_EMPLOYEE_TEXT) {
        this.ESL_EMPLOYEE_TEXT = ESL_EMPLOYEE_TEXT;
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

    public String getESL_LEAVE_TYPE_TEXT() {
        return ESL_LEAVE_TYPE_TEXT;
    }

    public void setESL_LEAVE_TYPE_TEXT(String ESL_LEAVE_TYPE_TEXT) {
        this.ESL_LEAVE_TYPE_TEXT = ESL_LEAVE_TYPE_TEXT;
    }

    public String getESL_STATUS() {
        return ESL_STATUS;
    }

    public void setESL_STATUS(String ESL_STATUS) {
        this.ESL_STATUS = ESL_STATUS;
    }

    public String getESL_REASON() {
        return ESL_REASON;
    }

    public void setESL_REASON(String ESL_REASON) {
        this.ESL_REASON = ESL_REASON;
    }

    public String getESL_STATUS_TEXT() {
        return ESL_STATUS_TEXT;
    }

    public void setESL_STATUS_TEXT(String ESL_STATUS_TEXT) {
        this.ESL_STATUS_TEXT = ESL_STATUS_TEXT;
    }
}
