/*
 * Holds a goods-receipt header in memory together with the purchase-order fields it was drawn from
 * and a list of GRNPODetails lines. Every value is a plain String apart from two Boolean flags and
 * the detail list. The class parses, validates and derives nothing, so each getter returns exactly
 * what the matching setter last stored, or null if it was never set. Callers fill it through the
 * setters (or, for Details, the public field) and read it back field by field or through toString.
 */
package com.ralvatro.gerp.model;

import java.util.List;

/**
 * Fields have no access modifier, so code in the same package can read and write them directly
 * without the setters; only Details is public. There is no constructor, so a new instance starts
 * with every field null.
 */
public class GRNPOData {
    /**
     * A Boolean object rather than a boolean, so it stays null until setValidPO is called; a
     * caller that unboxes getValidPO() into a boolean before then gets a NullPointerException.
     */
    Boolean ValidPO;
    public Boolean getValidPO() {
        return ValidPO;
    }

    public void setValidPO(Boolean validPO) {
        ValidPO = validPO;
    }

    /**
     * Null until set, like ValidPO, and nothing ties it to Details: an instance can hold a
     * non-empty list while this reads false, or the reverse.
     */
    Boolean HasDetails;

    public Boolean getHasDetails() {
        return HasDetails;
    }

    public void setHasDetails(Boolean hasDetails) {
        HasDetails = hasDetails;
    }

    /**
     * GRNPODetails carries its own POH_PK, POD_PK, POD_ITEM and POH_NO; no code here copies these
     * header values into the lines or back, so the caller keeps them in step.
     */
    String POH_PK, POH_NO, POH_VENDOR, VEN_NAME, POD_PK, POD_ITEM;

    /**
     * Dates such as GRH_DATE and GRH_VND_REF_DATE are kept as text with no format check, so any
     * conversion to a date type, and any error on bad text, belongs to the caller.
     */
    String POH_COMPANY, POH_COMPANY_TEXT, GRH_NO, GRH_DATE, GRH_STATUS, GRH_VND_REF_NO, GRH_VND_REF_DATE, GRH_DEPT, GRH_INV_DEPT;
    /**
     * BizUnitPk and BIZUNIT_PK, and UserPk and USER_PK, are four separate fields with separate
     * accessors; setting one member of a pair leaves the other unchanged, and toString prints all
     * four. OrderPercentage is text too, so "50" and "fifty" are both stored as given and no range
     * is checked.
     */
    String  BizUnitPk, UserPk,LAST_MOD_DT, ActionID, OrderPercentage,APT_CODE,AST_DOC_MODE,WKF_FLAG,GRH_IS_EDIT,WKF_PROCESS,GRH_VERSION,ACTIVE,BIZUNIT_PK;
    /**
     * Of the String fields, STK_VAL_CONFIRM is the only one toString leaves out.
     */
    String USER_PK,WKF_REFERENCE,WKF_APPLICATION,WKF_TASK,WKF_TASK_ACTION,WKF_TRX_FLAG,STK_VAL_CONFIRM;

    public String getSTK_VAL_CONFIRM() {
        return STK_VAL_CONFIRM;
    }

    public void setSTK_VAL_CONFIRM(String STK_VAL_CONFIRM) {
        this.STK_VAL_CONFIRM = STK_VAL_CONFIRM;
    }

    public String getGRH_NO() {
        return GRH_NO;
    }

    public void setGRH_NO(String GRH_NO) {
        this.GRH_NO = GRH_NO;
    }

    public String getGRH_DATE() {
        return GRH_DATE;
    }

    public void setGRH_DATE(String GRH_DATE) {
        this.GRH_DATE = GRH_DATE;
    }

    public String getGRH_STATUS() {
        return GRH_STATUS;
    }

    public void setGRH_STATUS(String GRH_STATUS) {
        this.GRH_STATUS = GRH_STATUS;
    }

    public String getGRH_VND_REF_NO() {
        return GRH_VND_REF_NO;
    }

    public void setGRH_VND_REF_NO(String GRH_VND_REF_NO) {
        this.GRH_VND_REF_NO = GRH_VND_REF_NO;
    }

    public String getGRH_VND_REF_DATE() {
        return GRH_VND_REF_DATE;
    }

    public void setGRH_VND_REF_DATE(String GRH_VND_REF_DATE) {
        this.GRH_VND_REF_DATE = GRH_VND_REF_DATE;
    }

