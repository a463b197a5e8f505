/*
 * Holds seventeen String fields, each with a plain getter and setter that stores or returns the
 * reference unchanged. No method validates, converts or derives anything, so every value arrives
 * and leaves exactly as the caller supplied it, including null. The fields have no access
 * modifier, so other classes in com.ralvatro.gerp.model can also read and write them directly
 * without the accessors. toString is the only method that reads all the fields together.
 */
package com.ralvatro.gerp.model;

public class BincardTemplateData {
	/**
	 * Every field starts as null. Because each one is a String, values whose names end in COUNT or
	 * NO get no numeric or format check here, and a caller doing arithmetic on them must parse
	 * them first.
	 */
	String BCT_COMP_BATCH_TEXT,ROW_NO,BCT_PRODUCT_CODE,BCT_TOP_UP_BATCH_TEXT;
	String BCT_PRODUCT_TEXT,LAST_CRTD_BIN_CARD,BCT_PRODUCT_SIZE_TEXT , BCT_PRODUCT_SIDE_TEXT, BCT_LINE_TEXT,LNE_BATCH_NO,BCT_TOP_UP_BATCH,BCT_PK;
	String BCT_BIN_DATE_COUNT,BCT_BIN_TOT_COUNT,NEXT_BCH_NO,BCT_COMP_BATCH2,BCT_COMP_BATCH_TEXT2;
	
	public String getBCT_COMP_BATCH_TEXT() {
		return BCT_COMP_BATCH_TEXT;
	}
	public void setBCT_COMP_BATCH_TEXT(String bCT_COMP_BATCH_TEXT) {
		BCT_COMP_BATCH_TEXT = bCT_COMP_BATCH_TEXT;
	}
	
	public String getBCT_PRODUCT_SIDE_TEXT() {
		return BCT_PRODUCT_SIDE_TEXT;
	}
	public void setBCT_PRODUCT_SIDE_TEXT(String bCT_PRODUCT_SIDE_TEXT) {
		BCT_PRODUCT_SIDE_TEXT = bCT_PRODUCT_SIDE_TEXT;
	}

