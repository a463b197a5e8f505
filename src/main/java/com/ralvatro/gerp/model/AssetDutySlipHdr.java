/*
 * Holds one duty slip header as plain strings, together with two child lists: one of detail rows
 * and one of consumable rows. Each setter stores its argument as given, with no parsing,
 * defaulting or validation, so dates, keys and flags keep whatever text the caller supplied. The
 * two lists are shared by reference: a getter hands back the same list object the setter received,
 * so changes made through either side show on the other. No order of calls is needed, and an unset
 * string or list reads as null.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class AssetDutySlipHdr {
	
 /**
  * These fields have package access, so any class in com.ralvatro.gerp.model can change them without
  * going through the setters. Each _TEXT field, such as dstAsset_TEXT beside dstAsset, is set on
  * its own, and nothing keeps it in step with its code field.
  */
 String dstPK,dstTrxNo,dstDate,dstAsset,asrType,asrType_TEXT,xotData_TEXT,dstAsset_TEXT,dstEmployee,dstEmployee_TEXT,dstAssignmentFlag,dstShift,dstComments,dstStatus;
 /**
  * These fields have the same package access as those above. dstModBy, dstModOn and dstxDate are
  * held as text like the rest, so any sorting or comparing of them is a string comparison unless a
  * caller parses them first.
  */
 String dstDelStatus,dstActive,dstModBy,dstModOn,dstxDate,USER_PK;
 
 /**
  * This list is public as well as having accessors, so it can be replaced directly or through
  * setDutySlipDetails. Either way it stays null until assigned.
  */
 public List<AssetDutySlipDtls> DutySlipDetails;
 
 /**
  * Consumable rows are kept in a list separate from DutySlipDetails, and nothing here links an
  * entry in one list to an entry in the other.
  */
 public List<AssetDutySlipConsumableDtls> DutySlipConsumableDetails;
 
 
/**
 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
 * this header.
 */
public List<AssetDutySlipConsumableDtls> getDutySlipConsumableDetails() {
	return DutySlipConsumableDetails;
}
public void setDutySlipConsumableDetails(
		List<AssetDutySlipConsumableDtls> dutySlipConsumableDetails) {
	DutySlipConsumableDetails = dutySlipConsumableDetails;
}
public String getDstPK() {
	return dstPK;
}
public void setDstPK(String dstPK) {
	this.dstPK = dstPK;
}
public String getDstTrxNo() {
	return dstTrxNo;
}
public void setDstTrxNo(String dstTrxNo) {
	this.dstTrxNo = dstTrxNo;
}
public String getDstDate() {
	return dstDate;
}
public void setDstDate(String dstDate) {
	this.dstDate = dstDate;
}
public String getDstAsset() {
	return dstAsset;
}
public void setDstAsset(String dstAsset) {
	this.dstAsset = dstAsset;
}

public String getAsrType() {
	return asrType;
}
public void setAsrType(String asrType) {
	this.asrType = asrType;
}
public String getAsrType_TEXT() {
	return asrType_TEXT;
}
public void setAsrType_TEXT(String asrType_TEXT) {
	this.asrType_TEXT = asrType_TEXT;
}
public String getXotData_TEXT() {
	return xotData_TEXT;
}
public void setXotData_TEXT(String xotData_TEXT) {
	this.xotData_TEXT = xotData_TEXT;
}
public String getDstAsset_TEXT() {
	return dstAsset_TEXT;
}
public void setDstAsset_TEXT(String dstAsset_TEXT) {
	this.dstAsset_TEXT = dstAsset_TEXT;
}
public String getDstEmployee() {
	return dstEmployee;
}
public void setDstEmployee(String dstEmployee) {
	this.dstEmployee = dstEmployee;
}
public String getDstEmployee_TEXT() {
	return dstEmployee_TEXT;
}
public void setDstEmployee_TEXT(String dstEmployee_TEXT) {
	this.dstEmployee_TEXT = dstEmployee_TEXT;
}
public String getDstAssignmentFlag() {
	return dstAssignmentFlag;
}
public void setDstAssignmentFlag(String dstAssignmentFlag) {
	this.dstAssignmentFlag = dstAssignmentFlag;
}
public String getDstShift() {
	return dstShift;
}
public void setDstShift(String dstShift) {
	this.dstShift = dstShift;
}
public String getDstComments() {
	return dstComments;
}
public void setDstComments(String dstComments) {
	this.dstComments = dstComments;
}
public String getDstStatus() {
	return dstStatus;
}
public void setDstStatus(String dstStatus) {
	this.dstStatus = dstStatus;
}
public String getDstDelStatus() {
	return dstDelStatus;
}
public void setDstDelStatus(String dstDelStatus) {
	this.dstDelStatus = dstDelStatus;
}
public String getDstActive() {
	return dstActive;
}
public void setDstActive(String dstActive) {
	this.dstActive = dstActive;
}
public String getDstModBy() {
	return dstModBy;
}
public void setDstModBy(String dstModBy) {
	this.dstModBy = dstModBy;
}
public String getDstModOn() {
	return dstModOn;
}
public void setDstModOn(String dstModOn) {
	this.dstModOn = dstModOn;
}
public String getDstxDate() {
	return dstxDate;
}
public void setDstxDate(String dstxDate) {
	this.dstxDate = dstxDate;
}
public String getUSER_PK() {
	return USER_PK;
}
/**
 * The parameter is spelled uSER_PK, so the bare assignment reaches the field without this. If the
 * parameter were renamed USER_PK, the line would assign the parameter to itself and leave the
 * field unchanged.
 */
public void setUSER_PK(String uSER_PK) {
	USER_PK = uSER_PK;
}
public List<AssetDutySlipDtls> getDutySlipDetails() {
	return DutySlipDetails;
}
/**
 * Keeps the caller's list object, so later changes the caller makes to that list show through
 * getDutySlipDetails.
 */
public void setDutySlipDetails(List<AssetDutySlipDtls> dutySlipDetails) {
	DutySlipDetails = dutySlipDetails;
}
 
 

}