    public String getOrderPercentage() {
        return OrderPercentage;
    }

    public void setOrderPercentage(String orderPercentage) {
        OrderPercentage = orderPercentage;
    }

    public String getGRH_DEPT() {
        return GRH_DEPT;
    }

    public void setGRH_DEPT(String GRH_DEPT) {
        this.GRH_DEPT = GRH_DEPT;
    }

    public String getBizUnitPk() {
        return BizUnitPk;
    }

    public void setBizUnitPk(String bizUnitPk) {
        BizUnitPk = bizUnitPk;
    }

    public String getUserPk() {
        return UserPk;
    }

    public void setUserPk(String userPk) {
        UserPk = userPk;
    }

    public String getLAST_MOD_DT() {
        return LAST_MOD_DT;
    }

    public void setLAST_MOD_DT(String LAST_MOD_DT) {
        this.LAST_MOD_DT = LAST_MOD_DT;
    }

    public String getActionID() {
        return ActionID;
    }

    public void setActionID(String actionID) {
        ActionID = actionID;
    }

    public String getAPT_CODE() {
        return APT_CODE;
    }

    public void setAPT_CODE(String APT_CODE) {
        this.APT_CODE = APT_CODE;
    }

    public String getAST_DOC_MODE() {
        return AST_DOC_MODE;
    }

    public void setAST_DOC_MODE(String AST_DOC_MODE) {
        this.AST_DOC_MODE = AST_DOC_MODE;
    }

    public String getWKF_FLAG() {
        return WKF_FLAG;
    }

    public void setWKF_FLAG(String WKF_FLAG) {
        this.WKF_FLAG = WKF_FLAG;
    }

    public String getGRH_IS_EDIT() {
        return GRH_IS_EDIT;
    }

    public void setGRH_IS_EDIT(String GRH_IS_EDIT) {
        this.GRH_IS_EDIT = GRH_IS_EDIT;
    }

    public String getWKF_PROCESS() {
        return WKF_PROCESS;
    }

    public void setWKF_PROCESS(String WKF_PROCESS) {
        this.WKF_PROCESS = WKF_PROCESS;
    }

    public String getGRH_VERSION() {
        return GRH_VERSION;
    }

    public void setGRH_VERSION(String GRH_VERSION) {
        this.GRH_VERSION = GRH_VERSION;
    }

    public String getACTIVE() {
        return ACTIVE;
    }

    public void setACTIVE(String ACTIVE) {
        this.ACTIVE = ACTIVE;
    }

    public String getGRH_INV_DEPT() {
        return GRH_INV_DEPT;
    }

    public void setGRH_INV_DEPT(String GRH_INV_DEPT) {
        this.GRH_INV_DEPT = GRH_INV_DEPT;
    }

    public String getBIZUNIT_PK() {
        return BIZUNIT_PK;
    }

    public void setBIZUNIT_PK(String BIZUNIT_PK) {
        this.BIZUNIT_PK = BIZUNIT_PK;
    }

    public String getUSER_PK() {
        return USER_PK;
    }

