/*
 * Holds one purchase-order line as it is received: the order's keys and approved, received and
 * balance quantities next to the receipt line's own keys, accepted, rejected and received
 * quantities, dates and remarks. All of these are Strings, with one Boolean flag and a list of
 * RejectedDetails, and the class computes nothing from them. Instances are collected in the
 * Details list of GRNPOData, and each field is read and written through its getter and setter
 * except RejectedList, which callers access directly.
 */
package com.ralvatro.gerp.model;

import java.util.List;

/**
 * No constructor and no toString, equals or hashCode, so instances compare by identity and a
 * printed list of them shows only class names and hash codes.
 */
public class GRNPODetails {

    /**
     * Quantities are text and no setter compares one with another, so received 10, accepted 8 and
     * rejected 3 are all stored as given. Fields are package-private, so same-package code can
     * bypass the setters.
     */
    String POH_PK, POD_PK, POD_ITEM, GRD_PO, GRD_PO_DTL, GRD_GR, GRD_SL_NO, GRD_VERSION,
            GRD_LOCATION, GRD_QA_LOT_NO, GRD_VND_REF_NO, GRD_QTY_ACCEPTED, GRD_QTY_REJECTED,
            GRD_BIZUNIT, GRD_DATE, GRD_PO_RATE, GRD_DEPT, POD_UOM, POD_RATE,POD_GRN_FLAG,
            POH_NO,ITM_NAME,UOM_CODE, POD_QTY_APPROVED, POD_QTY_RECEIVED,  BALANCE_QTY,POH_COMPANY,
            IsChecked,GRD_PK,ITM_CODE, GRD_QTY_RECEIVED, GRD_DOM,GRD_DOE,
            GRD_REMARKS,GRD_NO;
    /**
     * Null until setValidQty is called; unboxing getValidQty() before then throws a
     * NullPointerException, and nothing here sets it from the quantity fields.
     */
    Boolean IsValidQty;

    /**
     * Under JavaBeans naming this pair exposes a property called validQty, not isValidQty.
     */
    public Boolean getValidQty() {
        return IsValidQty;
    }

    public void setValidQty(Boolean validQty) {
        IsValidQty = validQty;
    }

    public String getGRD_NO() {
        return GRD_NO;
    }

    public void setGRD_NO(String GRD_NO) {
        this.GRD_NO = GRD_NO;
    }

    /**
     * Public with no getter or setter, so callers read and assign it directly; it is null until
     * set, and nothing here fills it from GRD_QTY_REJECTED.
     */
    public  List<RejectedDetails> RejectedList;

