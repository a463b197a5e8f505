/*
 * Holds one record as public fields with a get/set pair for most of them, and has no logic,
 * validation or derived values. Reading a field directly and calling its getter give the same
 * value. Setting a field directly and calling its setter change the same value. Numeric fields
 * start at 0, and String and List fields start at null until something assigns them. Two lists
 * attach child rows of TumblingTempDtlsData and CheckListDtlsData to the record.
 */
package com.ralvatro.gerp.model;

import java.util.List;

/**
 * There is no declared constructor, so a record is built with the implicit no-argument one and
 * filled in field by field afterwards.
 */
public class TumblingDataList {
	/**
	 * Key-like fields are plain ints, so an unset key reads as 0 and nothing here tells it apart
	 * from an assigned 0.
	 */
	public int BTB_PK;
	public int BCH_PK;
	/**
	 * Start and end times are kept as text with no parsing, so an end earlier than the start, or
	 * an unreadable time, is stored as given.
	 */
	public String BTB_START_TIME;
	public String BTB_END_TIME;
	/**
	 * The oven temperature is a String rather than a number, so no range or format is enforced on
	 * it.
	 */
	public String BTB_OVEN_TEMP;
	public int ACTIVE;
	public int USER_PK;
	public int BIZUNIT;
	public String LAST_MOD_DT;
	public String BTB_MACHINE; 
	public int BTB_TUMBLER;
	public int BTB_STRIPPER;
	public int BTB_ITERATION;
	public String BTB_SHIFT_GROUP;
	/**
	 * This block reuses the field names of WorkflowData and adds WKF_TRX_FLAG; nothing in either
	 * class copies values between them.
	 */
	public int WKF_APPLICATION;
	public int WKF_TRX_FLAG;
	public int WKF_PROCESS;
	public int WKF_REFERENCE;
	public int WKF_TASK;
	public int WKF_TASK_ACTION;
	public String WKF_COMMENTS;
	public int BTB_SHIFT;
	public String BTB_SLOT_NO;
	public String BTB_CHECK_LIST_HDR;
	public String BTB_MAX_TEMP_DURATION;
	public int BTB_MAX_TEMP_COUNT;
	/**
	 * Weights are doubles and piece counts are ints, but no arithmetic links them here:
	 * BTB_TOTAL_NET_WT and BTB_AVG_GLOVE_WT are stored as given, not computed from the total
	 * weight or piece counts.
	 */
	public double BTB_TOTAL_WT;
	public double BTB_AVG_GLOVE_WT;
	public int BTB_TOTAL_PCS;
	/**
	 * The field name, getter and setter all share the spelling BTB_SAPLE_PCS, so a rename has to
	 * change all three together.
	 */
	public int BTB_SAPLE_PCS;
	public double BTB_TOTAL_NET_WT;
	public String BTB_DONE_BY_TEXT;
	public int BBD_IS_IN_MULTI_DEP;
	/**
	 * Both lists are null until set, so code that iterates them must check for null first.
	 */
	public List<TumblingTempDtlsData> TumblingTempDetailsBOList;
	public List<CheckListDtlsData> CheckListDtlsList;
	
	
	
