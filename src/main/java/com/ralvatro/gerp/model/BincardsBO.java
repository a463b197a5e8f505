/*
 * Carries ten int and four String fields, exposed through getter and setter pairs that copy values
 * in and out with no checks. The fields are package-private, so classes in the same package can
 * also reach them directly.
 */
package com.ralvatro.gerp.model;

public class BincardsBO {
		/**
		 * The int fields default to 0, so a field that was never set cannot be told apart from one
		 * explicitly set to 0. Department is an int here, unlike the String Department in
		 * CommonParameters.
		 */
		int Bincard_Pk,Template_Pk,Shift,Department,User,Sbu,PackingStation;
		int BincardType,Store,TopUpNo;
		String Bincard_No,BinDate,Stripper,ReferenceNo;
		public int getBincard_Pk() {
			return Bincard_Pk;
		}
		public void setBincard_Pk(int bincard_Pk) {
			Bincard_Pk = bincard_Pk;
		}
		public String getBincard_No() {
			return Bincard_No;
		}
		public void setBincard_No(String bincard_No) {
			Bincard_No = bincard_No;
		}
		public String getBinDate() {
			return BinDate;
		}
		/**
		 * BinDate is stored exactly as given; no date parsing or format check happens here.
		 */
		public void setBinDate(String binDate) {
			BinDate = binDate;
		}
		public int getBincardType() {
			return BincardType;
		}
		public void setBincardType(int bincardType) {
			BincardType = bincardType;
		}
		public int getTemplate_Pk() {
			return Template_Pk;
		}
		public void setTemplate_Pk(int template_Pk) {
			Template_Pk = template_Pk;
		}
		public int getShift() {
			return Shift;
		}
		public void setShift(int shift) {
			Shift = shift;
		}
		public int getStore() {
			return Store;
		}
		public void setStore(int store) {
			Store = store;
		}
		public int getDepartment() {
			return Department;
		}
		public void setDepartment(int department) {
			Department = department;
		}
		public int getUser() {
			return User;
		}
		public void setUser(int user) {
			User = user;
		}
		public int getSbu() {
			return Sbu;
		}
		public void setSbu(int sbu) {
			Sbu = sbu;
		}
		public int getPackingStation() {
			return PackingStation;
		}
		public void setPackingStation(int packingStation) {
			PackingStation = packingStation;
		}
		public String getStripper() {
			return Stripper;
		}
		public void setStripper(String stripper) {
			Stripper = stripper;
		}
		public String getReferenceNo() {
			return ReferenceNo;
		}
		public void setReferenceNo(String referenceNo) {
			ReferenceNo = referenceNo;
		}
		public int getTopUpNo() {
			return TopUpNo;
		}
		public void setTopUpNo(int topUpNo) {
			TopUpNo = topUpNo;
		}
		
}
