/*
 * Holds one row of GDD_ values as ten Strings, each with a getter and setter, plus a toString that
 * prints all ten. GDD_ITEM, GDD_DMG_TYPE and GDD_DEPT_STORE each have a companion field ending in
 * _NAME or _TEXT; the class never fills one from the other, so the caller must set both.
 */
package com.ralvatro.gerp.model;

public class RejectedDetails {



    String GDD_PK;
    String GDD_SL_NO;
    String GDD_GRN_DTL;
    String GDD_ITEM;
    String GDD_DMG_TYPE;
    /**
     * Stored as text, so no numeric check is made on the quantity.
     */
    String GDD_DMG_QTY;
    String GDD_DEPT_STORE;
    String GDD_ITEM_NAME;
    String GDD_DMG_TYPE_TEXT;
    String GDD_DEPT_STORE_NAME;

    public String getGDD_DEPT_STORE() {
        return GDD_DEPT_STORE;
    }

    public void setGDD_DEPT_STORE(String GDD_DEPT_STORE) {
        this.GDD_DEPT_STORE = GDD_DEPT_STORE;
    }

    public String getGDD_PK() {
        return GDD_PK;
    }

    public void setGDD_PK(String GDD_PK) {
        this.GDD_PK = GDD_PK;
    }

    public String getGDD_SL_NO() {
        return GDD_SL_NO;
    }

    public void setGDD_SL_NO(String GDD_SL_NO) {
        this.GDD_SL_NO = GDD_SL_NO;
    }

    public String getGDD_GRN_DTL() {
        return GDD_GRN_DTL;
    }

    public void setGDD_GRN_DTL(String GDD_GRN_DTL) {
        this.GDD_GRN_DTL = GDD_GRN_DTL;
    }

    public String getGDD_ITEM() {
        return GDD_ITEM;
    }

    public void setGDD_ITEM(String GDD_ITEM) {
        this.GDD_ITEM = GDD_ITEM;
    }

    public String getGDD_DMG_TYPE() {
        return GDD_DMG_TYPE;
    }

    public void setGDD_DMG_TYPE(String GDD_DMG_TYPE) {
        this.GDD_DMG_TYPE = GDD_DMG_TYPE;
    }

    public String getGDD_DMG_QTY() {
        return GDD_DMG_QTY;
    }

    public void setGDD_DMG_QTY(String GDD_DMG_QTY) {
        this.GDD_DMG_QTY = GDD_DMG_QTY;
    }

    public String getGDD_ITEM_NAME() {
        return GDD_ITEM_NAME;
    }

    public void setGDD_ITEM_NAME(String GDD_ITEM_NAME) {
        this.GDD_ITEM_NAME = GDD_ITEM_NAME;
    }

    public String getGDD_DMG_TYPE_TEXT() {
        return GDD_DMG_TYPE_TEXT;
    }

    public void setGDD_DMG_TYPE_TEXT(String GDD_DMG_TYPE_TEXT) {
        this.GDD_DMG_TYPE_TEXT = GDD_DMG_TYPE_TEXT;
    }

    public String getGDD_DEPT_STORE_NAME() {
        return GDD_DEPT_STORE_NAME;
    }

    public void setGDD_DEPT_STORE_NAME(String GDD_DEPT_STORE_NAME) {
        this.GDD_DEPT_STORE_NAME = GDD_DEPT_STORE_NAME;
    }

    @Override
    public String toString() {
        // Output follows declaration order from GDD_PK to GDD_DEPT_STORE_NAME, not the order of
        // the accessors above; an unset field prints as 'null', as in GDD_DMG_QTY='null'.
        return "RejectedDetails{" +
                "GDD_PK='" + GDD_PK + '\'' +
                ", GDD_SL_NO='" + GDD_SL_NO + '\'' +
                ", GDD_GRN_DTL='" + GDD_GRN_DTL + '\'' +
                ", GDD_ITEM='" + GDD_ITEM + '\'' +
                ", GDD_DMG_TYPE='" + GDD_DMG_TYPE + '\'' +
                ", GDD_DMG_QTY='" + GDD_DMG_QTY + '\'' +
                ", GDD_DEPT_STORE='" + GDD_DEPT_STORE + '\'' +
                ", GDD_ITEM_NAME='" + GDD_ITEM_NAME + '\'' +
                ", GDD_DMG_TYPE_TEXT='" + GDD_DMG_TYPE_TEXT + '\'' +
                ", GDD_DEPT_STORE_NAME='" + GDD_DEPT_STORE_NAME + '\'' +
                '}';
    }
}
