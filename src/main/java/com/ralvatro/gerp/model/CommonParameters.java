/*
 * Bundles sixteen public values (paging, sorting, a date range, identifiers and several other
 * ints) into one object with matching getters and setters. The accessors only store and return, so
 * reading a field directly gives the same result as its getter. No combination of values is
 * checked here.
 */
package com.ralvatro.gerp.model;

public class CommonParameters {

	public int UserPK;
	public int Type; 
	public int ProcessID;
	public int HasSummary;
	/**
	 * FromDate and ToDate are plain Strings; nothing parses them or checks that FromDate comes
	 * before ToDate.
	 */
	public String FromDate;
	public String ToDate; 
	public String SortBy; 
	public String SortDirection;
	/**
	 * PageNumber and PageSize default to 0 and accept any int, including negatives; they are not
	 * range-checked in this class.
	 */
	public int PageNumber; 
	public int PageSize;
	/**
	 * Active, HasSummary and LotsFlag are ints rather than booleans, so any int value is accepted,
	 * not just 0 and 1.
	 */
	public int Active;
	public int BizUnit; 
	public String Department; 
	public String Location;
	public String TrxNo;
	public int LotsFlag;
	
	
	
	public String getFromDate() {
		return FromDate;
	}
	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}
	public String getToDate() {
		return ToDate;
	}
	public void setToDate(String toDate) {
		ToDate = toDate;
	}
	public String getSortBy() {
		return SortBy;
	}
	public void setSortBy(String sortBy) {
		SortBy = sortBy;
	}
	public String getSortDirection() {
		return SortDirection;
	}
	public void setSortDirection(String sortDirection) {
		SortDirection = sortDirection;
	}
	public int getProcessID() {
		return ProcessID;
	}
	public void setProcessID(int processID) {
		ProcessID = processID;
	}
	public int getHasSummary() {
		return HasSummary;
	}
	public void setHasSummary(int hasSummary) {
		HasSummary = hasSummary;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public int getPageNumber() {
		return PageNumber;
	}
	public void setPageNumber(int pageNumber) {
		PageNumber = pageNumber;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public int getUserPK() {
		return UserPK;
	}
	public void setUserPK(int userPK) {
		UserPK = userPK;
	}
	public int getActive() {
		return Active;
	}
	public void setActive(int active) {
		Active = active;
	}
	public int getBizUnit() {
		return BizUnit;
	}
	public void setBizUnit(int bizUnit) {
		BizUnit = bizUnit;
	}
	public String getDepartment() {
		return Department;
	}
	public void setDepartment(String department) {
		Department = department;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getTrxNo() {
		return TrxNo;
	}
	public void setTrxNo(String trxNo) {
		TrxNo = trxNo;
	}
	public int getLotsFlag() {
		return LotsFlag;
	}
	public void setLotsFlag(int lotsFlag) {
		LotsFlag = lotsFlag;
	}
	
	
		
}
