/*
 * Carries one purchase request as a flat set of text values plus a public list of
 * PurchaseReqDetails lines, with no logic beyond getters and setters. Each accessor reads or
 * writes exactly one field, so the object holds whatever callers set, and a field never set stays
 * null. Numbers, dates and flags such as PRH_PERCENTAGE_EXTRA, PRH_DATE and WKF_FLAG are all kept
 * as Strings, so any parsing or range checking must happen in the code that reads them.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class PurchaseReqData {


    /**
     * Every field except PurchaseRequestList is package-private, so code outside
     * com.ralvatro.gerp.model reaches these values only through the accessors below.
     */
    String  BizUnitPk;
    String  UserPk;
    String APT_CODE;
    String PRH_PK;
    String PRH_DATE;
    String PRH_SO_HDR;
    String PRH_USER;
    String AST_DOC_MODE;
    String PRH_ISSUE_DEPT;
    String PRH_ISSUE_SUB_DEPT;
    String IPD_TYPE;
    String Store;
    String PRH_PERCENTAGE_EXTRA;
    String PRH_COMPANY;
    /**
     * IsEdit and PRH_IS_EDIT are two separate fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    String IsEdit;
    String LAST_MOD_DT;
    String WKF_FLAG;
    String WKF_PROCESS;
    String WRKFACT_ID;
    String PRH_IS_EDIT;
    String ActionID;
    String req_Bydept_TXT;
    String req_plant_TXT;
    String PRH_IS_MULTIPLANT;
    String req_dept_TXT;


    /**
     * The req_store_TXT field returned here is declared just below this pair of methods, which
     * Java allows because field use inside a method does not depend on textual order.
     */
    public String getReq_store_TXT() {
        return req_store_TXT;
    }

    public void setReq_store_TXT(String req_store_TXT) {
        this.req_store_TXT = req_store_TXT;
    }

    String req_store_TXT;
    public String getReq_dept_TXT() {
        return req_dept_TXT;
    }

    public void setReq_dept_TXT(String req_dept_TXT) {
        this.req_dept_TXT = req_dept_TXT;
    }




    public String getReq_Bydept_TXT() {
        return req_Bydept_TXT;
    }

    public void setReq_Bydept_TXT(String req_Bydept_TXT) {
        this.req_Bydept_TXT = req_Bydept_TXT;
    }
    public String getReq_plant_TXT() {
        return req_plant_TXT;
    }

    public void setReq_plant_TXT(String req_plant_TXT) {
        this.req_plant_TXT = req_plant_TXT;
    }



    public String getPRH_IS_MULTIPLANT() {
        return PRH_IS_MULTIPLANT;
    }

    public void setPRH_IS_MULTIPLANT(String PRH_IS_MULTIPLANT) {
        this.PRH_IS_MULTIPLANT = PRH_IS_MULTIPLANT;
    }




    public String getUserPk() {
        return UserPk;
    }

    /**
     * The parameter is userPk and the field is UserPk, so the assignment reaches the field; the
     * same difference in case lets setStore, setIsEdit and setActionID assign without this.
     */
    public void setUserPk(String userPk) {
        this.UserPk = userPk;
    }

    public String getBizUnitPk() {
        return BizUnitPk;
    }

    public void setBizUnitPk(String bizUnitPk) {
        this.BizUnitPk = bizUnitPk;
    }
    public String getLAST_MOD_DT() {
        return LAST_MOD_DT;
    }

    public void setLAST_MOD_DT(String LAST_MOD_DT) {
        this.LAST_MOD_DT = LAST_MOD_DT;
    }


    public String getAPT_CODE() {
        return APT_CODE;
    }

    public void setAPT_CODE(String APT_CODE) {
        this.APT_CODE = APT_CODE;
    }

    public String getWKF_FLAG() {
        return WKF_FLAG;
    }

    public void setWKF_FLAG(String WKF_FLAG) {
        this.WKF_FLAG = WKF_FLAG;
    }

    public String getWKF_PROCESS() {
        return WKF_PROCESS;
    }

    public void setWKF_PROCESS(String WKF_PROCESS) {
        this.WKF_PROCESS = WKF_PROCESS;
    }



    public String getAST_DOC_MODE() {
        return AST_DOC_MODE;
    }

    public void setAST_DOC_MODE(String AST_DOC_MODE) {
        this.AST_DOC_MODE = AST_DOC_MODE;
    }

    public String getPRH_PK() {
        return PRH_PK;
    }

    public void setPRH_PK(String PRH_PK) {
        this.PRH_PK = PRH_PK;
    }

    public String getPRH_DATE() {
        return PRH_DATE;
    }

    public void setPRH_DATE(String PRH_DATE) {
        this.PRH_DATE = PRH_DATE;
    }

    public String getPRH_SO_HDR() {
        return PRH_SO_HDR;
    }

    public void setPRH_SO_HDR(String PRH_SO_HDR) {
        this.PRH_SO_HDR = PRH_SO_HDR;
    }

    public String getPRH_USER() {
        return PRH_USER;
    }

    public void setPRH_USER(String PRH_USER) {
        this.PRH_USER = PRH_USER;
    }

    public String getStore() {
        return Store;
    }

    public void setStore(String store) {
        Store = store;
    }

    public String getPRH_ISSUE_DEPT() {
        return PRH_ISSUE_DEPT;
    }

    public void setPRH_ISSUE_DEPT(String PRH_ISSUE_DEPT) {
        this.PRH_ISSUE_DEPT = PRH_ISSUE_DEPT;
    }

    public String getPRH_ISSUE_SUB_DEPT() {
        return PRH_ISSUE_SUB_DEPT;
    }

    public void setPRH_ISSUE_SUB_DEPT(String PRH_ISSUE_SUB_DEPT) {
        this.PRH_ISSUE_SUB_DEPT = PRH_ISSUE_SUB_DEPT;
    }

    public String getIPD_TYPE() {
        return IPD_TYPE;
    }

    public void setIPD_TYPE(String IPD_TYPE) {
        this.IPD_TYPE = IPD_TYPE;
    }

    /**
     * Held as text, so a value such as "12.5" is stored as that five-character string and no
     * percentage arithmetic or range check happens here.
     */
    public String getPRH_PERCENTAGE_EXTRA() {
        return PRH_PERCENTAGE_EXTRA;
    }

    public void setPRH_PERCENTAGE_EXTRA(String PRH_PERCENTAGE_EXTRA) {
        this.PRH_PERCENTAGE_EXTRA = PRH_PERCENTAGE_EXTRA;
    }

    public String getPRH_COMPANY() {
        return PRH_COMPANY;
    }

    public void setPRH_COMPANY(String PRH_COMPANY) {
        this.PRH_COMPANY = PRH_COMPANY;
    }

    public String getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(String isEdit) {
        IsEdit = isEdit;
    }

    public String getWRKFACT_ID() {
        return WRKFACT_ID;
    }

    public void setWRKFACT_ID(String WRKFACT_ID) {
        this.WRKFACT_ID = WRKFACT_ID;
    }

    public String getPRH_IS_EDIT() {
        return PRH_IS_EDIT;
    }

    public void setPRH_IS_EDIT(String PRH_IS_EDIT) {
        this.PRH_IS_EDIT = PRH_IS_EDIT;
    }

    public String getActionID() {
        return ActionID;
    }

    public void setActionID(String actionID) {
        ActionID = actionID;
    }

    /**
     * Public and without accessors, so callers read and assign the line list directly; it starts
     * null rather than empty, so iterating it before assignment throws NullPointerException, and
     * the list reference is stored as given.
     */
    public List<PurchaseReqDetails> PurchaseRequestList;
}
