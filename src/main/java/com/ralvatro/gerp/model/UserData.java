/*
 * Carries a user ID, password and device ID as text, plus two Boolean options, through public
 * fields with accessors and no logic.
 */
package com.ralvatro.gerp.model;

public class UserData {
		
	public String UserID;
	public String Password;
	public String DeviceID;
	/**
	 * Both options are boxed Booleans, so they are null until set, and unboxing a getter result
	 * into a boolean throws NullPointerException in that case.
	 */
	public Boolean ValidateDeviceID;
	public Boolean UpdateDeviceID;
	
	
	
	public Boolean getUpdateDeviceID() {
		return UpdateDeviceID;
	}
	public void setUpdateDeviceID(Boolean updateDeviceID) {
		UpdateDeviceID = updateDeviceID;
	}
	public String getDeviceID() {
		return DeviceID;
	}
	public void setDeviceID(String deviceID) {
		DeviceID = deviceID;
	}
	public Boolean getValidateDeviceID() {
		return ValidateDeviceID;
	}
	public void setValidateDeviceID(Boolean validateDeviceID) {
		ValidateDeviceID = validateDeviceID;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	
	
	
	
}
