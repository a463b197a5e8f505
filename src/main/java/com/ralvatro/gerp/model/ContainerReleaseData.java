/*
 * Holds a set of public fields plus a list of ContainerReleaseDetails objects, each with a plain
 * getter and setter. Most fields are Strings, but CRH_PK and WKF_FLAG are ints, so those two
 * default to 0 while unset Strings and the list stay null. No method links the fields to each
 * other or to the list; callers fill them independently.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class ContainerReleaseData {
	public int CRH_PK;
	public String CRH_COMPANY;
	public String CRH_DEPT;
	public String CRH_SHIPPING_PLAN;
	public String CRH_DATE;
	public String CRH_REMARKS;
	/**
	 * ACTIVE, BIZUNIT_PK and USER_PK are Strings here, while CommonParameters holds Active,
	 * BizUnit and UserPK as ints, so moving values between the two classes needs explicit
	 * conversion.
	 */
	public String ACTIVE;
	public String BIZUNIT_PK;
	public String USER_PK;
	public String P_RET_VAL;
	public String LAST_MOD_DT;
	public String DPH_NO;
	public String DPH_DATE;
	public String CUS_TEXT;
	public String SNH_SHIP_TO_PORT;
	public String SNH_PK;
	public String SNH_STATUS;
	public int WKF_FLAG;
	
	public String getSNH_STATUS() {
		return SNH_STATUS;
	}
	public void setSNH_STATUS(String sNH_STATUS) {
		SNH_STATUS = sNH_STATUS;
	}
	public int getWKF_FLAG() {
		return WKF_FLAG;
	}
	public void setWKF_FLAG(int wKF_FLAG) {
		WKF_FLAG = wKF_FLAG;
	}
	public int getCRH_PK() {
		return CRH_PK;
	}
	public void setCRH_PK(int cRH_PK) {
		CRH_PK = cRH_PK;
	}
	public String getUSER_PK() {
		return USER_PK;
	}
	public void setUSER_PK(String uSER_PK) {
		USER_PK = uSER_PK;
	}
	public String getCRH_DEPT() {
		return CRH_DEPT;
	}
	public void setCRH_DEPT(String cRH_DEPT) {
		CRH_DEPT = cRH_DEPT;
	}
	public String getCRH_SHIPPING_PLAN() {
		return CRH_SHIPPING_PLAN;
	}
	public void setCRH_SHIPPING_PLAN(String cRH_SHIPPING_PLAN) {
		CRH_SHIPPING_PLAN = cRH_SHIPPING_PLAN;
	}
	public String getCRH_DATE() {
		return CRH_DATE;
	}
	public void setCRH_DATE(String cRH_DATE) {
		CRH_DATE = cRH_DATE;
	}
	public String getCRH_REMARKS() {
		return CRH_REMARKS;
	}
	public void setCRH_REMARKS(String cRH_REMARKS) {
		CRH_REMARKS = cRH_REMARKS;
	}
	public String getACTIVE() {
		return ACTIVE;
	}
	public void setACTIVE(String aCTIVE) {
		ACTIVE = aCTIVE;
	}
	public String getBIZUNIT_PK() {
		return BIZUNIT_PK;
	}
	public void setBIZUNIT_PK(String bIZUNIT_PK) {
		BIZUNIT_PK = bIZUNIT_PK;
	}
	public String getLAST_MOD_DT() {
		return LAST_MOD_DT;
	}
	public void setLAST_MOD_DT(String lAST_MOD_DT) {
		LAST_MOD_DT = lAST_MOD_DT;
	}
	public String getP_RET_VAL() {
		return P_RET_VAL;
	}
	public void setP_RET_VAL(String p_RET_VAL) {
		P_RET_VAL = p_RET_VAL;
	}
	public String getCRH_COMPANY() {
		return CRH_COMPANY;
	}
	public void setCRH_COMPANY(String cRH_COMPANY) {
		CRH_COMPANY = cRH_COMPANY;
	}
	public String getDPH_NO() {
		return DPH_NO;
	}
	public void setDPH_NO(String dPH_NO) {
		DPH_NO = dPH_NO;
	}
	public String getDPH_DATE() {
		return DPH_DATE;
	}
	public void setDPH_DATE(String dPH_DATE) {
		DPH_DATE = dPH_DATE;
	}
	public String getCUS_TEXT() {
		return CUS_TEXT;
	}
	public void setCUS_TEXT(String cUS_TEXT) {
		CUS_TEXT = cUS_TEXT;
	}
	public String getSNH_SHIP_TO_PORT() {
		return SNH_SHIP_TO_PORT;
	}
	public void setSNH_SHIP_TO_PORT(String sNH_SHIP_TO_PORT) {
		SNH_SHIP_TO_PORT = sNH_SHIP_TO_PORT;
	}
	public String getSNH_PK() {
		return SNH_PK;
	}
	public void setSNH_PK(String sNH_PK) {
		SNH_PK = sNH_PK;
	}
	/**
	 * Returns the same list object held in Details, so a caller that modifies it changes this
	 * object's contents; it is null until setDetails runs or the field is assigned.
	 */
	public List<ContainerReleaseDetails> getDetails() {
		return Details;
	}
	/**
	 * Stores the caller's list reference itself, not a copy, so later changes to that list show up
	 * through getDetails; passing null leaves Details null.
	 */
	public void setDetails(List<ContainerReleaseDetails> details) {
		Details = details;
	}
	public List<ContainerReleaseDetails> Details;
}
