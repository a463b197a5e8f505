/*
 * Holds one header record as sixteen public String fields plus a list of BinDetails rows in
 * Detail, each with a getter and setter that pass values through unchanged. The header and its
 * rows travel together as one object, and Detail is the only link between them. Dates, flags and
 * keys are all kept as text, with no parsing or checking.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class BinIssueAccept{

	/**
	 * Date values such as BIH_DATE, LAST_MOD_DT and BIH_ACCEPTED_DATE are plain Strings, so their
	 * format is whatever the producer wrote and no ordering or comparison is possible here without
	 * parsing.
	 */
	public String BIH_PK,BIH_DATE,BIH_DEPT_FROM,BIH_DEPT_TO,BIH_DEPT,BIZUNIT_PK,ACTIVE,USER_PK,LAST_MOD_DT,
	BIN_LOCATION,BIH_DEPT_FROM_TEXT,BIH_DEPT_TO_TEXT,BIH_ISSUED_BY_TEXT,BIH_ACCEPTED_BY_TEXT,BIH_ACCEPTED_DATE,WKF_FLAG;
	
	/**
	 * Starts as null, not as an empty list, so code that reads the rows must check for null before
	 * iterating.
	 */
	public List<BinDetails> Detail;

	public String getBIN_LOCATION() {
		return BIN_LOCATION;
	}

	public void setBIN_LOCATION(String bIN_LOCATION) {
		BIN_LOCATION = bIN_LOCATION;
	}

	/**
	 * The *_TEXT fields are kept apart from the code fields, so calling setBIH_DEPT_FROM does not
	 * change BIH_DEPT_FROM_TEXT, or the other way round.
	 */
	public String getBIH_DEPT_FROM_TEXT() {
		return BIH_DEPT_FROM_TEXT;
	}

	public void setBIH_DEPT_FROM_TEXT(String bIH_DEPT_FROM_TEXT) {
		BIH_DEPT_FROM_TEXT = bIH_DEPT_FROM_TEXT;
	}

	public String getBIH_DEPT_TO_TEXT() {
		return BIH_DEPT_TO_TEXT;
	}

	public void setBIH_DEPT_TO_TEXT(String bIH_DEPT_TO_TEXT) {
		BIH_DEPT_TO_TEXT = bIH_DEPT_TO_TEXT;
	}

	public String getBIH_PK() {
		return BIH_PK;
	}

	public void setBIH_PK(String bIH_PK) {
		BIH_PK = bIH_PK;
	}

	public String getBIH_DATE() {
		return BIH_DATE;
	}

	public void setBIH_DATE(String bIH_DATE) {
		BIH_DATE = bIH_DATE;
	}

	public String getBIH_DEPT_FROM() {
		return BIH_DEPT_FROM;
	}

	public void setBIH_DEPT_FROM(String bIH_DEPT_FROM) {
		BIH_DEPT_FROM = bIH_DEPT_FROM;
	}

	public String getBIH_DEPT_TO() {
		return BIH_DEPT_TO;
	}

	public void setBIH_DEPT_TO(String bIH_DEPT_TO) {
		BIH_DEPT_TO = bIH_DEPT_TO;
	}

	public String getBIH_DEPT() {
		return BIH_DEPT;
	}

	public void setBIH_DEPT(String bIH_DEPT) {
		BIH_DEPT = bIH_DEPT;
	}

	public String getBIZUNIT_PK() {
		return BIZUNIT_PK;
	}

	public void setBIZUNIT_PK(String bIZUNIT_PK) {
		BIZUNIT_PK = bIZUNIT_PK;
	}

	public String getACTIVE() {
		return ACTIVE;
	}

	public void setACTIVE(String aCTIVE) {
		ACTIVE = aCTIVE;
	}

	public String getUSER_PK() {
		return USER_PK;
	}

	public void setUSER_PK(String uSER_PK) {
		USER_PK = uSER_PK;
	}

	public String getLAST_MOD_DT() {
		return LAST_MOD_DT;
	}

	public void setLAST_MOD_DT(String lAST_MOD_DT) {
		LAST_MOD_DT = lAST_MOD_DT;
	}

	public String getBIH_ISSUED_BY_TEXT() {
		return BIH_ISSUED_BY_TEXT;
	}

	public void setBIH_ISSUED_BY_TEXT(String bIH_ISSUED_BY_TEXT) {
		BIH_ISSUED_BY_TEXT = bIH_ISSUED_BY_TEXT;
	}

	public String getBIH_ACCEPTED_BY_TEXT() {
		return BIH_ACCEPTED_BY_TEXT;
	}

	public void setBIH_ACCEPTED_BY_TEXT(String bIH_ACCEPTED_BY_TEXT) {
		BIH_ACCEPTED_BY_TEXT = bIH_ACCEPTED_BY_TEXT;
	}

	public String getBIH_ACCEPTED_DATE() {
		return BIH_ACCEPTED_DATE;
	}

	public void setBIH_ACCEPTED_DATE(String bIH_ACCEPTED_DATE) {
		BIH_ACCEPTED_DATE = bIH_ACCEPTED_DATE;
	}

	public String getWKF_FLAG() {
		return WKF_FLAG;
	}

	public void setWKF_FLAG(String wKF_FLAG) {
		WKF_FLAG = wKF_FLAG;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing rows through the result
	 * changes this object's rows.
	 */
	public List<BinDetails> getDetail() {
		return Detail;
	}

	/**
	 * Keeps the caller's list reference and accepts null. Later changes the caller makes to that
	 * list show up here.
	 */
	public void setDetail(List<BinDetails> detail) {
		Detail = detail;
	}
	
}