	public String getROW_NO() {
		return ROW_NO;
	}
	public void setROW_NO(String rOW_NO) {
		ROW_NO = rOW_NO;
	}

	
	public String getBCT_PRODUCT_CODE() {
		return BCT_PRODUCT_CODE;
	}
	public void setBCT_PRODUCT_CODE(String bCT_PRODUCT_CODE) {
		BCT_PRODUCT_CODE = bCT_PRODUCT_CODE;
	}

	
	public String getBCT_TOP_UP_BATCH_TEXT() {
		return BCT_TOP_UP_BATCH_TEXT;
	}
	public void setBCT_TOP_UP_BATCH_TEXT(String bCT_TOP_UP_BATCH_TEXT) {
		BCT_TOP_UP_BATCH_TEXT = bCT_TOP_UP_BATCH_TEXT;
	}
	
	
	public String getBCT_PRODUCT_TEXT() {
		return BCT_PRODUCT_TEXT;
	}
	public void setBCT_PRODUCT_TEXT(String bCT_PRODUCT_TEXT) {
		BCT_PRODUCT_TEXT = bCT_PRODUCT_TEXT;
	}
	
	
	public String getLAST_CRTD_BIN_CARD() {
		return LAST_CRTD_BIN_CARD;
	}
	/**
	 * From here on, setters take a parameter with the field's exact name, so the this. prefix is
	 * required; without it the parameter would be assigned to itself and the field would stay
	 * unchanged.
	 */
	public void setLAST_CRTD_BIN_CARD(String LAST_CRTD_BIN_CARD) {
		this.LAST_CRTD_BIN_CARD = LAST_CRTD_BIN_CARD;
	}
	public String getBCT_PRODUCT_SIZE_TEXT() {
		return BCT_PRODUCT_SIZE_TEXT;
	}
	public void setBCT_PRODUCT_SIZE_TEXT(String bCT_PRODUCT_SIZE_TEXT) {
		BCT_PRODUCT_SIZE_TEXT = bCT_PRODUCT_SIZE_TEXT;
	}
	public String getBCT_LINE_TEXT() {
		return BCT_LINE_TEXT;
	}
	public void setBCT_LINE_TEXT(String BCT_LINE_TEXT) {
		this.BCT_LINE_TEXT = BCT_LINE_TEXT;
	}
	public String getLNE_BATCH_NO() {
		return LNE_BATCH_NO;
	}
	public void setLNE_BATCH_NO(String LNE_BATCH_NO) {
		this.LNE_BATCH_NO = LNE_BATCH_NO;
	}
	public String getBCT_TOP_UP_BATCH() {
		return BCT_TOP_UP_BATCH;
	}
	public void setBCT_TOP_UP_BATCH(String BCT_TOP_UP_BATCH) {
		this.BCT_TOP_UP_BATCH = BCT_TOP_UP_BATCH;
	}
	public String getBCT_PK() {
		return BCT_PK;
	}
	public void setBCT_PK(String BCT_PK) {
		this.BCT_PK = BCT_PK;
	}
	public String getBCT_BIN_DATE_COUNT() {
		return BCT_BIN_DATE_COUNT;
	}
	public void setBCT_BIN_DATE_COUNT(String BCT_BIN_DATE_COUNT) {
		this.BCT_BIN_DATE_COUNT = BCT_BIN_DATE_COUNT;
	}
	public String getBCT_BIN_TOT_COUNT() {
		return BCT_BIN_TOT_COUNT;
	}
	@Override
	public String toString() {
		// Builds a one-line dump of all seventeen fields in declaration order, each in single
		// quotes; an unset field prints as 'null' because string concatenation renders a null
		// reference as the text null.
		return "BincardTemplateData{" +
				"BCT_COMP_BATCH_TEXT='" + BCT_COMP_BATCH_TEXT + '\'' +
				", ROW_NO='" + ROW_NO + '\'' +
				", BCT_PRODUCT_CODE='" + BCT_PRODUCT_CODE + '\'' +
				", BCT_TOP_UP_BATCH_TEXT='" + BCT_TOP_UP_BATCH_TEXT + '\'' +
				", BCT_PRODUCT_TEXT='" + BCT_PRODUCT_TEXT + '\'' +
				", LAST_CRTD_BIN_CARD='" + LAST_CRTD_BIN_CARD + '\'' +
				", BCT_PRODUCT_SIZE_TEXT='" + BCT_PRODUCT_SIZE_TEXT + '\'' +
				", BCT_PRODUCT_SIDE_TEXT='" + BCT_PRODUCT_SIDE_TEXT + '\'' +
				", BCT_LINE_TEXT='" + BCT_LINE_TEXT + '\'' +
				", LNE_BATCH_NO='" + LNE_BATCH_NO + '\'' +
				", BCT_TOP_UP_BATCH='" + BCT_TOP_UP_BATCH + '\'' +
				", BCT_PK='" + BCT_PK + '\'' +
				", BCT_BIN_DATE_COUNT='" + BCT_BIN_DATE_COUNT + '\'' +
				", BCT_BIN_TOT_COUNT='" + BCT_BIN_TOT_COUNT + '\'' +
				", NEXT_BCH_NO='" + NEXT_BCH_NO + '\'' +
				", BCT_COMP_BATCH2='" + BCT_COMP_BATCH2 + '\'' +
				", BCT_COMP_BATCH_TEXT2='" + BCT_COMP_BATCH_TEXT2 + '\'' +
				'}';
	}

	/**
	 * This setter sits after toString but pairs with getBCT_BIN_TOT_COUNT; like every setter here,
	 * it accepts any string, including null or an empty one.
	 */
	public void setBCT_BIN_TOT_COUNT(String BCT_BIN_TOT_COUNT) {
		this.BCT_BIN_TOT_COUNT = BCT_BIN_TOT_COUNT;
	}


	public String getNEXT_BCH_NO() {
		return NEXT_BCH_NO;
	}

	public void setNEXT_BCH_NO(String NEXT_BCH_NO) {
		this.NEXT_BCH_NO = NEXT_BCH_NO;
	}
	public String getBCT_COMP_BATCH2() {
		return BCT_COMP_BATCH2;
	}

	public void setBCT_COMP_BATCH2(String BCT_COMP_BATCH2) {
		this.BCT_COMP_BATCH2 = BCT_COMP_BATCH2;
	}

	public String getBCT_COMP_BATCH_TEXT2() {
		return BCT_COMP_BATCH_TEXT2;
	}

	public void setBCT_COMP_BATCH_TEXT2(String BCT_COMP_BATCH_TEXT2) {
		this.BCT_COMP_BATCH_TEXT2 = BCT_COMP_BATCH_TEXT2;
	}
    	
}
