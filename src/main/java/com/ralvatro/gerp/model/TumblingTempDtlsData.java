/*
 * Holds one child row as public fields with get/set pairs and no logic; TumblingDataList holds a
 * list of these rows.
 */
package com.ralvatro.gerp.model;

public class TumblingTempDtlsData {
	
	public int TBT_PK;
	public int TBT_TUMB_DTL;
	/**
	 * TBT_DATE is an int while Time is text, and the two are stored separately with nothing here
	 * combining or checking them.
	 */
	public int TBT_DATE;
	public String TBT_TEMPERATURE;
	public String TBT_REMARKS;
	/**
	 * SL_NO stays 0 until set, because no numbering is assigned here.
	 */
	public int SL_NO;
	public String Time;
	
	
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public int getSL_NO() {
		return SL_NO;
	}
	public void setSL_NO(int sL_NO) {
		SL_NO = sL_NO;
	}
	public int getTBT_PK() {
		return TBT_PK;
	}
	public void setTBT_PK(int tBT_PK) {
		TBT_PK = tBT_PK;
	}
	public int getTBT_TUMB_DTL() {
		return TBT_TUMB_DTL;
	}
	public void setTBT_TUMB_DTL(int tBT_TUMB_DTL) {
		TBT_TUMB_DTL = tBT_TUMB_DTL;
	}
	public int getTBT_DATE() {
		return TBT_DATE;
	}
	public void setTBT_DATE(int tBT_DATE) {
		TBT_DATE = tBT_DATE;
	}
	public String getTBT_TEMPERATURE() {
		return TBT_TEMPERATURE;
	}
	public void setTBT_TEMPERATURE(String tBT_TEMPERATURE) {
		TBT_TEMPERATURE = tBT_TEMPERATURE;
	}
	public String getTBT_REMARKS() {
		return TBT_REMARKS;
	}
	public void setTBT_REMARKS(String tBT_REMARKS) {
		TBT_REMARKS = tBT_REMARKS;
	}
	
	

}
