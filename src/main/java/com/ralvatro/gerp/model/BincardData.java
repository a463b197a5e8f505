/*
 * Holds one bin card row: a tab value, batch and item keys and names, and total weight, total
 * pieces and average weight, all as Strings with getters and setters. Numeric-looking values are
 * kept as text, so a reader must parse them before doing arithmetic.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class BincardData {
    public String BTT_TAB;

    public String getBTT_TAB() {
        return BTT_TAB;
    }

    public void setBTT_TAB(String BTT_TAB) {
        this.BTT_TAB = BTT_TAB;
    }

    public String BCH_PK;
    public String BCH_NO;
    public String ITM_NAME;
    public String BWH_TOTAL_WT;
    public String BWH_TOTAL_PCS;
    public String ITM_PK;

    /**
     * The average weight is text like the totals, and nothing here checks that it matches the
     * total weight divided by the pieces.
     */
    public String BWH_AVG_GLOVE_WT;


    public String getBCH_PK() {
        return BCH_PK;
    }

    public void setBCH_PK(String BCH_PK) {
        this.BCH_PK = BCH_PK;
    }

    public String getBCH_NO() {
        return BCH_NO;
    }

    public void setBCH_NO(String BCH_NO) {
        this.BCH_NO = BCH_NO;
    }

    public String getITM_NAME() {
        return ITM_NAME;
    }

    public void setITM_NAME(String ITM_NAME) {
        this.ITM_NAME = ITM_NAME;
    }

    public String getBWH_TOTAL_WT() {
        return BWH_TOTAL_WT;
    }

    public void setBWH_TOTAL_WT(String BWH_TOTAL_WT) {
        this.BWH_TOTAL_WT = BWH_TOTAL_WT;
    }

    public String getBWH_TOTAL_PCS() {
        return BWH_TOTAL_PCS;
    }

    public void setBWH_TOTAL_PCS(String BWH_TOTAL_PCS) {
        this.BWH_TOTAL_PCS = BWH_TOTAL_PCS;
    }

    public String getITM_PK() {
        return ITM_PK;
    }

    public void setITM_PK(String ITM_PK) {
        this.ITM_PK = ITM_PK;
    }

    public String getBWH_AVG_GLOVE_WT() {
        return BWH_AVG_GLOVE_WT;
    }

    public void setBWH_AVG_GLOVE_WT(String BWH_AVG_GLOVE_WT) {
        this.BWH_AVG_GLOVE_WT = BWH_AVG_GLOVE_WT;
    }



    /**
     * BTT_TAB is left out of this text, so two objects that differ only in their tab print the
     * same.
     */
    @Override
    public String toString() {
        return "BincardData{" +
                "BCH_PK='" + BCH_PK + '\'' +
                ", BCH_NO='" + BCH_NO + '\'' +
                ", ITM_NAME='" + ITM_NAME + '\'' +
                ", BWH_TOTAL_WT='" + BWH_TOTAL_WT + '\'' +
                ", BWH_TOTAL_PCS='" + BWH_TOTAL_PCS + '\'' +
                ", ITM_PK='" + ITM_PK + '\'' +
                ", BWH_AVG_GLOVE_WT='" + BWH_AVG_GLOVE_WT + '\'' +
                '}';
    }

    /**
     * This list is static, so it is shared by every instance and by all code in the process. It is
     * null until some code assigns it.
     */
    public static List<BincardData> bincardDataList;
}
