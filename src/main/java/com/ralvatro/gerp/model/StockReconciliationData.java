/*
 * Holds one BIT_ record: an int key, two further int values and a text date and description, all
 * public with matching accessors.
 */
package com.ralvatro.gerp.model;

public class StockReconciliationData {



    /**
     * Kept as a String, so no date format is checked here.
     */
    public String BIT_DATE;

    /**
     * The int fields default to 0 and the String fields to null when never set, so an unset key
     * reads as 0.
     */
    public int BIT_PK;

    public int BIT_IS_OPEN;

    public String BIT_DESC;

    public int BIT_STATUS;

    public int getBIT_PK() {
        return BIT_PK;
    }

    public void setBIT_PK(int BIT_PK) {
        this.BIT_PK = BIT_PK;
    }

    public int getBIT_IS_OPEN() {
        return BIT_IS_OPEN;
    }

    public void setBIT_IS_OPEN(int BIT_IS_OPEN) {
        this.BIT_IS_OPEN = BIT_IS_OPEN;
    }


    public String getBIT_DESC() {
        return BIT_DESC;
    }

    public void setBIT_DESC(String BIT_DESC) {
        this.BIT_DESC = BIT_DESC;
    }

    public int getBIT_STATUS() {
        return BIT_STATUS;
    }

    public void setBIT_STATUS(int BIT_STATUS) {
        this.BIT_STATUS = BIT_STATUS;
    }

    public String getBIT_DATE() {
        return BIT_DATE;
    }

    public void setBIT_DATE(String BIT_DATE) {
        this.BIT_DATE = BIT_DATE;
    }
}
