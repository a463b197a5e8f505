/*
 * Holds four String values, atpName, atpPK, SMREnd and xotData, each with a plain getter and
 * setter and no checks.
 */
package com.ralvatro.gerp.model;

public class AssetData {

    String atpName;
    /**
     * atpPK is a String, so lookups must compare it with equals rather than ==.
     */
    String atpPK;
    String SMREnd;
    String xotData;

    public String getAtpName() {
        return atpName;
    }

    public void setAtpName(String atpName) {
        this.atpName = atpName;
    }

    public String getAtpPK() {
        return atpPK;
    }

    public void setAtpPK(String atpPK) {
        this.atpPK = atpPK;
    }

    public String getSMREnd() {
        return SMREnd;
    }

    public void setSMREnd(String SMREnd) {
        this.SMREnd = SMREnd;
    }

    public String getXotData() {
        return xotData;
    }

    public void setXotData(String xotData) {
        this.xotData = xotData;
    }
}
