/*
 * Holds one material item's values, all as strings: code, name, text, type, category, current
 * stock and several unit-of-measure groups for base, purchase and sale use. Each getter and setter
 * passes its value through untouched, and toString lists every field as quoted name=value pairs.
 * Nothing here links the parallel unit fields; for example, setting ITM_UOM_PURCHASE leaves
 * PURCHASE_UOM, PURCHASE_UOM_CODE and PURCHASE_UOM_NAME as they were.
 */
package com.ralvatro.gerp.model;

public class PRMaterialDetails {
    public String ITM_NAME;
    public String ITM_UOM;
    /**
     * ITM_UOM, ITM_UOM_PURCHASE and ITM_UOM_SALE sit beside the separate SALE_ and PURCHASE_
     * groups further down. The class keeps no rule tying them together, so callers must set
     * whichever ones they later read.
     */
    public String ITM_UOM_PURCHASE;
    public String ITM_UOM_SALE;

    public String getITM_CUR_STK() {
        return ITM_CUR_STK;
    }

    public void setITM_CUR_STK(String ITM_CUR_STK) {
        this.ITM_CUR_STK = ITM_CUR_STK;
    }

    /**
     * Current stock is stored as a String, so no numeric check or arithmetic happens here. A
     * caller must parse it, for example "12.5" to 12.5, and handle null or non-numeric text
     * itself.
     */
    public String ITM_CUR_STK;

    public String getITM_CODE() {
        return ITM_CODE;
    }

    public void setITM_CODE(String ITM_CODE) {
        this.ITM_CODE = ITM_CODE;
    }

    public String getITM_TEXT() {
        return ITM_TEXT;
    }

    public void setITM_TEXT(String ITM_TEXT) {
        this.ITM_TEXT = ITM_TEXT;
    }

    public String ITM_CODE;
    public String ITM_TEXT;
    /**
     * UOM_NAME and UOM_CODE are separate fields with separate setters, so setting one does not
     * update the other.
     */
    public String UOM_NAME;

    public String getITM_NAME() {
        return ITM_NAME;
    }

    public void setITM_NAME(String ITM_NAME) {
        this.ITM_NAME = ITM_NAME;
    }

    public String getITM_UOM() {
        return ITM_UOM;
    }

    public void setITM_UOM(String ITM_UOM) {
        this.ITM_UOM = ITM_UOM;
    }

    public String getITM_UOM_PURCHASE() {
        return ITM_UOM_PURCHASE;
    }

    public void setITM_UOM_PURCHASE(String ITM_UOM_PURCHASE) {
        this.ITM_UOM_PURCHASE = ITM_UOM_PURCHASE;
    }

    public String getITM_UOM_SALE() {
        return ITM_UOM_SALE;
    }

    public void setITM_UOM_SALE(String ITM_UOM_SALE) {
        this.ITM_UOM_SALE = ITM_UOM_SALE;
    }

    public String getUOM_NAME() {
        return UOM_NAME;
    }

    public void setUOM_NAME(String UOM_NAME) {
        this.UOM_NAME = UOM_NAME;
    }

    public String getITM_CATEGORY() {
        return ITM_CATEGORY;
    }

    public void setITM_CATEGORY(String ITM_CATEGORY) {
        this.ITM_CATEGORY = ITM_CATEGORY;
    }

    public String getITM_TYPE() {
        return ITM_TYPE;
    }

    public void setITM_TYPE(String ITM_TYPE) {
        this.ITM_TYPE = ITM_TYPE;
    }

    public String getITM_TYPE_TEXT() {
        return ITM_TYPE_TEXT;
    }

    public void setITM_TYPE_TEXT(String ITM_TYPE_TEXT) {
        this.ITM_TYPE_TEXT = ITM_TYPE_TEXT;
    }

    /**
     * ITM_CATEGORY with ITM_CATEGORY_VALUE, and ITM_TYPE with ITM_TYPE_TEXT, form independent
     * pairs. Each setter writes only its own field, and ITC_NAME is likewise never derived from
     * them.
     */
    public String ITM_CATEGORY;
public String ITM_TYPE;
public String ITM_TYPE_TEXT;
    public String ITC_NAME;
public String UOM_CODE;
    public String getITC_NAME() {
        return ITC_NAME;
    }

    public void setITC_NAME(String ITC_NAME) {
        this.ITC_NAME = ITC_NAME;
    }

