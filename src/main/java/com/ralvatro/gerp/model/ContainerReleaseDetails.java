/*
 * Holds one release line as a flat record: integer keys and ordinal fields, text quantities and
 * descriptions, and a list of per-carton entries of type ContainerReleaseCartonDetail. Every field
 * is public and also has a plain get/set pair, so callers can read or write either way with the
 * same effect. No method computes, converts or checks anything; values go in and come out
 * unchanged.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class ContainerReleaseDetails {

    /**
     * The int fields read 0 until set, so a 0 cannot be told apart from a value that was never
     * filled in; the String fields read null instead.
     */
    public int CDR_PK;
    public int CDR_SL_NO;
    public int CDR_DO_DTL;
    public int CDR_SO_DTL;
    public int CDR_CUST_ITEM;
    public int CDR_ITEM;
    /**
     * Despatched and ordered quantities and carton counts are kept as strings, so callers must
     * parse them before doing arithmetic or comparisons; nothing here checks that they hold
     * numbers.
     */
    public String CDR_QTY_DESPATCHED;
    public int CDR_UOM;
    public String SOD_NO;
    public int SOD_SO;
    public String SOD_DATE;
    public String CIM_BRAND_NAME;
    public String ITM_CODE;
    public String ITM_NAME;
    public String UOM_CODE;
    public String CDR_CARTON_DESPATCHED;
    public String APS_TOTAL_PCS;
    public String CDR_DO_QTY;
    public String CDR_DO_CARTON;
    public String PBH_TOTAL_QTY;
    public String PBH_CARTON_COUNT;


    /**
     * Nested carton entries for this line; null until setDetails is called or the public field is
     * assigned directly.
     */
    public List<ContainerReleaseCartonDetail> Details;

    /**
     * The PBH_ accessors sit first but behave like every other pair here: a direct read or write
     * of the matching public field.
     */
    public String getPBH_TOTAL_QTY() {
        return PBH_TOTAL_QTY;
    }

    public void setPBH_TOTAL_QTY(String PBH_TOTAL_QTY) {
        this.PBH_TOTAL_QTY = PBH_TOTAL_QTY;
    }

    public String getPBH_CARTON_COUNT() {
        return PBH_CARTON_COUNT;
    }

    public void setPBH_CARTON_COUNT(String PBH_CARTON_COUNT) {
        this.PBH_CARTON_COUNT = PBH_CARTON_COUNT;
    }

    public int getCDR_PK() {
        return CDR_PK;
    }

    public void setCDR_PK(int CDR_PK) {
        this.CDR_PK = CDR_PK;
    }

    public int getCDR_SL_NO() {
        return CDR_SL_NO;
    }

    public void setCDR_SL_NO(int CDR_SL_NO) {
        this.CDR_SL_NO = CDR_SL_NO;
    }

    public int getCDR_DO_DTL() {
        return CDR_DO_DTL;
    }

    public void setCDR_DO_DTL(int CDR_DO_DTL) {
        this.CDR_DO_DTL = CDR_DO_DTL;
    }

    public int getCDR_SO_DTL() {
        return CDR_SO_DTL;
    }

    public void setCDR_SO_DTL(int CDR_SO_DTL) {
        this.CDR_SO_DTL = CDR_SO_DTL;
    }

    public int getCDR_CUST_ITEM() {
        return CDR_CUST_ITEM;
    }

    public void setCDR_CUST_ITEM(int CDR_CUST_ITEM) {
        this.CDR_CUST_ITEM = CDR_CUST_ITEM;
    }

    public int getCDR_ITEM() {
        return CDR_ITEM;
    }

    public void setCDR_ITEM(int CDR_ITEM) {
        this.CDR_ITEM = CDR_ITEM;
    }

    public String getCDR_QTY_DESPATCHED() {
        return CDR_QTY_DESPATCHED;
    }

    public void setCDR_QTY_DESPATCHED(String CDR_QTY_DESPATCHED) {
        this.CDR_QTY_DESPATCHED = CDR_QTY_DESPATCHED;
    }

    public int getCDR_UOM() {
        return CDR_UOM;
    }

    public void setCDR_UOM(int CDR_UOM) {
        this.CDR_UOM = CDR_UOM;
    }

    public String getSOD_NO() {
        return SOD_NO;
    }

    public void setSOD_NO(String SOD_NO) {
        this.SOD_NO = SOD_NO;
    }

    public int getSOD_SO() {
        return SOD_SO;
    }

    public void setSOD_SO(int SOD_SO) {
        this.SOD_SO = SOD_SO;
    }

    public String getSOD_DATE() {
        return SOD_DATE;
    }

    public void setSOD_DATE(String SOD_DATE) {
        this.SOD_DATE = SOD_DATE;
    }

    public String getITM_CODE() {
        return ITM_CODE;
    }

    public void setITM_CODE(String ITM_CODE) {
        this.ITM_CODE = ITM_CODE;
    }

    public String getITM_NAME() {
        return ITM_NAME;
    }

    public void setITM_NAME(String ITM_NAME) {
        this.ITM_NAME = ITM_NAME;
    }

    public String getCIM_BRAND_NAME() {
        return CIM_BRAND_NAME;
    }

    public void setCIM_BRAND_NAME(String CIM_BRAND_NAME) {
        this.CIM_BRAND_NAME = CIM_BRAND_NAME;
    }

    public String getUOM_CODE() {
        return UOM_CODE;
    }

    public void setUOM_CODE(String UOM_CODE) {
        this.UOM_CODE = UOM_CODE;
    }

    public String getCDR_CARTON_DESPATCHED() {
        return CDR_CARTON_DESPATCHED;
    }

    public void setCDR_CARTON_DESPATCHED(String CDR_CARTON_DESPATCHED) {
        this.CDR_CARTON_DESPATCHED = CDR_CARTON_DESPATCHED;
    }

    public String getAPS_TOTAL_PCS() {
        return APS_TOTAL_PCS;
    }

    public void setAPS_TOTAL_PCS(String APS_TOTAL_PCS) {
        this.APS_TOTAL_PCS = APS_TOTAL_PCS;
    }

    public String getCDR_DO_QTY() {
        return CDR_DO_QTY;
    }

    public void setCDR_DO_QTY(String CDR_DO_QTY) {
        this.CDR_DO_QTY = CDR_DO_QTY;
    }

    public String getCDR_DO_CARTON() {
        return CDR_DO_CARTON;
    }

    public void setCDR_DO_CARTON(String CDR_DO_CARTON) {
        this.CDR_DO_CARTON = CDR_DO_CARTON;
    }

    /**
     * Returns the same list object that was stored, so edits made through it change this record's
     * contents.
     */
    public List<ContainerReleaseCartonDetail> getDetails() {
        return Details;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; the capitalised field name
     * differs from the parameter, so the assignment needs no this qualifier.
     */
    public void setDetails(List<ContainerReleaseCartonDetail> details) {
        Details = details;
    }
}
