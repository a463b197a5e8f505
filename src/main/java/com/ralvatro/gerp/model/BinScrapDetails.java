/*
 * Holds one entry of the detail list kept by BinScrapIssueData: keys, batch number and date,
 * department text, grade, product text, and quantities and weights. Each field is public and also
 * has a getter and setter, so code may read or write either way and both reach the same storage.
 * The fields are declared after the methods, which Java allows.
 */
package com.ralvatro.gerp.model;

public class BinScrapDetails {

	public int getDBC_BIN_CARD() {
		return DBC_BIN_CARD;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed. Without it the assignment
	 * would write the parameter to itself and the field would keep its old value.
	 */
	public void setDBC_BIN_CARD(int DBC_BIN_CARD) {
		this.DBC_BIN_CARD = DBC_BIN_CARD;
	}

	public double getDBC_AVG_GLOVE_WT() {
		return DBC_AVG_GLOVE_WT;
	}

	public void setDBC_AVG_GLOVE_WT(double DBC_AVG_GLOVE_WT) {
		this.DBC_AVG_GLOVE_WT = DBC_AVG_GLOVE_WT;
	}

	public double getDBC_WGT() {
		return DBC_WGT;
	}

	public void setDBC_WGT(double DBC_WGT) {
		this.DBC_WGT = DBC_WGT;
	}

	/**
	 * Quantities, pieces and weights are doubles, so fractional values are kept and sums of them
	 * are subject to floating-point rounding.
	 */
	public double getDBC_QTY() {
		return DBC_QTY;
	}

	public void setDBC_QTY(double DBC_QTY) {
		this.DBC_QTY = DBC_QTY;
	}

	public String getBSD_PRODUCT_TEXT() {
		return BSD_PRODUCT_TEXT;
	}

	public void setBSD_PRODUCT_TEXT(String BSD_PRODUCT_TEXT) {
		this.BSD_PRODUCT_TEXT = BSD_PRODUCT_TEXT;
	}

	public String getBSD_PRODUCT_CODE_TEXT() {
		return BSD_PRODUCT_CODE_TEXT;
	}

	public void setBSD_PRODUCT_CODE_TEXT(String BSD_PRODUCT_CODE_TEXT) {
		this.BSD_PRODUCT_CODE_TEXT = BSD_PRODUCT_CODE_TEXT;
	}

	public int getDBC_PRODUCT() {
		return DBC_PRODUCT;
	}

	public void setDBC_PRODUCT(int DBC_PRODUCT) {
		this.DBC_PRODUCT = DBC_PRODUCT;
	}

	/**
	 * BCM_CHECKED is a plain int, not a boolean, so any int value can be stored.
	 */
	public int getBCM_CHECKED() {
		return BCM_CHECKED;
	}

	public void setBCM_CHECKED(int BCM_CHECKED) {
		this.BCM_CHECKED = BCM_CHECKED;
	}

	public int getDBC_PK() {
		return DBC_PK;
	}

	public void setDBC_PK(int DBC_PK) {
		this.DBC_PK = DBC_PK;
	}

	public String getBCH_NO() {
		return BCH_NO;
	}

	public void setBCH_NO(String BCH_NO) {
		this.BCH_NO = BCH_NO;
	}

	public double getBSD_TOTAL_WT() {
		return BSD_TOTAL_WT;
	}

	public void setBSD_TOTAL_WT(double BSD_TOTAL_WT) {
		this.BSD_TOTAL_WT = BSD_TOTAL_WT;
	}

	public double getDBC_ISSUED_PCS() {
		return DBC_ISSUED_PCS;
	}

	public void setDBC_ISSUED_PCS(double DBC_ISSUED_PCS) {
		this.DBC_ISSUED_PCS = DBC_ISSUED_PCS;
	}

	/**
	 * The batch date is held as a String with no parsing.
	 */
	public String getBCH_DATE() {
		return BCH_DATE;
	}

	public void setBCH_DATE(String BCH_DATE) {
		this.BCH_DATE = BCH_DATE;
	}

	public double getBSD_USED_WT() {
		return BSD_USED_WT;
	}

	public void setBSD_USED_WT(double BSD_USED_WT) {
		this.BSD_USED_WT = BSD_USED_WT;
	}

	public String getDBC_DEPT_FROM_TEXT() {
		return DBC_DEPT_FROM_TEXT;
	}

	public void setDBC_DEPT_FROM_TEXT(String DBC_DEPT_FROM_TEXT) {
		this.DBC_DEPT_FROM_TEXT = DBC_DEPT_FROM_TEXT;
	}

	public String getDBC_DEPT_FROM_CODE_TEXT() {
		return DBC_DEPT_FROM_CODE_TEXT;
	}

	public void setDBC_DEPT_FROM_CODE_TEXT(String DBC_DEPT_FROM_CODE_TEXT) {
		this.DBC_DEPT_FROM_CODE_TEXT = DBC_DEPT_FROM_CODE_TEXT;
	}

	public String getDBC_DEPT_FROM() {
		return DBC_DEPT_FROM;
	}

	public void setDBC_DEPT_FROM(String DBC_DEPT_FROM) {
		this.DBC_DEPT_FROM = DBC_DEPT_FROM;
	}

	public String getITM_GRADE() {
		return ITM_GRADE;
	}

	public void setITM_GRADE(String ITM_GRADE) {
		this.ITM_GRADE = ITM_GRADE;
	}

	/**
	 * Because these fields are public, a write through the field skips the setter. The setters do
	 * nothing beyond assigning, so both routes give the same result.
	 */
	public int BCM_CHECKED;
	public int DBC_PK;
	public int DBC_BIN_CARD;
	public String BCH_NO;
	public double BSD_TOTAL_WT;
	public double DBC_ISSUED_PCS;
	public String DBC_DEPT_FROM;
	public String DBC_DEPT_FROM_CODE_TEXT;
	public String ITM_GRADE;
	public String BCH_DATE;
	public double BSD_USED_WT;
	public String DBC_DEPT_FROM_TEXT;
	public String BSD_PRODUCT_CODE_TEXT;
	public String BSD_PRODUCT_TEXT;
	public double DBC_QTY;
	public double DBC_WGT;
	public double DBC_AVG_GLOVE_WT;
	public int DBC_PRODUCT;

}
