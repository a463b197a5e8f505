/*
 * Holds nine public fields, four int and five String, each with a getter and setter that only
 * assign or return the value. Callers may therefore use either the field or the accessor and get
 * the same result.
 */
package com.ralvatro.gerp.model;

public class CheckListDtlsData {
	public int CDL_PK;
	public int CDL_SL_NO;
	/**
	 * Nothing in this class ties CDL_VALUE_TYPE to CDL_VALUE_TYPE_TEXT; each setter writes only
	 * its own field, so whoever fills the object must keep the pair consistent.
	 */
	public int CDL_VALUE_TYPE;
	public String CDL_CHECK_LIST_DTL;
	public String CDL_NAME;
	public String CDL_VALUE_TYPE_TEXT;
	public String CDL_VALUE;
	public String CDL_DESC;
	/**
	 * CDL_SEQUENCE_NO and CDL_SL_NO are separate ints, and both default to 0 when unset.
	 */
	public int CDL_SEQUENCE_NO;
	
	public int getCDL_SEQUENCE_NO() {
		return CDL_SEQUENCE_NO;
	}
	public void setCDL_SEQUENCE_NO(int cDL_SEQUENCE_NO) {
		CDL_SEQUENCE_NO = cDL_SEQUENCE_NO;
	}
	public int getCDL_PK() {
		return CDL_PK;
	}
	public void setCDL_PK(int cDL_PK) {
		CDL_PK = cDL_PK;
	}
	public String getCDL_CHECK_LIST_DTL() {
		return CDL_CHECK_LIST_DTL;
	}
	public void setCDL_CHECK_LIST_DTL(String cDL_CHECK_LIST_DTL) {
		CDL_CHECK_LIST_DTL = cDL_CHECK_LIST_DTL;
	}
	public String getCDL_NAME() {
		return CDL_NAME;
	}
	public void setCDL_NAME(String cDL_NAME) {
		CDL_NAME = cDL_NAME;
	}
	public String getCDL_VALUE() {
		return CDL_VALUE;
	}
	public void setCDL_VALUE(String cDL_VALUE) {
		CDL_VALUE = cDL_VALUE;
	}
	public String getCDL_DESC() {
		return CDL_DESC;
	}
	public void setCDL_DESC(String cDL_DESC) {
		CDL_DESC = cDL_DESC;
	}
	public int getCDL_SL_NO() {
		return CDL_SL_NO;
	}
	public void setCDL_SL_NO(int cDL_SL_NO) {
		CDL_SL_NO = cDL_SL_NO;
	}
	public int getCDL_VALUE_TYPE() {
		return CDL_VALUE_TYPE;
	}
	public void setCDL_VALUE_TYPE(int cDL_VALUE_TYPE) {
		CDL_VALUE_TYPE = cDL_VALUE_TYPE;
	}
	public String getCDL_VALUE_TYPE_TEXT() {
		return CDL_VALUE_TYPE_TEXT;
	}
	public void setCDL_VALUE_TYPE_TEXT(String cDL_VALUE_TYPE_TEXT) {
		CDL_VALUE_TYPE_TEXT = cDL_VALUE_TYPE_TEXT;
	}
	
	

}
