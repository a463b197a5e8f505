/*
 * Holds seven text values about an acceptance as a plain mutable record. Every field is public, so
 * direct field access bypasses the getters and setters, and nothing here validates, trims or
 * converts a value.
 */
package com.ralvatro.gerp.model;

public class PalletCardAccept {

    public String ACCEPTED_AT_KEY;
    /**
     * The department name, key and code are set one at a time, and nothing keeps the three
     * consistent with each other.
     */
    public String ACCEPTED_DPT_NAME;
    public String ACCEPTED_DPT_PK;
    public String ACCEPTED_DPT_CODE;
    /**
     * ACCEPTED_DATE and ACCEPTED_AT are both raw text. No parsing or check links them, so readers
     * get back exactly what was stored.
     */
    public String ACCEPTED_DATE;
    public String ACCEPTED_AT;
    public String ACCEPTED_BY;

    public String getACCEPTED_AT_KEY() {
        return ACCEPTED_AT_KEY;
    }

    public void setACCEPTED_AT_KEY(String ACCEPTED_AT_KEY) {
        this.ACCEPTED_AT_KEY = ACCEPTED_AT_KEY;
    }

    public String getACCEPTED_DPT_NAME() {
        return ACCEPTED_DPT_NAME;
    }

    public void setACCEPTED_DPT_NAME(String ACCEPTED_DPT_NAME) {
        this.ACCEPTED_DPT_NAME = ACCEPTED_DPT_NAME;
    }

    public String getACCEPTED_DPT_PK() {
        return ACCEPTED_DPT_PK;
    }

    public void setACCEPTED_DPT_PK(String ACCEPTED_DPT_PK) {
        this.ACCEPTED_DPT_PK = ACCEPTED_DPT_PK;
    }

    public String getACCEPTED_DPT_CODE() {
        return ACCEPTED_DPT_CODE;
    }

    public void setACCEPTED_DPT_CODE(String ACCEPTED_DPT_CODE) {
        this.ACCEPTED_DPT_CODE = ACCEPTED_DPT_CODE;
    }

    public String getACCEPTED_DATE() {
        return ACCEPTED_DATE;
    }

    public void setACCEPTED_DATE(String ACCEPTED_DATE) {
        this.ACCEPTED_DATE = ACCEPTED_DATE;
    }

    public String getACCEPTED_AT() {
        return ACCEPTED_AT;
    }

    public void setACCEPTED_AT(String ACCEPTED_AT) {
        this.ACCEPTED_AT = ACCEPTED_AT;
    }

    public String getACCEPTED_BY() {
        return ACCEPTED_BY;
    }

    public void setACCEPTED_BY(String ACCEPTED_BY) {
        this.ACCEPTED_BY = ACCEPTED_BY;
    }
}
