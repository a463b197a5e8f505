/*
 * Carries sixteen text values for one pallet line: the ten held by PalletData plus DBI_PRODUCT,
 * DBI_PRODUCT_CODE, DBI_CHECKED, DBI_CUSTOMER_TEXT and the DBI_DEPT_TO_LOC value and text. Objects
 * of this type are what PalletIssueAccept keeps in its Detail list. All fields are public, and the
 * accessors only read or assign, with no validation, defaults or conversion. There is no toString,
 * so printing one shows only the class name and hash code.
 */
package com.ralvatro.gerp.model;

public class PalletDetails {

    public String DBI_PALLET_HDR;
    public String DBI_PALLET_NO;
    public String DBI_CUST_ITEM_TEXT;
    public String DBI_PRODUCT_TEXT;
    public String DBI_PRODUCT_CODE;
    /**
     * DBI_CHECKED is text, not a boolean. Nothing here maps it to true or false, so callers must
     * compare the stored string themselves.
     */
    public String DBI_CHECKED;
    public String DBI_CUSTOMER_CODE_TEXT;
    public String DBI_CUSTOMER_TEXT;
    public String SOH_NO;
    public String PBA_QA_RESULT_TEXT;
    public String PBA_AQL_TEXT;
    /**
     * Quantity and carton count are strings, so no arithmetic happens here, and an empty or null
     * value passes through unchanged.
     */
    public String DBI_PALLET_QTY;
    public String PBA_CARTON_CNT;
    /**
     * DBI_DEPT_TO_LOC_TEXT and DBI_DEPT_TO_LOC are stored independently, so setting one leaves the
     * other as it was. A caller that changes the value must update its text as well.
     */
    public String DBI_DEPT_TO_LOC_TEXT;
    public String DBI_DEPT_TO_LOC;
    /**
     * DBI_PRODUCT, DBI_PRODUCT_CODE and DBI_PRODUCT_TEXT are likewise three separate strings, and
     * no link between them is kept here.
     */
    public String DBI_PRODUCT;

    public String getDBI_DEPT_TO_LOC_TEXT() {
        return DBI_DEPT_TO_LOC_TEXT;
    }

    public void setDBI_DEPT_TO_LOC_TEXT(String DBI_DEPT_TO_LOC_TEXT) {
        this.DBI_DEPT_TO_LOC_TEXT = DBI_DEPT_TO_LOC_TEXT;
    }

    public String getDBI_PRODUCT() {
        return DBI_PRODUCT;
    }

    public void setDBI_PRODUCT(String DBI_PRODUCT) {
        this.DBI_PRODUCT = DBI_PRODUCT;
    }

    public String getDBI_DEPT_TO_LOC() {
        return DBI_DEPT_TO_LOC;
    }

    public void setDBI_DEPT_TO_LOC(String DBI_DEPT_TO_LOC) {
        this.DBI_DEPT_TO_LOC = DBI_DEPT_TO_LOC;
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

    public String getDBI_PRODUCT_CODE() {
        return DBI_PRODUCT_CODE;
    }

    public void setDBI_PRODUCT_CODE(String DBI_PRODUCT_CODE) {
        this.DBI_PRODUCT_CODE = DBI_PRODUCT_CODE;
    }

    public String getDBI_CHECKED() {
        return DBI_CHECKED;
    }

    public void setDBI_CHECKED(String DBI_CHECKED) {
        this.DBI_CHECKED = DBI_CHECKED;
    }

    public String getDBI_CUSTOMER_CODE_TEXT() {
        return DBI_CUSTOMER_CODE_TEXT;
    }

    public void setDBI_CUSTOMER_CODE_TEXT(String DBI_CUSTOMER_CODE_TEXT) {
        this.DBI_CUSTOMER_CODE_TEXT = DBI_CUSTOMER_CODE_TEXT;
    }

    public String getDBI_CUSTOMER_TEXT() {
        return DBI_CUSTOMER_TEXT;
    }

    public void setDBI_CUSTOMER_TEXT(String DBI_CUSTOMER_TEXT) {
        this.DBI_CUSTOMER_TEXT = DBI_CUSTOMER_TEXT;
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
}
