/*
 * Holds one line of a purchase request, the element type of PurchaseReqData.PurchaseRequestList,
 * as seventeen String fields with a getter and setter each. Values pass through unchanged, so
 * quantities and dates stay text and unset fields stay null. The only other behaviour is toString,
 * which builds a one-line dump of fifteen of those fields.
 */
package com.ralvatro.gerp.model;

public class PurchaseReqDetails {

    String SLNO;
    String ITM_CATEGORY;
    String PRD_ITEM;
    /**
     * PRD_UOM, UOM and DISPLAYING_UOM_VALUE are independent fields; no accessor copies or derives
     * one from another.
     */
    String PRD_UOM;
    String PRD_REQD_DATE;
    String PRD_BIZUNIT;
    String PRD_DEPT;
    String ITC_NAME;
    String ITM_TEXT;
    String UOM;
    /**
     * Kept as a String, so a quantity like "2.5" is neither parsed nor checked for sign here.
     */
    String PRD_QTY_REQUESTED;
    String ITC_CRTD_BY;
    String ITC_MOD_BY;
    String PRD_ITEM_SPEC;
    String PRD_PURPOSE;
    /**
     * DISPLAYING_DATE and DISPLAYING_UOM_VALUE have accessors but are left out of toString, so
     * they never appear in its output.
     */
    String DISPLAYING_DATE;
    String DISPLAYING_UOM_VALUE;

    public String getDISPLAYING_UOM_VALUE() {
        return DISPLAYING_UOM_VALUE;
    }

    public void setDISPLAYING_UOM_VALUE(String DISPLAYING_UOM_VALUE) {
        this.DISPLAYING_UOM_VALUE = DISPLAYING_UOM_VALUE;
    }

    public String getDISPLAYING_DATE() {
        return DISPLAYING_DATE;
    }

    public void setDISPLAYING_DATE(String DISPLAYING_DATE) {
        this.DISPLAYING_DATE = DISPLAYING_DATE;
    }

    public String getPRD_PURPOSE() {
        return PRD_PURPOSE;
    }

    public void setPRD_PURPOSE(String PRD_PURPOSE) {
        this.PRD_PURPOSE = PRD_PURPOSE;
    }

    public String getPRD_ITEM_SPEC() {
        return PRD_ITEM_SPEC;
    }

    public void setPRD_ITEM_SPEC(String PRD_ITEM_SPEC) {
        this.PRD_ITEM_SPEC = PRD_ITEM_SPEC;
    }

    public String getITC_MOD_BY() {
        return ITC_MOD_BY;
    }

    public void setITC_MOD_BY(String ITC_MOD_BY) {
        this.ITC_MOD_BY = ITC_MOD_BY;
    }

    public String getITC_CRTD_BY() {
        return ITC_CRTD_BY;
    }

    public void setITC_CRTD_BY(String ITC_CRTD_BY) {
        this.ITC_CRTD_BY = ITC_CRTD_BY;
    }

    public String getPRD_QTY_REQUESTED() {
        return PRD_QTY_REQUESTED;
    }

    public void setPRD_QTY_REQUESTED(String PRD_QTY_REQUESTED) {
        this.PRD_QTY_REQUESTED = PRD_QTY_REQUESTED;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public String getITM_TEXT() {
        return ITM_TEXT;
    }

    public void setITM_TEXT(String ITM_TEXT) {
        this.ITM_TEXT = ITM_TEXT;
    }

    public String getITC_NAME() {
        return ITC_NAME;
    }

    public void setITC_NAME(String ITC_NAME) {
        this.ITC_NAME = ITC_NAME;
    }

    public String getPRD_DEPT() {
        return PRD_DEPT;
    }

    public void setPRD_DEPT(String PRD_DEPT) {
        this.PRD_DEPT = PRD_DEPT;
    }

    public String getPRD_BIZUNIT() {
        return PRD_BIZUNIT;
    }

    public void setPRD_BIZUNIT(String PRD_BIZUNIT) {
        this.PRD_BIZUNIT = PRD_BIZUNIT;
    }

    public String getPRD_REQD_DATE() {
        return PRD_REQD_DATE;
    }

    public void setPRD_REQD_DATE(String PRD_REQD_DATE) {
        this.PRD_REQD_DATE = PRD_REQD_DATE;
    }

    public String getPRD_UOM() {
        return PRD_UOM;
    }

    public void setPRD_UOM(String PRD_UOM) {
        this.PRD_UOM = PRD_UOM;
    }

    public String getPRD_ITEM() {
        return PRD_ITEM;
    }

    public void setPRD_ITEM(String PRD_ITEM) {
        this.PRD_ITEM = PRD_ITEM;
    }

    public String getITM_CATEGORY() {
        return ITM_CATEGORY;
    }

    public void setITM_CATEGORY(String ITM_CATEGORY) {
        this.ITM_CATEGORY = ITM_CATEGORY;
    }

    public String getSLNO() {
        return SLNO;
    }

    public void setSLNO(String SLNO) {
        this.SLNO = SLNO;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, each as NAME='value'; a null field prints
        // as the text null inside the quotes, for example SLNO='null' when SLNO was never set.
        return "PurchaseReqDetails{" +
                "SLNO='" + SLNO + '\'' +
                ", ITM_CATEGORY='" + ITM_CATEGORY + '\'' +
                ", PRD_ITEM='" + PRD_ITEM + '\'' +
                ", PRD_UOM='" + PRD_UOM + '\'' +
                ", PRD_REQD_DATE='" + PRD_REQD_DATE + '\'' +
                ", PRD_BIZUNIT='" + PRD_BIZUNIT + '\'' +
                ", PRD_DEPT='" + PRD_DEPT + '\'' +
                ", ITC_NAME='" + ITC_NAME + '\'' +
                ", ITM_TEXT='" + ITM_TEXT + '\'' +
                ", UOM='" + UOM + '\'' +
                ", PRD_QTY_REQUESTED='" + PRD_QTY_REQUESTED + '\'' +
                ", ITC_CRTD_BY='" + ITC_CRTD_BY + '\'' +
                ", ITC_MOD_BY='" + ITC_MOD_BY + '\'' +
                ", PRD_ITEM_SPEC='" + PRD_ITEM_SPEC + '\'' +
                ", PRD_PURPOSE='" + PRD_PURPOSE + '\'' +
                '}';
    }
}
