package com.ralvatro.gerp.model;

public class BasketDtlsData {
	
	/**
	 * These int fields default to 0 until set, so an unset key or flag reads as 0.
	 */
	public int BBD_PK,BBD_SHIFT,BBD_USED,BBD_ACTIVE;
	/**
	 * BBD_PCS is a double like the weights, so a count of 5 is held and printed as 5.0.
	 */
	public double BBD_WEIGHT,BBD_PCS,BBD_WT_LAST;
	public String BBD_NO,BBD_CARD_NO,BBD_DATE_TIME,BBD_END_TIME,BBD_SHIFT_TEXT,BBD_SHIFT_CODE_TEXT;
	public String BBD_LINE_SIDE,BBD_LINE_SIDE_TEXT,BBD_STRIPPER,LAST_MOD_DT,BBD_SHIFT_GROUP,BBD_SHIFT_GROUP_TEXT;

	
	
	
	@Override
	public String toString() {
		// Builds the text by concatenation in its own field order, which differs from the
		// declaration order. Strings are wrapped in single quotes and numbers are not. A null
		// string prints as 'null' inside the quotes, and a quote inside a value is printed as is.
		// For example, with BBD_PK 3, BBD_NO "B1" and BBD_WEIGHT 12.5, the text begins
		// BasketDtlsData{BBD_PK=3, BBD_NO='B1', and later contains BBD_WEIGHT=12.5.
		return "BasketDtlsData{" +
				"BBD_PK=" + BBD_PK +
				", BBD_NO='" + BBD_NO + '\'' +
				", BBD_CARD_NO='" + BBD_CARD_NO + '\'' +
				", BBD_DATE_TIME='" + BBD_DATE_TIME + '\'' +
				", BBD_END_TIME='" + BBD_END_TIME + '\'' +
				", BBD_SHIFT=" + BBD_SHIFT +
				", BBD_SHIFT_TEXT='" + BBD_SHIFT_TEXT + '\'' +
				", BBD_SHIFT_CODE_TEXT='" + BBD_SHIFT_CODE_TEXT + '\'' +
				", BBD_WEIGHT=" + BBD_WEIGHT +
				", BBD_PCS=" + BBD_PCS +
				", BBD_LINE_SIDE='" + BBD_LINE_SIDE + '\'' +
				", BBD_LINE_SIDE_TEXT='" + BBD_LINE_SIDE_TEXT + '\'' +
				", BBD_STRIPPER='" + BBD_STRIPPER + '\'' +
				", LAST_MOD_DT='" + LAST_MOD_DT + '\'' +
				", BBD_SHIFT_GROUP='" + BBD_SHIFT_GROUP + '\'' +
				", BBD_SHIFT_GROUP_TEXT='" + BBD_SHIFT_GROUP_TEXT + '\'' +
				", BBD_ACTIVE=" + BBD_ACTIVE +
				", BBD_WT_LAST=" + BBD_WT_LAST +
				", BBD_USED=" + BBD_USED +
				'}';
	}

	/**
	 * These accessors sit apart from the others but do the same plain read and write of BBD_USED,
	 * which toString prints last.
	 */
	public int getBBD_USED() {
		return BBD_USED;
	}

	public void setBBD_USED(int bBD_USED) {
		BBD_USED = bBD_USED;
	}

