/*
 * Plain record of page URL and server text, three int identifiers and an employee name, held in
 * public fields with accessors and no logic.
 */
package com.ralvatro.gerp.model;

public class WorkflowTransaction {
	
	public String PageUrl;
	public String PageServer;
	public int RefID;
	public int SbuID;
	public String EmpName;
	public int userPK;
	
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public int getSbuID() {
		return SbuID;
	}
	public void setSbuID(int sbuID) {
		SbuID = sbuID;
	}
	public int getRefID() {
		return RefID;
	}
	public void setRefID(int refID) {
		RefID = refID;
	}
	public String getPageServer() {
		return PageServer;
	}
	public void setPageServer(String pageServer) {
		PageServer = pageServer;
	}
	public String getPageUrl() {
		return PageUrl;
	}
	public void setPageUrl(String pageUrl) {
		PageUrl = pageUrl;
	}
	public int getUserPK() {
		return userPK;
	}
	public void setUserPK(int userPK) {
		// userPK is the only lower-case field, and the parameter has the same name, so the setter
		// needs this. to assign the field instead of the parameter.
		this.userPK = userPK;
	}
	

}
