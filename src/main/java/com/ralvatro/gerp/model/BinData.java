package com.ralvatro.gerp.model;

import java.util.List;

public class BinData {
	public int BHT_INIT_HDR,BHT_STATUS,BHT_PK,BHT_DEPT,BHT_IS_RECONSILE,ACTIVE,
         USER_PK,BIZUNIT_PK;
	public String BHT_DATE,BHT_DEPT_STORE,BHT_DEPT_STORE_TXT,BDT_BIN_CARD_TEXT;
	/**
	 * LAST_MOD_DT starts as an empty string rather than null, unlike the other strings here, so a
	 * caller that never sets it still gets a non-null value.
	 */
	public String BHT_DEPT_LOC,BHT_COMPANY,LAST_MOD_DT="",BHT_DEPT_LOC_TXT;

	/**
	 * Stays null until setDetail or a direct assignment sets it. The getter returns the same list
	 * object, so rows added through it belong to this header.
	 */
	public List<BinList> Detail;

	public String getBDT_BIN_CARD_TEXT() {
		return BDT_BIN_CARD_TEXT;
	}

	public void setBDT_BIN_CARD_TEXT(String bDT_BIN_CARD_TEXT) {
		BDT_BIN_CARD_TEXT = bDT_BIN_CARD_TEXT;
	}
	public int getBHT_PK() {
		return BHT_PK;
	}
	/**
	 * The parameter has the same name as the field, so this is needed to reach the field. Without
	 * it, the value would be assigned to the parameter and the field would stay unchanged.
	 */
	public void setBHT_PK(int BHT_PK) {
		this.BHT_PK = BHT_PK;
	}
	public int getBHT_INIT_HDR() {
		return BHT_INIT_HDR;
	}
	public void setBHT_INIT_HDR(int BHT_INIT_HDR) {
		this.BHT_INIT_HDR = BHT_INIT_HDR;
	}
	
	public String getBHT_DATE() {
		return BHT_DATE;
	}
	public void setBHT_DATE(String BHT_DATE) {
		this.BHT_DATE = BHT_DATE;
	}
	public String getBHT_DEPT_STORE() {
		return BHT_DEPT_STORE;
	}
	public void setBHT_DEPT_STORE(String BHT_DEPT_STORE) {
		this.BHT_DEPT_STORE = BHT_DEPT_STORE;
	}
	public int getBHT_STATUS() {
		return BHT_STATUS;
	}
	public void setBHT_STATUS(int BHT_STATUS) {
		this.BHT_STATUS = BHT_STATUS;
	}
	
	public int getBHT_DEPT() {
		return BHT_DEPT;
	}
	public void setBHT_DEPT(int BHT_DEPT) {
		this.BHT_DEPT = BHT_DEPT;
	}
	public String getBHT_COMPANY() {
		return BHT_COMPANY;
	}
	public void setBHT_COMPANY(String BHT_COMPANY) {
		this.BHT_COMPANY = BHT_COMPANY;
	}

	
	public int getBIZUNIT_PK() {
		return BIZUNIT_PK;
	}
	public void setBIZUNIT_PK(int BIZUNIT_PK) {
		this.BIZUNIT_PK = BIZUNIT_PK;
	}
	public int getACTIVE() {
		return ACTIVE;
	}
	public void setACTIVE(int ACTIVE) {
		this.ACTIVE = ACTIVE;
	}
	public int getUSER_PK() {
		return USER_PK;
	}
	public void setUSER_PK(int USER_PK) {
		this.USER_PK = USER_PK;
	}
	public String getLAST_MOD_DT() {
		return LAST_MOD_DT;
	}
	public void setLAST_MOD_DT(String LAST_MOD_DT) {
		this.LAST_MOD_DT = LAST_MOD_DT;
	}
	public String getBHT_DEPT_LOC() {
		return BHT_DEPT_LOC;
	}
	public void setBHT_DEPT_LOC(String BHT_DEPT_LOC) {
		this.BHT_DEPT_LOC = BHT_DEPT_LOC;
	}
	public int getBHT_IS_RECONSILE() {
		return BHT_IS_RECONSILE;
	}
	public void setBHT_IS_RECONSILE(int BHT_IS_RECONSILE) {
		this.BHT_IS_RECONSILE = BHT_IS_RECONSILE;
	}
	public String getBHT_DEPT_STORE_TXT() {
		return BHT_DEPT_STORE_TXT;
	}
	/**
	 * Here the parameter starts with a lower-case letter, so the bare assignment already reaches
	 * the field.
	 */
	public void setBHT_DEPT_STORE_TXT(String bHT_DEPT_STORE_TXT) {
		BHT_DEPT_STORE_TXT = bHT_DEPT_STORE_TXT;
	}
	public String getBHT_DEPT_LOC_TXT() {
		return BHT_DEPT_LOC_TXT;
	}
	public void setBHT_DEPT_LOC_TXT(String bHT_DEPT_LOC_TXT) {
		BHT_DEPT_LOC_TXT = bHT_DEPT_LOC_TXT;
	}
	public List<BinList> getDetail() {
		return Detail;
	}
	public void setDetail(List<BinList> detail) {
		Detail = detail;
	}



		

}
