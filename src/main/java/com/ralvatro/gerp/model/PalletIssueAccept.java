/*
 * Holds one header of text values together with its PalletDetails rows in the Detail list, as a
 * mutable record. Several header values come in pairs of a plain field and a matching _TEXT field,
 * for example HBI_DEPT_FROM and HBI_DEPT_FROM_TEXT. The setters store each one alone, so keeping a
 * pair in step is up to the caller. Every field is public, the accessors neither check nor
 * convert, and there is no toString.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class PalletIssueAccept {

    /**
     * LAST_MOD_DT, HBI_DATE and HBI_ACCEPTED_DATE are all held as text, so this class does no date
     * parsing or ordering check.
     */
    public String LAST_MOD_DT;
    public String HBI_DEPT_FROM_TEXT;
    public String HBI_DEPT_TO_TEXT;
    public String HBI_ACCEPTED_BY_TEXT;
    public String AST_DOC_MODE;
    public String HBI_PK;
    public String HBI_NO;
    public String HBI_DATE;
    public String HBI_DEPT_FROM;
    public String HBI_DEPT_TO;
    public String HBI_ISSUED_BY_TEXT;
    public String HBI_STATUS;
    public String HBI_DEPT;
    public String BIZUNIT_PK;
    /**
     * ACTIVE and WKF_FLAG are free text as well, and no set of allowed values is enforced here.
     */
    public String ACTIVE;
    public String USER_PK;
    public String WKF_FLAG;
    public String HBI_DEPT_TO_LOC;
    public String HBI_ACCEPTED_DATE;

    /**
     * Detail is null, not an empty list, until setDetail is called or the field is assigned. Code
     * that iterates it must check for null first.
     */
    public List<PalletDetails> Detail;

    public String getHBI_DEPT_FROM_TEXT() {
        return HBI_DEPT_FROM_TEXT;
    }

    public void setHBI_DEPT_FROM_TEXT(String HBI_DEPT_FROM_TEXT) {
        this.HBI_DEPT_FROM_TEXT = HBI_DEPT_FROM_TEXT;
    }

    public String getHBI_DEPT_TO_TEXT() {
        return HBI_DEPT_TO_TEXT;
    }

    public void setHBI_DEPT_TO_TEXT(String HBI_DEPT_TO_TEXT) {
        this.HBI_DEPT_TO_TEXT = HBI_DEPT_TO_TEXT;
    }

    public String getHBI_ACCEPTED_BY_TEXT() {
        return HBI_ACCEPTED_BY_TEXT;
    }

    public void setHBI_ACCEPTED_BY_TEXT(String HBI_ACCEPTED_BY_TEXT) {
        this.HBI_ACCEPTED_BY_TEXT = HBI_ACCEPTED_BY_TEXT;
    }

    public String getHBI_PK() {
        return HBI_PK;
    }

    public void setHBI_PK(String HBI_PK) {
        this.HBI_PK = HBI_PK;
    }

    public String getHBI_NO() {
        return HBI_NO;
    }

    public void setHBI_NO(String HBI_NO) {
        this.HBI_NO = HBI_NO;
    }

    public String getHBI_DATE() {
        return HBI_DATE;
    }

    public void setHBI_DATE(String HBI_DATE) {
        this.HBI_DATE = HBI_DATE;
    }

    public String getHBI_DEPT_FROM() {
        return HBI_DEPT_FROM;
    }

    public void setHBI_DEPT_FROM(String HBI_DEPT_FROM) {
        this.HBI_DEPT_FROM = HBI_DEPT_FROM;
    }

    public String getHBI_DEPT_TO() {
        return HBI_DEPT_TO;
    }

    public void setHBI_DEPT_TO(String HBI_DEPT_TO) {
        this.HBI_DEPT_TO = HBI_DEPT_TO;
    }

    public String getHBI_ISSUED_BY_TEXT() {
        return HBI_ISSUED_BY_TEXT;
    }

    public void setHBI_ISSUED_BY_TEXT(String HBI_ISSUED_BY_TEXT) {
        this.HBI_ISSUED_BY_TEXT = HBI_ISSUED_BY_TEXT;
    }

    public String getHBI_STATUS() {
        return HBI_STATUS;
    }

    public void setHBI_STATUS(String HBI_STATUS) {
        this.HBI_STATUS = HBI_STATUS;
    }

    public String getHBI_DEPT() {
        return HBI_DEPT;
    }

    public void setHBI_DEPT(String HBI_DEPT) {
        this.HBI_DEPT = HBI_DEPT;
    }

    public String getBIZUNIT_PK() {
        return BIZUNIT_PK;
    }

    public void setBIZUNIT_PK(String BIZUNIT_PK) {
        this.BIZUNIT_PK = BIZUNIT_PK;
    }

    public String getACTIVE() {
        return ACTIVE;
    }

    public void setACTIVE(String ACTIVE) {
        this.ACTIVE = ACTIVE;
    }

    public String getUSER_PK() {
        return USER_PK;
    }

    public void setUSER_PK(String USER_PK) {
        this.USER_PK = USER_PK;
    }

    public String getWKF_FLAG() {
        return WKF_FLAG;
    }

    public void setWKF_FLAG(String WKF_FLAG) {
        this.WKF_FLAG = WKF_FLAG;
    }

    public String getLAST_MOD_DT() {
        return LAST_MOD_DT;
    }

    public void setLAST_MOD_DT(String LAST_MOD_DT) {
        this.LAST_MOD_DT = LAST_MOD_DT;
    }

    public String getHBI_ACCEPTED_DATE() {
        return HBI_ACCEPTED_DATE;
    }

    public void setHBI_ACCEPTED_DATE(String HBI_ACCEPTED_DATE) {
        this.HBI_ACCEPTED_DATE = HBI_ACCEPTED_DATE;
    }

    public String getAST_DOC_MODE() {
        return AST_DOC_MODE;
    }

    public void setAST_DOC_MODE(String AST_DOC_MODE) {
        this.AST_DOC_MODE = AST_DOC_MODE;
    }

    public String getHBI_DEPT_TO_LOC() {
        return HBI_DEPT_TO_LOC;
    }

    public void setHBI_DEPT_TO_LOC(String HBI_DEPT_TO_LOC) {
        this.HBI_DEPT_TO_LOC = HBI_DEPT_TO_LOC;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this object's Detail.
     */
    public List<PalletDetails> getDetail() {
        return Detail;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too. The parameter name differs from the field only in letter case, which is why the
     * plain assignment reaches the field without this.
     */
    public void setDetail(List<PalletDetails> detail) {
        Detail = detail;
    }
}
