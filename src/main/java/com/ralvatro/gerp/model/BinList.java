/*
 * Holds one row of eight String and eleven int fields, all public and each with a getter and
 * setter that pass values through unchanged. Unlike the other two classes, most values here are
 * int. Those default to 0 and can never be null, so a stored 0 cannot be told apart from a value
 * that was never set.
 */
package com.ralvatro.gerp.model;

public class BinList{
	
	/**
	 * BDT_QTY and BDT_BASKET_COUNT are text while the other counts are int, so they need parsing
	 * before any arithmetic and may be null.
	 */
	public String BDT_BIN_CARD_TEXT,BDT_PRODUCT_TEXT,BDT_QTY,BDT_DEPT_LOC_TEXT,BDT_PRODUCT,BDT_UOM,BDT_BASKET_COUNT,BDT_DEPT_LOC;

	/**
	 * BDT_IS_SYSTEM, BDT_IS_PHYSICAL and BDT_IS_EXIST are int rather than boolean, and nothing
	 * here restricts them to 0 or 1, so any int is stored as given.
	 */
	public int BDT_PK,BDT_BIN_CARD,BDT_IS_SYSTEM,BDT_IS_PHYSICAL,BDT_IS_EXIST,ROW_NO,TOTAL_ROW_COUNT,BDT_TOTAL_COUNT,BDT_ADD_COUNT,BDT_DELETE_COUNT,BDT_SYSTEM_COUNT;

	public int getBDT_PK() {
		return BDT_PK;
	}

	public void setBDT_PK(int bDT_PK) {
		BDT_PK = bDT_PK;
	}

	/**
	 * BDT_BIN_CARD is an int and BDT_BIN_CARD_TEXT is a String; setting one leaves the other
	 * unchanged, so callers keep them in step.
	 */
	public int getBDT_BIN_CARD() {
		return BDT_BIN_CARD;
	}

	public void setBDT_BIN_CARD(int bDT_BIN_CARD) {
		BDT_BIN_CARD = bDT_BIN_CARD;
	}

	public String getBDT_BIN_CARD_TEXT() {
		return BDT_BIN_CARD_TEXT;
	}

	/**
	 * The parameter bDT_BIN_CARD_NO is stored into BDT_BIN_CARD_TEXT.
	 */
	public void setBDT_BIN_CARD_TEXT(String bDT_BIN_CARD_NO) {
		BDT_BIN_CARD_TEXT = bDT_BIN_CARD_NO;
	}

	public String getBDT_PRODUCT_TEXT() {
		return BDT_PRODUCT_TEXT;
	}

	public void setBDT_PRODUCT_TEXT(String bDT_PRODUCT_TEXT) {
		BDT_PRODUCT_TEXT = bDT_PRODUCT_TEXT;
	}

	public String getBDT_QTY() {
		return BDT_QTY;
	}

	public void setBDT_QTY(String bDT_QTY) {
		BDT_QTY = bDT_QTY;
	}

	public String getBDT_DEPT_LOC_TEXT() {
		return BDT_DEPT_LOC_TEXT;
	}

	public void setBDT_DEPT_LOC_TEXT(String bDT_DEPT_LOC_TEXT) {
		BDT_DEPT_LOC_TEXT = bDT_DEPT_LOC_TEXT;
	}

	public int getBDT_IS_SYSTEM() {
		return BDT_IS_SYSTEM;
	}

	public void setBDT_IS_SYSTEM(int bDT_IS_SYSTEM) {
		BDT_IS_SYSTEM = bDT_IS_SYSTEM;
	}

	public int getBDT_IS_PHYSICAL() {
		return BDT_IS_PHYSICAL;
	}

	public void setBDT_IS_PHYSICAL(int bDT_IS_PHYSICAL) {
		BDT_IS_PHYSICAL = bDT_IS_PHYSICAL;
	}

	public String getBDT_PRODUCT() {
		return BDT_PRODUCT;
	}

	public void setBDT_PRODUCT(String bDT_PRODUCT) {
		BDT_PRODUCT = bDT_PRODUCT;
	}

	public String getBDT_UOM() {
		return BDT_UOM;
	}

	public void setBDT_UOM(String bDT_UOM) {
		BDT_UOM = bDT_UOM;
	}

	public String getBDT_BASKET_COUNT() {
		return BDT_BASKET_COUNT;
	}

	public void setBDT_BASKET_COUNT(String bDT_BASKET_COUNT) {
		BDT_BASKET_COUNT = bDT_BASKET_COUNT;
	}

	public String getBDT_DEPT_LOC() {
		return BDT_DEPT_LOC;
	}

	public void setBDT_DEPT_LOC(String bDT_DEPT_LOC) {
		BDT_DEPT_LOC = bDT_DEPT_LOC;
	}

	public int getBDT_IS_EXIST() {
		return BDT_IS_EXIST;
	}

	public void setBDT_IS_EXIST(int bDT_IS_EXIST) {
		BDT_IS_EXIST = bDT_IS_EXIST;
	}

	public int getROW_NO() {
		return ROW_NO;
	}

	public void setROW_NO(int rOW_NO) {
		ROW_NO = rOW_NO;
	}

	/**
	 * ROW_NO and TOTAL_ROW_COUNT are independent; nothing here checks that ROW_NO stays at or
	 * below TOTAL_ROW_COUNT.
	 */
	public int getTOTAL_ROW_COUNT() {
		return TOTAL_ROW_COUNT;
	}

	public void setTOTAL_ROW_COUNT(int tOTAL_ROW_COUNT) {
		TOTAL_ROW_COUNT = tOTAL_ROW_COUNT;
	}

	/**
	 * BDT_TOTAL_COUNT is not derived from BDT_ADD_COUNT, BDT_DELETE_COUNT or BDT_SYSTEM_COUNT.
	 * Each is set on its own, so a total of 10 with counts of 3, 2 and 4 is stored as it stands.
	 */
	public int getBDT_TOTAL_COUNT() {
		return BDT_TOTAL_COUNT;
	}

	public void setBDT_TOTAL_COUNT(int bDT_TOTAL_COUNT) {
		BDT_TOTAL_COUNT = bDT_TOTAL_COUNT;
	}

	public int getBDT_ADD_COUNT() {
		return BDT_ADD_COUNT;
	}

	public void setBDT_ADD_COUNT(int bDT_ADD_COUNT) {
		BDT_ADD_COUNT = bDT_ADD_COUNT;
	}

	public int getBDT_DELETE_COUNT() {
		return BDT_DELETE_COUNT;
	}

	public void setBDT_DELETE_COUNT(int bDT_DELETE_COUNT) {
		BDT_DELETE_COUNT = bDT_DELETE_COUNT;
	}

	public int getBDT_SYSTEM_COUNT() {
		return BDT_SYSTEM_COUNT;
	}

	/**
	 * Negative values are accepted as well, since no setter in this class checks ranges.
	 */
	public void setBDT_SYSTEM_COUNT(int bDT_SYSTEM_COUNT) {
		BDT_SYSTEM_COUNT = bDT_SYSTEM_COUNT;
	}

}
