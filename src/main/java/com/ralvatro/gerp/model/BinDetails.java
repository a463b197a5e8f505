/*
 * Holds one detail record as fourteen String fields, each public and each also reachable through a
 * getter and setter pair that reads or writes the field unchanged. No field is converted,
 * validated or defaulted. Every value, including numeric-looking ones such as BID_TOTAL_WT and
 * BID_TOTAL_PCS, therefore stays as text and is null until something assigns it.
 */
package com.ralvatro.gerp.model;

public class BinDetails {

	/**
	 * The fields are public, so code may read or write them without the accessors; a direct
	 * assignment and a setter call have the same effect.
	 */
	public String BID_SL_NO,BID_PK,BID_BIN_CARD,BID_PRODUCT,BID_PRODUCT_NAME,BID_PRODUCT_CODE;
	
	/**
	 * These are Strings, so turning BID_AVG_GLOVE_WT, BID_TOTAL_WT or BID_TOTAL_PCS into numbers,
	 * and handling null or non-numeric text, is left to whoever reads them.
	 */
	public String BID_AVG_GLOVE_WT,BID_TOTAL_WT,BID_TOTAL_PCS,BID_DEPT_TO_LOC,BID_DEPT_TO_LOC_TEXT,BID_DEPT_FROM_LOC,BID_TRX_MODE,BID_BIN_CARD_NO;

	public String getBID_TRX_MODE() {
		return BID_TRX_MODE;
	}

	public void setBID_TRX_MODE(String bID_TRX_MODE) {
		BID_TRX_MODE = bID_TRX_MODE;
	}

	public String getBID_SL_NO() {
		return BID_SL_NO;
	}

	public String getBID_BIN_CARD_NO() {
		return BID_BIN_CARD_NO;
	}

	public void setBID_BIN_CARD_NO(String bID_BIN_CARD_NO) {
		BID_BIN_CARD_NO = bID_BIN_CARD_NO;
	}

	public void setBID_SL_NO(String bID_SL_NO) {
		BID_SL_NO = bID_SL_NO;
	}

	public String getBID_PRODUCT_NAME() {
		return BID_PRODUCT_NAME;
	}

	public void setBID_PRODUCT_NAME(String bID_PRODUCT_NAME) {
		BID_PRODUCT_NAME = bID_PRODUCT_NAME;
	}

	public String getBID_PRODUCT_CODE() {
		return BID_PRODUCT_CODE;
	}

	public void setBID_PRODUCT_CODE(String bID_PRODUCT_CODE) {
		BID_PRODUCT_CODE = bID_PRODUCT_CODE;
	}

	/**
	 * BID_DEPT_TO_LOC_TEXT is a separate field from BID_DEPT_TO_LOC, and setting one never updates
	 * the other, so callers must keep the pair consistent themselves.
	 */
	public String getBID_DEPT_TO_LOC_TEXT() {
		return BID_DEPT_TO_LOC_TEXT;
	}

	public void setBID_DEPT_TO_LOC_TEXT(String bID_DEPT_TO_LOC_TEXT) {
		BID_DEPT_TO_LOC_TEXT = bID_DEPT_TO_LOC_TEXT;
	}

	public String getBID_PK() {
		return BID_PK;
	}

	public void setBID_PK(String bID_PK) {
		BID_PK = bID_PK;
	}

	public String getBID_BIN_CARD() {
		return BID_BIN_CARD;
	}

	public void setBID_BIN_CARD(String bID_BIN_CARD) {
		BID_BIN_CARD = bID_BIN_CARD;
	}

	public String getBID_PRODUCT() {
		return BID_PRODUCT;
	}

	public void setBID_PRODUCT(String bID_PRODUCT) {
		BID_PRODUCT = bID_PRODUCT;
	}

	public String getBID_TOTAL_WT() {
		return BID_TOTAL_WT;
	}

	public void setBID_TOTAL_WT(String bID_TOTAL_WT) {
		BID_TOTAL_WT = bID_TOTAL_WT;
	}

	public String getBID_TOTAL_PCS() {
		return BID_TOTAL_PCS;
	}

	public void setBID_TOTAL_PCS(String bID_TOTAL_PCS) {
		BID_TOTAL_PCS = bID_TOTAL_PCS;
	}

	public String getBID_AVG_GLOVE_WT() {
		return BID_AVG_GLOVE_WT;
	}

	public void setBID_AVG_GLOVE_WT(String bID_AVG_GLOVE_WT) {
		BID_AVG_GLOVE_WT = bID_AVG_GLOVE_WT;
	}

	public String getBID_DEPT_TO_LOC() {
		return BID_DEPT_TO_LOC;
	}

	public void setBID_DEPT_TO_LOC(String bID_DEPT_TO_LOC) {
		BID_DEPT_TO_LOC = bID_DEPT_TO_LOC;
	}

	public String getBID_DEPT_FROM_LOC() {
		return BID_DEPT_FROM_LOC;
	}

	/**
	 * Accepts null or empty text as given; nothing here compares BID_DEPT_FROM_LOC with
	 * BID_DEPT_TO_LOC.
	 */
	public void setBID_DEPT_FROM_LOC(String bID_DEPT_FROM_LOC) {
		BID_DEPT_FROM_LOC = bID_DEPT_FROM_LOC;
	}
}