    /**
     * IsChecked is a String, not a Boolean, so whatever marker a caller stores comes back
     * unchanged and must be compared as text.
     */
    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }

    public String getGRD_QTY_RECEIVED() {
        return GRD_QTY_RECEIVED;
    }

    public void setGRD_QTY_RECEIVED(String GRD_QTY_RECEIVED) {
        this.GRD_QTY_RECEIVED = GRD_QTY_RECEIVED;
    }

    public String getGRD_LOCATION() {
        return GRD_LOCATION;
    }

    public void setGRD_LOCATION(String GRD_LOCATION) {
        this.GRD_LOCATION = GRD_LOCATION;
    }
    public String getITM_CODE() {
        return ITM_CODE;
    }

    public void setITM_CODE(String ITM_CODE) {
        this.ITM_CODE = ITM_CODE;
    }
    public String getGRD_PK() {
        return GRD_PK;
    }

    public void setGRD_PK(String GRD_PK) {
        this.GRD_PK = GRD_PK;
    }

    public String getGRD_GR() {
        return GRD_GR;
    }

    public void setGRD_GR(String GRD_GR) {
        this.GRD_GR = GRD_GR;
    }

    public String getGRD_VERSION() {
        return GRD_VERSION;
    }

    public void setGRD_VERSION(String GRD_VERSION) {
        this.GRD_VERSION = GRD_VERSION;
    }

    public String getGRD_SL_NO() {
        return GRD_SL_NO;
    }

    public void setGRD_SL_NO(String GRD_SL_NO) {
        this.GRD_SL_NO = GRD_SL_NO;
    }

    public String getGRD_DOM() {
        return GRD_DOM;
    }

    public void setGRD_DOM(String GRD_DOM) {
        this.GRD_DOM = GRD_DOM;
    }

    public String getGRD_DOE() {
        return GRD_DOE;
    }

    public void setGRD_DOE(String GRD_DOE) {
        this.GRD_DOE = GRD_DOE;
    }

    public String getGRD_REMARKS() {
        return GRD_REMARKS;
    }

    public void setGRD_REMARKS(String GRD_REMARKS) {
        this.GRD_REMARKS = GRD_REMARKS;
    }

    public String getGRD_PO() {
        return GRD_PO;
    }

    public void setGRD_PO(String GRD_PO) {
        this.GRD_PO = GRD_PO;
    }

    public String getGRD_VND_REF_NO() {
        return GRD_VND_REF_NO;
    }

    public void setGRD_VND_REF_NO(String GRD_VND_REF_NO) {
        this.GRD_VND_REF_NO = GRD_VND_REF_NO;
    }

    public String getGRD_QTY_ACCEPTED() {
        return GRD_QTY_ACCEPTED;
    }

    public void setGRD_QTY_ACCEPTED(String GRD_QTY_ACCEPTED) {
        this.GRD_QTY_ACCEPTED = GRD_QTY_ACCEPTED;
    }

    public String getGRD_QTY_REJECTED() {
        return GRD_QTY_REJECTED;
    }

    public void setGRD_QTY_REJECTED(String GRD_QTY_REJECTED) {
        this.GRD_QTY_REJECTED = GRD_QTY_REJECTED;
    }

    public String getGRD_PO_DTL() {
        return GRD_PO_DTL;
    }

    public void setGRD_PO_DTL(String GRD_PO_DTL) {
        this.GRD_PO_DTL = GRD_PO_DTL;
    }

    public String getGRD_BIZUNIT() {
        return GRD_BIZUNIT;
    }

    public void setGRD_BIZUNIT(String GRD_BIZUNIT) {
        this.GRD_BIZUNIT = GRD_BIZUNIT;
    }

    public String getGRD_QA_LOT_NO() {
        return GRD_QA_LOT_NO;
    }

    public void setGRD_QA_LOT_NO(String GRD_QA_LOT_NO) {
        this.GRD_QA_LOT_NO = GRD_QA_LOT_NO;
    }

    public String getGRD_DATE() {
        return GRD_DATE;
    }

    public void setGRD_DATE(String GRD_DATE) {
        this.GRD_DATE = GRD_DATE;
    }

    /**
     * GRD_PO_RATE and POD_RATE are separate fields; setting one does not copy its value to the
     * other.
     */
    public String getGRD_PO_RATE() {
        return GRD_PO_RATE;
    }

    public void setGRD_PO_RATE(String GRD_PO_RATE) {
        this.GRD_PO_RATE = GRD_PO_RATE;
    }

    public String getGRD_DEPT() {
        return GRD_DEPT;
    }

    public void setGRD_DEPT(String GRD_DEPT) {
        this.GRD_DEPT = GRD_DEPT;
    }
    /**
     * POH_PK, POD_PK, POD_ITEM, POH_NO and POH_COMPANY here are independent of the same-named
     * fields on GRNPOData.
     */
    public String getPOH_PK() {
        return POH_PK;
    }

    public void setPOH_PK(String POH_PK) {
        this.POH_PK = POH_PK;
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


    public String getPOD_UOM() {
        return POD_UOM;
    }

    public void setPOD_UOM(String POD_UOM) {
        this.POD_UOM = POD_UOM;
    }

    public String getPOD_RATE() {
        return POD_RATE;
    }

    public void setPOD_RATE(String POD_RATE) {
        this.POD_RATE = POD_RATE;
    }

    public String getPOD_GRN_FLAG() {
        return POD_GRN_FLAG;
    }

    public void setPOD_GRN_FLAG(String POD_GRN_FLAG) {
        this.POD_GRN_FLAG = POD_GRN_FLAG;
    }

    public String getPOH_NO() {
        return POH_NO;
    }

    public void setPOH_NO(String POH_NO) {
        this.POH_NO = POH_NO;
    }

    public String getITM_NAME() {
        return ITM_NAME;
    }

    public void setITM_NAME(String ITM_NAME) {
        this.ITM_NAME = ITM_NAME;
    }

    public String getUOM_CODE() {
        return UOM_CODE;
    }

    public void setUOM_CODE(String UOM_CODE) {
        this.UOM_CODE = UOM_CODE;
    }

    public String getPOD_QTY_APPROVED() {
        return POD_QTY_APPROVED;
    }

    public void setPOD_QTY_APPROVED(String POD_QTY_APPROVED) {
        this.POD_QTY_APPROVED = POD_QTY_APPROVED;
    }

    public String getPOD_QTY_RECEIVED() {
        return POD_QTY_RECEIVED;
    }

    public void setPOD_QTY_RECEIVED(String POD_QTY_RECEIVED) {
        this.POD_QTY_RECEIVED = POD_QTY_RECEIVED;
    }

    /**
     * Returns the balance exactly as last set; it is not recomputed when the approved or received
     * quantities change.
     */
    public String getBALANCE_QTY() {
        return BALANCE_QTY;
    }

    public void setBALANCE_QTY(String BALANCE_QTY) {
        this.BALANCE_QTY = BALANCE_QTY;
    }

    public String getPOH_COMPANY() {
        return POH_COMPANY;
    }

    public void setPOH_COMPANY(String POH_COMPANY) {
        this.POH_COMPANY = POH_COMPANY;
    }
}
