/*
 * Holds seven workflow values as public fields with get/set pairs and no logic. The names match
 * the WKF_ fields and USER_PK in TumblingDataList, apart from WKF_TRX_FLAG, which this class
 * lacks.
 */
package com.ralvatro.gerp.model;

public class WorkflowData {
	
	/**
	 * The int fields default to 0 and WKF_COMMENTS defaults to null, and no setter validates its
	 * input, so an unassigned reference reads as 0.
	 */
	public int WKF_REFERENCE;
	public int WKF_APPLICATION;
	public int WKF_PROCESS;
	public int WKF_TASK;
	public int WKF_TASK_ACTION;
	public int USER_PK;
	public String WKF_COMMENTS;
	
	
	
	
	
	public int getWKF_REFERENCE() {
		return WKF_REFERENCE;
	}
	public void setWKF_REFERENCE(int wKF_REFERENCE) {
		WKF_REFERENCE = wKF_REFERENCE;
	}
	public int getWKF_APPLICATION() {
		return WKF_APPLICATION;
	}
	public void setWKF_APPLICATION(int wKF_APPLICATION) {
		WKF_APPLICATION = wKF_APPLICATION;
	}
	public int getWKF_PROCESS() {
		return WKF_PROCESS;
	}
	public void setWKF_PROCESS(int wKF_PROCESS) {
		WKF_PROCESS = wKF_PROCESS;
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
	public int getUSER_PK() {
		return USER_PK;
	}
	public void setUSER_PK(int uSER_PK) {
		USER_PK = uSER_PK;
	}
	public String getWKF_COMMENTS() {
		return WKF_COMMENTS;
	}
	public void setWKF_COMMENTS(String wKF_COMMENTS) {
		WKF_COMMENTS = wKF_COMMENTS;
	}
	
	
	

}