    public String getUOM_CODE() {
        return UOM_CODE;
    }

    public void setUOM_CODE(String UOM_CODE) {
        this.UOM_CODE = UOM_CODE;
    }

    public String getITM_CATEGORY_VALUE() {
        return ITM_CATEGORY_VALUE;
    }

    public void setITM_CATEGORY_VALUE(String ITM_CATEGORY_VALUE) {
        this.ITM_CATEGORY_VALUE = ITM_CATEGORY_VALUE;
    }

    public String ITM_CATEGORY_VALUE;

    /**
     * The sale fields here and the purchase fields below each form a group of three strings, all
     * null until set.
     */
    public String SALE_UOM;
    public String getSALE_UOM() {
        return SALE_UOM;
    }

    public void setSALE_UOM(String SALE_UOM) {
        this.SALE_UOM = SALE_UOM;
    }

    public String getSALE_UOM_CODE() {
        return SALE_UOM_CODE;
    }

    public void setSALE_UOM_CODE(String SALE_UOM_CODE) {
        this.SALE_UOM_CODE = SALE_UOM_CODE;
    }

    public String getSALE_UOM_NAME() {
        return SALE_UOM_NAME;
    }

    public void setSALE_UOM_NAME(String SALE_UOM_NAME) {
        this.SALE_UOM_NAME = SALE_UOM_NAME;
    }

    public String getPURCHASE_UOM() {
        return PURCHASE_UOM;
    }

    public void setPURCHASE_UOM(String PURCHASE_UOM) {
        this.PURCHASE_UOM = PURCHASE_UOM;
    }

    public String getPURCHASE_UOM_CODE() {
        return PURCHASE_UOM_CODE;
    }

    public void setPURCHASE_UOM_CODE(String PURCHASE_UOM_CODE) {
        this.PURCHASE_UOM_CODE = PURCHASE_UOM_CODE;
    }

    public String getPURCHASE_UOM_NAME() {
        return PURCHASE_UOM_NAME;
    }

    public void setPURCHASE_UOM_NAME(String PURCHASE_UOM_NAME) {
        this.PURCHASE_UOM_NAME = PURCHASE_UOM_NAME;
    }

    public String SALE_UOM_CODE;
    public String SALE_UOM_NAME;
    public String PURCHASE_UOM;
    public String PURCHASE_UOM_CODE;
    public String PURCHASE_UOM_NAME;


    @Override
    public String toString() {
        // Every value is quoted, so an unset field shows as ITM_CODE='null', which reads the same
        // as the literal text null. ITM_CUR_STK appears after ITM_CATEGORY_VALUE rather than at
        // its place of declaration.
        return "PRMaterialDetails{" +
                "ITM_NAME='" + ITM_NAME + '\'' +
                ", ITM_UOM='" + ITM_UOM + '\'' +
                ", ITM_UOM_PURCHASE='" + ITM_UOM_PURCHASE + '\'' +
                ", ITM_UOM_SALE='" + ITM_UOM_SALE + '\'' +
                ", ITM_CODE='" + ITM_CODE + '\'' +
                ", ITM_TEXT='" + ITM_TEXT + '\'' +
                ", UOM_NAME='" + UOM_NAME + '\'' +
                ", ITM_CATEGORY='" + ITM_CATEGORY + '\'' +
                ", ITM_TYPE='" + ITM_TYPE + '\'' +
                ", ITM_TYPE_TEXT='" + ITM_TYPE_TEXT + '\'' +
                ", ITC_NAME='" + ITC_NAME + '\'' +
                ", UOM_CODE='" + UOM_CODE + '\'' +
                ", ITM_CATEGORY_VALUE='" + ITM_CATEGORY_VALUE + '\'' +
                ", ITM_CUR_STK='" + ITM_CUR_STK + '\'' +
                ", SALE_UOM='" + SALE_UOM + '\'' +
                ", SALE_UOM_CODE='" + SALE_UOM_CODE + '\'' +
                ", SALE_UOM_NAME='" + SALE_UOM_NAME + '\'' +
                ", PURCHASE_UOM='" + PURCHASE_UOM + '\'' +
                ", PURCHASE_UOM_CODE='" + PURCHASE_UOM_CODE + '\'' +
                ", PURCHASE_UOM_NAME='" + PURCHASE_UOM_NAME + '\'' +
                '}';
    }
}
