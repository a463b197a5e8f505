package com.ralvatro.gerp.model;

public class BinCardAccept {
    /**
     * ACCEPTED_DATE is text like the other fields, and nothing here parses it or checks its
     * format.
     */
    public String ACCEPTED_DPT_CODE,ACCEPTED_DATE,ACCEPTED_AT,ACCEPTED_BY;
    public String ACCEPTED_AT_KEY,ACCEPTED_DPT_NAME,ACCEPTED_DPT_PK;
	public String getACCEPTED_AT_KEY() {
		return ACCEPTED_AT_KEY;
	}
	public void setACCEPTED_AT_KEY(String aCCEPTED_AT_KEY) {
		ACCEPTED_AT_KEY = aCCEPTED_AT_KEY;
	}
	public String getACCEPTED_DPT_NAME() {
		return ACCEPTED_DPT_NAME;
	}
	public void setACCEPTED_DPT_NAME(String aCCEPTED_DPT_NAME) {
		ACCEPTED_DPT_NAME = aCCEPTED_DPT_NAME;
	}
	/**
	 * Returns the key as the stored string, so any numeric use needs the caller to parse it.
	 */
	public String getACCEPTED_DPT_PK() {
		return ACCEPTED_DPT_PK;
	}
	public void setACCEPTED_DPT_PK(String aCCEPTED_DPT_PK) {
		ACCEPTED_DPT_PK = aCCEPTED_DPT_PK;
	}
	public String getACCEPTED_DPT_CODE() {
		return ACCEPTED_DPT_CODE;
	}
	public void setACCEPTED_DPT_CODE(String aCCEPTED_DPT_CODE) {
		ACCEPTED_DPT_CODE = aCCEPTED_DPT_CODE;
	}
	public String getACCEPTED_DATE() {
		return ACCEPTED_DATE;
	}
	public void setACCEPTED_DATE(String aCCEPTED_DATE) {
		ACCEPTED_DATE = aCCEPTED_DATE;
	}
	public String getACCEPTED_AT() {
		return ACCEPTED_AT;
	}
	public void setACCEPTED_AT(String aCCEPTED_AT) {
		ACCEPTED_AT = aCCEPTED_AT;
	}
	public String getACCEPTED_BY() {
		return ACCEPTED_BY;
	}
	public void setACCEPTED_BY(String aCCEPTED_BY) {
		ACCEPTED_BY = aCCEPTED_BY;
	}
}