	/**
	 * The accessors follow a different order from the fields: the WKF_ and BTB_SHIFT pairs come
	 * after BBD_IS_IN_MULTI_DEP. Each getter returns its field unchanged, and each setter
	 * overwrites it without any check.
	 */
	public int getBTB_PK() {
		return BTB_PK;
	}
	public void setBTB_PK(int bTB_PK) {
		BTB_PK = bTB_PK;
	}
	public int getBCH_PK() {
		return BCH_PK;
	}
	public void setBCH_PK(int bCH_PK) {
		BCH_PK = bCH_PK;
	}
	public String getBTB_START_TIME() {
		return BTB_START_TIME;
	}
	public void setBTB_START_TIME(String bTB_START_TIME) {
		BTB_START_TIME = bTB_START_TIME;
	}
	public String getBTB_END_TIME() {
		return BTB_END_TIME;
	}
	public void setBTB_END_TIME(String bTB_END_TIME) {
		BTB_END_TIME = bTB_END_TIME;
	}
	public String getBTB_OVEN_TEMP() {
		return BTB_OVEN_TEMP;
	}
	public void setBTB_OVEN_TEMP(String bTB_OVEN_TEMP) {
		BTB_OVEN_TEMP = bTB_OVEN_TEMP;
	}
	public int getACTIVE() {
		return ACTIVE;
	}
	public void setACTIVE(int aCTIVE) {
		ACTIVE = aCTIVE;
	}
	public int getUSER_PK() {
		return USER_PK;
	}
	public void setUSER_PK(int uSER_PK) {
		USER_PK = uSER_PK;
	}
	public int getBIZUNIT() {
		return BIZUNIT;
	}
	public void setBIZUNIT(int bIZUNIT) {
		BIZUNIT = bIZUNIT;
	}
	public String getLAST_MOD_DT() {
		return LAST_MOD_DT;
	}
	public void setLAST_MOD_DT(String lAST_MOD_DT) {
		LAST_MOD_DT = lAST_MOD_DT;
	}
	public String getBTB_MACHINE() {
		return BTB_MACHINE;
	}
	public void setBTB_MACHINE(String bTB_MACHINE) {
		BTB_MACHINE = bTB_MACHINE;
	}
	public int getBTB_TUMBLER() {
		return BTB_TUMBLER;
	}
	public void setBTB_TUMBLER(int bTB_TUMBLER) {
		BTB_TUMBLER = bTB_TUMBLER;
	}
	public int getBTB_STRIPPER() {
		return BTB_STRIPPER;
	}
	public void setBTB_STRIPPER(int bTB_STRIPPER) {
		BTB_STRIPPER = bTB_STRIPPER;
	}
	public int getBTB_ITERATION() {
		return BTB_ITERATION;
	}
	public void setBTB_ITERATION(int bTB_ITERATION) {
		BTB_ITERATION = bTB_ITERATION;
	}
	public String getBTB_SHIFT_GROUP() {
		return BTB_SHIFT_GROUP;
	}
	public void setBTB_SHIFT_GROUP(String bTB_SHIFT_GROUP) {
		BTB_SHIFT_GROUP = bTB_SHIFT_GROUP;
	}
	public String getBTB_SLOT_NO() {
		return BTB_SLOT_NO;
	}
	public void setBTB_SLOT_NO(String bTB_SLOT_NO) {
		BTB_SLOT_NO = bTB_SLOT_NO;
	}
	public String getBTB_CHECK_LIST_HDR() {
		return BTB_CHECK_LIST_HDR;
	}
	public void setBTB_CHECK_LIST_HDR(String bTB_CHECK_LIST_HDR) {
		BTB_CHECK_LIST_HDR = bTB_CHECK_LIST_HDR;
	}
	public String getBTB_MAX_TEMP_DURATION() {
		return BTB_MAX_TEMP_DURATION;
	}
	public void setBTB_MAX_TEMP_DURATION(String bTB_MAX_TEMP_DURATION) {
		BTB_MAX_TEMP_DURATION = bTB_MAX_TEMP_DURATION;
	}
	public int getBTB_MAX_TEMP_COUNT() {
		return BTB_MAX_TEMP_COUNT;
	}
	public void setBTB_MAX_TEMP_COUNT(int bTB_MAX_TEMP_COUNT) {
		BTB_MAX_TEMP_COUNT = bTB_MAX_TEMP_COUNT;
	}
	public double getBTB_TOTAL_WT() {
		return BTB_TOTAL_WT;
	}
	public void setBTB_TOTAL_WT(double bTB_TOTAL_WT) {
		BTB_TOTAL_WT = bTB_TOTAL_WT;
	}
	public double getBTB_AVG_GLOVE_WT() {
		return BTB_AVG_GLOVE_WT;
	}
	public void setBTB_AVG_GLOVE_WT(double bTB_AVG_GLOVE_WT) {
		BTB_AVG_GLOVE_WT = bTB_AVG_GLOVE_WT;
	}
	public int getBTB_TOTAL_PCS() {
		return BTB_TOTAL_PCS;
	}
	public void setBTB_TOTAL_PCS(int bTB_TOTAL_PCS) {
		BTB_TOTAL_PCS = bTB_TOTAL_PCS;
	}
	public int getBTB_SAPLE_PCS() {
		return BTB_SAPLE_PCS;
	}
	public void setBTB_SAPLE_PCS(int bTB_SAPLE_PCS) {
		BTB_SAPLE_PCS = bTB_SAPLE_PCS;
	}
	public double getBTB_TOTAL_NET_WT() {
		return BTB_TOTAL_NET_WT;
	}
	public void setBTB_TOTAL_NET_WT(double bTB_TOTAL_NET_WT) {
		BTB_TOTAL_NET_WT = bTB_TOTAL_NET_WT;
	}
	public String getBTB_DONE_BY_TEXT() {
		return BTB_DONE_BY_TEXT;
	}
	public void setBTB_DONE_BY_TEXT(String bTB_DONE_BY_TEXT) {
		BTB_DONE_BY_TEXT = bTB_DONE_BY_TEXT;
	}
	/**
	 * This is the only field with the BBD_ prefix; like the others, it is an int that defaults to
	 * 0.
	 */
	public int getBBD_IS_IN_MULTI_DEP() {
		return BBD_IS_IN_MULTI_DEP;
	}
	public void setBBD_IS_IN_MULTI_DEP(int bBD_IS_IN_MULTI_DEP) {
		BBD_IS_IN_MULTI_DEP = bBD_IS_IN_MULTI_DEP;
	}
	public int getWKF_APPLICATION() {
		return WKF_APPLICATION;
	}
	public void setWKF_APPLICATION(int wKF_APPLICATION) {
		WKF_APPLICATION = wKF_APPLICATION;
	}
	public int getWKF_TRX_FLAG() {
		return WKF_TRX_FLAG;
	}
	public void setWKF_TRX_FLAG(int wKF_TRX_FLAG) {
		WKF_TRX_FLAG = wKF_TRX_FLAG;
	}
	public int getWKF_PROCESS() {
		return WKF_PROCESS;
	}
	public void setWKF_PROCESS(int wKF_PROCESS) {
		WKF_PROCESS = wKF_PROCESS;
	}
	public int getWKF_REFERENCE() {
		return WKF_REFERENCE;
	}
	public void setWKF_REFERENCE(int wKF_REFERENCE) {
		WKF_REFERENCE = wKF_REFERENCE;
	}
	public int getWKF_TASK() {
		return WKF_TASK;
	}
	public void setWKF_TASK(int wKF_TASK) {
		WKF_TASK = wKF_TASK;
	}
	public int getWKF_TASK_ACTION() {
		return WKF_TASK_ACTION;
	}
	public void setWKF_TASK_ACTION(int wKF_TASK_ACTION) {
		WKF_TASK_ACTION = wKF_TASK_ACTION;
	}
	public String getWKF_COMMENTS() {
		return WKF_COMMENTS;
	}
	public void setWKF_COMMENTS(String wKF_COMMENTS) {
		WKF_COMMENTS = wKF_COMMENTS;
	}
	public int getBTB_SHIFT() {
		return BTB_SHIFT;
	}
	public void setBTB_SHIFT(int bTB_SHIFT) {
		BTB_SHIFT = bTB_SHIFT;
	}
	/**
	 * The getter returns the stored list itself, so adding or removing rows through the returned
	 * list changes this record.
	 */
	public List<TumblingTempDtlsData> getTumblingTempDetailsBOList() {
		return TumblingTempDetailsBOList;
	}
	public void setTumblingTempDetailsBOList(
			List<TumblingTempDtlsData> tumblingTempDetailsBOList) {
		// The setter keeps the caller's list rather than a copy, so the caller's later edits show
		// up here, and passing null clears the list.
		TumblingTempDetailsBOList = tumblingTempDetailsBOList;
	}
	public List<CheckListDtlsData> getCheckListDtlsList() {
		return CheckListDtlsList;
	}
	/**
	 * Like the other list, this one is stored by reference, and null is accepted.
	 */
	public void setCheckListDtlsList(List<CheckListDtlsData> checkListDtlsList) {
		CheckListDtlsList = checkListDtlsList;
	}

	
	
	
	
	
}