    public void setUSER_PK(String USER_PK) {
        this.USER_PK = USER_PK;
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

    public String getWKF_TASK() {
        return WKF_TASK;
    }

    public void setWKF_TASK(String WKF_TASK) {
        this.WKF_TASK = WKF_TASK;
    }

    public String getWKF_TASK_ACTION() {
        return WKF_TASK_ACTION;
    }

    public void setWKF_TASK_ACTION(String WKF_TASK_ACTION) {
        this.WKF_TASK_ACTION = WKF_TASK_ACTION;
    }

    public String getWKF_TRX_FLAG() {
        return WKF_TRX_FLAG;
    }

    public void setWKF_TRX_FLAG(String WKF_TRX_FLAG) {
        this.WKF_TRX_FLAG = WKF_TRX_FLAG;
    }

    public String getPOH_PK() {
        return POH_PK;
    }

    public void setPOH_PK(String POH_PK) {
        this.POH_PK = POH_PK;
    }

    public String getPOH_NO() {
        return POH_NO;
    }

    public void setPOH_NO(String POH_NO) {
        this.POH_NO = POH_NO;
    }

    public String getPOH_VENDOR() {
        return POH_VENDOR;
    }

    public void setPOH_VENDOR(String POH_VENDOR) {
        this.POH_VENDOR = POH_VENDOR;
    }

    public String getVEN_NAME() {
        return VEN_NAME;
    }

    public void setVEN_NAME(String VEN_NAME) {
        this.VEN_NAME = VEN_NAME;
    }

    public String getPOD_PK() {
        return POD_PK;
    }

    public void setPOD_PK(String POD_PK) {
        this.POD_PK = POD_PK;
    }

    public String getPOD_ITEM() {
        return POD_ITEM;
    }

    public void setPOD_ITEM(String POD_ITEM) {
        this.POD_ITEM = POD_ITEM;
    }

    public String getPOH_COMPANY() {
        return POH_COMPANY;
    }

    public void setPOH_COMPANY(String POH_COMPANY) {
        this.POH_COMPANY = POH_COMPANY;
    }

    public String getPOH_COMPANY_TEXT() {
        return POH_COMPANY_TEXT;
    }

    public void setPOH_COMPANY_TEXT(String POH_COMPANY_TEXT) {
        this.POH_COMPANY_TEXT = POH_COMPANY_TEXT;
    }

    public List<GRNPODetails> getDetails() {
        return Details;
    }

    /**
     * Stores the caller's list by reference without copying it, so later adds or removes on that
     * list show through getDetails and toString; null is accepted and makes getDetails return
     * null.
     */
    public void setDetails(List<GRNPODetails> details) {
        Details = details;
    }

    /**
     * Reachable both through getDetails and setDetails and directly, since it is public; both
     * routes read and write this same field.
     */
    public List<GRNPODetails> Details;



    /**
     * Builds a one-line dump of the header; ValidPO and HasDetails are not included, and GRH_NO
     * appears near the end rather than beside the other GRH fields.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null inside quotes, for example
        // POH_NO='null', so an unset value looks the same as the stored text null. Details goes
        // through List.toString, and because GRNPODetails does not override toString each line
        // prints only as its class name and hash code; a null list prints as Details=null.
        return "GRNPOData{" +
                "POH_PK='" + POH_PK + '\'' +
                ", POH_NO='" + POH_NO + '\'' +
                ", POH_VENDOR='" + POH_VENDOR + '\'' +
                ", VEN_NAME='" + VEN_NAME + '\'' +
                ", POD_PK='" + POD_PK + '\'' +
                ", POD_ITEM='" + POD_ITEM + '\'' +
                ", POH_COMPANY='" + POH_COMPANY + '\'' +
                ", POH_COMPANY_TEXT='" + POH_COMPANY_TEXT + '\'' +
                ", GRH_DATE='" + GRH_DATE + '\'' +
                ", GRH_STATUS='" + GRH_STATUS + '\'' +
                ", GRH_VND_REF_NO='" + GRH_VND_REF_NO + '\'' +
                ", GRH_VND_REF_DATE='" + GRH_VND_REF_DATE + '\'' +
                ", GRH_DEPT='" + GRH_DEPT + '\'' +
                ", BizUnitPk='" + BizUnitPk + '\'' +
                ", UserPk='" + UserPk + '\'' +
                ", LAST_MOD_DT='" + LAST_MOD_DT + '\'' +
                ", ActionID='" + ActionID + '\'' +
                ", orderPercentage='" + OrderPercentage + '\'' +
                ", APT_CODE='" + APT_CODE + '\'' +
                ", AST_DOC_MODE='" + AST_DOC_MODE + '\'' +
                ", WKF_FLAG='" + WKF_FLAG + '\'' +
                ", GRH_IS_EDIT='" + GRH_IS_EDIT + '\'' +
                ", WKF_PROCESS='" + WKF_PROCESS + '\'' +
                ", GRH_NO='" + GRH_NO  + '\'' +
                ", GRH_VERSION='" + GRH_VERSION + '\'' +
                ", ACTIVE='" + ACTIVE + '\'' +
                ", GRH_INV_DEPT='" + GRH_INV_DEPT + '\'' +
                ", BIZUNIT_PK='" + BIZUNIT_PK + '\'' +
                ", USER_PK='" + USER_PK + '\'' +
                ", WKF_REFERENCE='" + WKF_REFERENCE + '\'' +
                ", WKF_APPLICATION='" + WKF_APPLICATION + '\'' +
                ", WKF_TASK='" + WKF_TASK + '\'' +
                ", WKF_TASK_ACTION='" + WKF_TASK_ACTION + '\'' +
                ", WKF_TRX_FLAG='" + WKF_TRX_FLAG + '\'' +
                ", Details=" + Details +
                '}';
    }
}
