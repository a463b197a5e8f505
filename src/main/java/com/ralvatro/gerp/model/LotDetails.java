/*
 * Holds one lot record as public fields with getters and setters. Counts such as total lots, taken
 * lots and basket count are kept as strings, while BHT_PK and BHT_IS_TAKEN are ints.
 */
package com.ralvatro.gerp.model;

public class LotDetails {
    public String BDT_DEPT_LOC;
    /**
     * A plain int that defaults to 0. Nothing here restricts it to particular values.
     */
    public int BHT_IS_TAKEN;

    public int getBHT_PK() {
        return BHT_PK;
    }

    public void setBHT_PK(int BHT_PK) {
        this.BHT_PK = BHT_PK;
    }

    public int BHT_PK;


    public String getBDT_DEPT_LOC() {
        return BDT_DEPT_LOC;
    }

    public void setBDT_DEPT_LOC(String BDT_DEPT_LOC) {
        this.BDT_DEPT_LOC = BDT_DEPT_LOC;
    }

    public String getBHT_DEPT_STORE() {
        return BHT_DEPT_STORE;
    }

    public void setBHT_DEPT_STORE(String BHT_DEPT_STORE) {
        this.BHT_DEPT_STORE = BHT_DEPT_STORE;
    }

    public String getBHT_TOTAL_LOTS() {
        return BHT_TOTAL_LOTS;
    }

    /**
     * The parameter name differs from the field, but the value is stored in BHT_TOTAL_LOTS, which
     * is what getBHT_TOTAL_LOTS returns.
     */
    public void setBHT_TOTAL_LOTS(String BHT_TOTAL_QTY) {
        this.BHT_TOTAL_LOTS = BHT_TOTAL_QTY;
    }

    public String getBDT_BASKET_COUNT() {
        return BDT_BASKET_COUNT;
    }

    public void setBDT_BASKET_COUNT(String BDT_BASKET_COUNT) {
        this.BDT_BASKET_COUNT = BDT_BASKET_COUNT;
    }

    public int getBHT_IS_TAKEN() {
        return BHT_IS_TAKEN;
    }

    public void setBHT_IS_TAKEN(int BHT_IS_TAKEN) {
        this.BHT_IS_TAKEN = BHT_IS_TAKEN;
    }

    public String getBHT_TOTAL_TAKEN_LOTS() {
        return BHT_TOTAL_TAKEN_LOTS;
    }

    public void setBHT_TOTAL_TAKEN_LOTS(String BHT_TOTAL_TAKEN_LOTS) {
        this.BHT_TOTAL_TAKEN_LOTS = BHT_TOTAL_TAKEN_LOTS;
    }

    public String BHT_DEPT_STORE;
    public String BHT_TOTAL_LOTS;

    public String BHT_TOTAL_TAKEN_LOTS;
    public String BDT_BASKET_COUNT;
}
