/*
 * Holds one scrap issue record: header values such as its key, number, date, receiver,
 * departments, status and flags, plus a list of BinScrapDetails lines in Detail. As in
 * BinScrapDetails, the fields are public and also have plain getters and setters over the same
 * storage, so either route can be used.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class BinScrapIssueData {

	/**
	 * Keys are mixed in type: HBC_PK, USER_PK and BIZUNIT_PK are ints, while HBC_RCV_PK is a
	 * String.
	 */
	public int HBC_PK;
	public String HBC_NO;
	public String HBC_DATE;
	public String HBC_RCV_TYPE;
	public String HBC_RCV_PK;
	public String HBC_RCV_NAME;
	public int HBC_DEPT;
	/**
	 * LAST_MOD_DT and HBC_DATE are Strings, so any ordering between them is textual unless the
	 * caller parses them.
	 */
	public String LAST_MOD_DT;
	public int USER_PK;
	public int BIZUNIT_PK;
	public int HBC_STATUS;
	public String HBC_DEPT_FROM;
	public int WKF_FLAG;
	public int HBC_INV_EXISTS;
	public String AST_DOC_MODE;
	public String HBC_DEPT_FROM_TXT;
	public String HBC_RCV_TYPE_TXT;
	public String HBC_DONE_BY_TEXT;
	/**
	 * Detail is null until set. Its name starts with a capital, which setDetail relies on.
	 */
	public List<BinScrapDetails> Detail;

	public String getHBC_DEPT_FROM_TXT() {
		return HBC_DEPT_FROM_TXT;
	}

	public void setHBC_DEPT_FROM_TXT(String HBC_DEPT_FROM_TXT) {
		this.HBC_DEPT_FROM_TXT = HBC_DEPT_FROM_TXT;
	}

	public String getHBC_RCV_TYPE_TXT() {
		return HBC_RCV_TYPE_TXT;
	}

	public void setHBC_RCV_TYPE_TXT(String HBC_RCV_TYPE_TXT) {
		this.HBC_RCV_TYPE_TXT = HBC_RCV_TYPE_TXT;
	}

	public int getHBC_PK() {
		return HBC_PK;
	}

	public void setHBC_PK(int HBC_PK) {
		this.HBC_PK = HBC_PK;
	}

	public String getHBC_NO() {
		return HBC_NO;
	}

	public void setHBC_NO(String HBC_NO) {
		this.HBC_NO = HBC_NO;
	}

	public String getHBC_DATE() {
		return HBC_DATE;
	}

	public void setHBC_DATE(String HBC_DATE) {
		this.HBC_DATE = HBC_DATE;
	}

	public String getHBC_RCV_TYPE() {
		return HBC_RCV_TYPE;
	}

	public void setHBC_RCV_TYPE(String HBC_RCV_TYPE) {
		this.HBC_RCV_TYPE = HBC_RCV_TYPE;
	}

	public String getHBC_RCV_PK() {
		return HBC_RCV_PK;
	}

	public void setHBC_RCV_PK(String HBC_RCV_PK) {
		this.HBC_RCV_PK = HBC_RCV_PK;
	}

	public String getHBC_RCV_NAME() {
		return HBC_RCV_NAME;
	}

	public void setHBC_RCV_NAME(String HBC_RCV_NAME) {
		this.HBC_RCV_NAME = HBC_RCV_NAME;
	}

	public String getHBC_DONE_BY_TEXT() {
		return HBC_DONE_BY_TEXT;
	}

	public void setHBC_DONE_BY_TEXT(String HBC_DONE_BY_TEXT) {
		this.HBC_DONE_BY_TEXT = HBC_DONE_BY_TEXT;
	}

	public int getHBC_DEPT() {
		return HBC_DEPT;
	}

	public void setHBC_DEPT(int HBC_DEPT) {
		this.HBC_DEPT = HBC_DEPT;
	}

	public String getLAST_MOD_DT() {
		return LAST_MOD_DT;
	}

	public void setLAST_MOD_DT(String LAST_MOD_DT) {
		this.LAST_MOD_DT = LAST_MOD_DT;
	}

	public int getUSER_PK() {
		return USER_PK;
	}

	public void setUSER_PK(int USER_PK) {
		this.USER_PK = USER_PK;
	}

	public int getBIZUNIT_PK() {
		return BIZUNIT_PK;
	}

	public void setBIZUNIT_PK(int BIZUNIT_PK) {
		this.BIZUNIT_PK = BIZUNIT_PK;
	}

	public int getHBC_STATUS() {
		return HBC_STATUS;
	}

	public void setHBC_STATUS(int HBC_STATUS) {
		this.HBC_STATUS = HBC_STATUS;
	}

	public String getHBC_DEPT_FROM() {
		return HBC_DEPT_FROM;
	}

	public void setHBC_DEPT_FROM(String HBC_DEPT_FROM) {
		this.HBC_DEPT_FROM = HBC_DEPT_FROM;
	}

	public int getWKF_FLAG() {
		return WKF_FLAG;
	}

	public void setWKF_FLAG(int WKF_FLAG) {
		this.WKF_FLAG = WKF_FLAG;
	}

	public String getAST_DOC_MODE() {
		return AST_DOC_MODE;
	}

	public void setAST_DOC_MODE(String AST_DOC_MODE) {
		this.AST_DOC_MODE = AST_DOC_MODE;
	}

	public int getHBC_INV_EXISTS() {
		return HBC_INV_EXISTS;
	}

	public void setHBC_INV_EXISTS(int HBC_INV_EXISTS) {
		this.HBC_INV_EXISTS = HBC_INV_EXISTS;
	}

	/**
	 * Returns the same list object that was stored, so changes made through it also change this
	 * record's details.
	 */
	public List<BinScrapDetails> getDetail() {
		return Detail;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes by the caller show
	 * here, and passing null clears the details. The parameter is lowercase and the field
	 * capitalized, so no this. is needed.
	 */
	public void setDetail(List<BinScrapDetails> detail) {
		Detail = detail;
	}

}
