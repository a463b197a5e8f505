/*
 * Carries ten text values for one pallet row as a mutable record with public fields, paired
 * accessors and a toString that prints every field. PalletDetails holds the same ten fields plus
 * six more, but neither class is converted into the other here.
 */
package com.ralvatro.gerp.model;

public class PalletData {

    /**
     * DBI_PALLET_HDR and DBI_PALLET_NO are independent strings, and nothing here ties one to the
     * other.
     */
    public String DBI_PALLET_HDR;
    public String DBI_PALLET_NO;
    public String DBI_CUST_ITEM_TEXT;
    public String DBI_PRODUCT_TEXT;
    public String DBI_CUSTOMER_CODE_TEXT;
    public String SOH_NO;
    public String PBA_QA_RESULT_TEXT;
    public String PBA_AQL_TEXT;
    /**
     * The quantity is kept as text, like PBA_CARTON_CNT. Nothing here parses it, so code that
     * needs a number must parse it itself and handle null or non-numeric values.
     */
    public String DBI_PALLET_QTY;
    public String PBA_CARTON_CNT;

    public String getPBA_CARTON_CNT() {
        return PBA_CARTON_CNT;
    }

    public void setPBA_CARTON_CNT(String PBA_CARTON_CNT) {
        this.PBA_CARTON_CNT = PBA_CARTON_CNT;
    }

    public String getDBI_PALLET_HDR() {
        return DBI_PALLET_HDR;
    }

    public void setDBI_PALLET_HDR(String DBI_PALLET_HDR) {
        this.DBI_PALLET_HDR = DBI_PALLET_HDR;
    }

    public String getDBI_PALLET_NO() {
        return DBI_PALLET_NO;
    }

    public void setDBI_PALLET_NO(String DBI_PALLET_NO) {
        this.DBI_PALLET_NO = DBI_PALLET_NO;
    }

    public String getDBI_CUST_ITEM_TEXT() {
        return DBI_CUST_ITEM_TEXT;
    }

    public void setDBI_CUST_ITEM_TEXT(String DBI_CUST_ITEM_TEXT) {
        this.DBI_CUST_ITEM_TEXT = DBI_CUST_ITEM_TEXT;
    }

    public String getDBI_PRODUCT_TEXT() {
        return DBI_PRODUCT_TEXT;
    }

    public void setDBI_PRODUCT_TEXT(String DBI_PRODUCT_TEXT) {
        this.DBI_PRODUCT_TEXT = DBI_PRODUCT_TEXT;
    }

    public String getDBI_CUSTOMER_CODE_TEXT() {
        return DBI_CUSTOMER_CODE_TEXT;
    }

    public void setDBI_CUSTOMER_CODE_TEXT(String DBI_CUSTOMER_CODE_TEXT) {
        this.DBI_CUSTOMER_CODE_TEXT = DBI_CUSTOMER_CODE_TEXT;
    }

    public String getSOH_NO() {
        return SOH_NO;
    }

    public void setSOH_NO(String SOH_NO) {
        this.SOH_NO = SOH_NO;
    }

    public String getPBA_QA_RESULT_TEXT() {
        return PBA_QA_RESULT_TEXT;
    }

    public void setPBA_QA_RESULT_TEXT(String PBA_QA_RESULT_TEXT) {
        this.PBA_QA_RESULT_TEXT = PBA_QA_RESULT_TEXT;
    }

    public String getPBA_AQL_TEXT() {
        return PBA_AQL_TEXT;
    }

    public void setPBA_AQL_TEXT(String PBA_AQL_TEXT) {
        this.PBA_AQL_TEXT = PBA_AQL_TEXT;
    }

    public String getDBI_PALLET_QTY() {
        return DBI_PALLET_QTY;
    }

    public void setDBI_PALLET_QTY(String DBI_PALLET_QTY) {
        this.DBI_PALLET_QTY = DBI_PALLET_QTY;
    }

    /**
     * Each value is quoted, and a null field is concatenated as the text null. For example, with
     * only DBI_PALLET_NO set to P1, the output starts PalletData{DBI_PALLET_HDR='null',
     * DBI_PALLET_NO='P1' and ends PBA_CARTON_CNT='null'}. A field added to the class appears in
     * this output only if it is also added here.
     */
    @Override
    public String toString() {
        return "PalletData{" +
                "DBI_PALLET_HDR='" + DBI_PALLET_HDR + '\'' +
                ", DBI_PALLET_NO='" + DBI_PALLET_NO + '\'' +
                ", DBI_CUST_ITEM_TEXT='" + DBI_CUST_ITEM_TEXT + '\'' +
                ", DBI_PRODUCT_TEXT='" + DBI_PRODUCT_TEXT + '\'' +
                ", DBI_CUSTOMER_CODE_TEXT='" + DBI_CUSTOMER_CODE_TEXT + '\'' +
                ", SOH_NO='" + SOH_NO + '\'' +
                ", PBA_QA_RESULT_TEXT='" + PBA_QA_RESULT_TEXT + '\'' +
                ", PBA_AQL_TEXT='" + PBA_AQL_TEXT + '\'' +
                ", DBI_PALLET_QTY='" + DBI_PALLET_QTY + '\'' +
                ", PBA_CARTON_CNT='" + PBA_CARTON_CNT + '\'' +
                '}';
    }
}