	public int getBBD_PK() {
		return BBD_PK;
	}
	public void setBBD_PK(int bBD_PK) {
		BBD_PK = bBD_PK;
	}
	public String getBBD_NO() {
		return BBD_NO;
	}
	public void setBBD_NO(String bBD_NO) {
		BBD_NO = bBD_NO;
	}
	public String getBBD_CARD_NO() {
		return BBD_CARD_NO;
	}
	public void setBBD_CARD_NO(String bBD_CARD_NO) {
		BBD_CARD_NO = bBD_CARD_NO;
	}
	public String getBBD_DATE_TIME() {
		return BBD_DATE_TIME;
	}
	public void setBBD_DATE_TIME(String bBD_DATE_TIME) {
		BBD_DATE_TIME = bBD_DATE_TIME;
	}
	public String getBBD_END_TIME() {
		return BBD_END_TIME;
	}
	public void setBBD_END_TIME(String bBD_END_TIME) {
		BBD_END_TIME = bBD_END_TIME;
	}
	public int getBBD_SHIFT() {
		return BBD_SHIFT;
	}
	public void setBBD_SHIFT(int bBD_SHIFT) {
		BBD_SHIFT = bBD_SHIFT;
	}
	public String getBBD_SHIFT_TEXT() {
		return BBD_SHIFT_TEXT;
	}
	public void setBBD_SHIFT_TEXT(String bBD_SHIFT_TEXT) {
		BBD_SHIFT_TEXT = bBD_SHIFT_TEXT;
	}
	
	
	public String getBBD_SHIFT_CODE_TEXT() {
		return BBD_SHIFT_CODE_TEXT;
	}

	public void setBBD_SHIFT_CODE_TEXT(String bBD_SHIFT_CODE_TEXT) {
		BBD_SHIFT_CODE_TEXT = bBD_SHIFT_CODE_TEXT;
	}

	public double getBBD_WEIGHT() {
		return BBD_WEIGHT;
	}
	public void setBBD_WEIGHT(double bBD_WEIGHT) {
		BBD_WEIGHT = bBD_WEIGHT;
	}
	public double getBBD_PCS() {
		return BBD_PCS;
	}
	public void setBBD_PCS(double bBD_PCS) {
		BBD_PCS = bBD_PCS;
	}
	public String getBBD_LINE_SIDE() {
		return BBD_LINE_SIDE;
	}
	public void setBBD_LINE_SIDE(String bBD_LINE_SIDE) {
		BBD_LINE_SIDE = bBD_LINE_SIDE;
	}
	public String getBBD_LINE_SIDE_TEXT() {
		return BBD_LINE_SIDE_TEXT;
	}
	public void setBBD_LINE_SIDE_TEXT(String bBD_LINE_SIDE_TEXT) {
		BBD_LINE_SIDE_TEXT = bBD_LINE_SIDE_TEXT;
	}
	public String getBBD_STRIPPER() {
		return BBD_STRIPPER;
	}
	public void setBBD_STRIPPER(String bBD_STRIPPER) {
		BBD_STRIPPER = bBD_STRIPPER;
	}
	public String getLAST_MOD_DT() {
		return LAST_MOD_DT;
	}
	public void setLAST_MOD_DT(String lAST_MOD_DT) {
		LAST_MOD_DT = lAST_MOD_DT;
	}
	public String getBBD_SHIFT_GROUP() {
		return BBD_SHIFT_GROUP;
	}
	public void setBBD_SHIFT_GROUP(String bBD_SHIFT_GROUP) {
		BBD_SHIFT_GROUP = bBD_SHIFT_GROUP;
	}
	public String getBBD_SHIFT_GROUP_TEXT() {
		return BBD_SHIFT_GROUP_TEXT;
	}
	public void setBBD_SHIFT_GROUP_TEXT(String bBD_SHIFT_GROUP_TEXT) {
		BBD_SHIFT_GROUP_TEXT = bBD_SHIFT_GROUP_TEXT;
	}
	public int getBBD_ACTIVE() {
		return BBD_ACTIVE;
	}
	public void setBBD_ACTIVE(int bBD_ACTIVE) {
		BBD_ACTIVE = bBD_ACTIVE;
	}
	/**
	 * BBD_WT_LAST is kept separate from BBD_WEIGHT, and neither setter changes the other field.
	 */
	public double getBBD_WT_LAST() {
		return BBD_WT_LAST;
	}
	public void setBBD_WT_LAST(double bBD_WT_LAST) {
		BBD_WT_LAST = bBD_WT_LAST;
	}
	

	
}
