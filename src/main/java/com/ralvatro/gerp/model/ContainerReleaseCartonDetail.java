/*
 * Holds fifteen public String fields in one flat object, named under three prefixes (CRC_, BCR_
 * and PBH_), so a single instance carries values from all three groups side by side. Every field
 * has a getter and setter that store or return it unchanged, and the public fields can also be
 * written directly.
 */
package com.ralvatro.gerp.model;

public class ContainerReleaseCartonDetail {
	/**
	 * Even the fields ending in PK are Strings in this class, so an unset one is null rather than
	 * 0, unlike the int CRH_PK in ContainerReleaseData.
	 */
	public String CRC_PK;
	public String CRC_SL_NO;
	public String CRC_CARTON_MST;
	public String BCR_NO;
	public String BCR_PALLET;
	public String BCR_PALLET_NO;
	public String BCR_LOCATION_TEXT;
	/**
	 * CRC_QTY_DESPATCHED, like PBH_CARTON_COUNT and PBH_TOTAL_QTY, is a String, so quantities are
	 * not checked as numbers here and must be parsed before any sum or comparison.
	 */
	public String CRC_QTY_DESPATCHED;
	public String CRC_CDR_SL_NO;
	/**
	 * CRC_SL_NO_GRP is independent of CRC_SL_NO and CRC_CDR_SL_NO; no setter updates one from
	 * another.
	 */
	public String CRC_SL_NO_GRP;
	public String PBH_PK;
	public String PBH_CARTON_COUNT;
	public String PBH_SOD;
	public String PBH_TOTAL_QTY;
	public String PBH_NO;

	public String getCRC_SL_NO() {
		return CRC_SL_NO;
	}
	public void setCRC_SL_NO(String cRC_SL_NO) {
		CRC_SL_NO = cRC_SL_NO;
	}
	public String getCRC_PK() {
		return CRC_PK;
	}
	public void setCRC_PK(String cRC_PK) {
		CRC_PK = cRC_PK;
	}
	public String getCRC_CARTON_MST() {
		return CRC_CARTON_MST;
	}
	public void setCRC_CARTON_MST(String cRC_CARTON_MST) {
		CRC_CARTON_MST = cRC_CARTON_MST;
	}
	public String getBCR_NO() {
		return BCR_NO;
	}
	public void setBCR_NO(String bCR_NO) {
		BCR_NO = bCR_NO;
	}
	public String getBCR_PALLET() {
		return BCR_PALLET;
	}
	public void setBCR_PALLET(String bCR_PALLET) {
		BCR_PALLET = bCR_PALLET;
	}
	public String getBCR_PALLET_NO() {
		return BCR_PALLET_NO;
	}
	public void setBCR_PALLET_NO(String bCR_PALLET_NO) {
		BCR_PALLET_NO = bCR_PALLET_NO;
	}
	public String getCRC_QTY_DESPATCHED() {
		return CRC_QTY_DESPATCHED;
	}
	public void setCRC_QTY_DESPATCHED(String cRC_QTY_DESPATCHED) {
		CRC_QTY_DESPATCHED = cRC_QTY_DESPATCHED;
	}
	public String getBCR_LOCATION_TEXT() {
		return BCR_LOCATION_TEXT;
	}
	public void setBCR_LOCATION_TEXT(String bCR_LOCATION_TEXT) {
		BCR_LOCATION_TEXT = bCR_LOCATION_TEXT;
	}
	public String getCRC_CDR_SL_NO() {
		return CRC_CDR_SL_NO;
	}
	public void setCRC_CDR_SL_NO(String cRC_CDR_SL_NO) {
		CRC_CDR_SL_NO = cRC_CDR_SL_NO;
	}
	public String getCRC_SL_NO_GRP() {
		return CRC_SL_NO_GRP;
	}
	public void setCRC_SL_NO_GRP(String cRC_SL_NO_GRP) {
		CRC_SL_NO_GRP = cRC_SL_NO_GRP;
	}
	public String getPBH_PK() {
		return PBH_PK;
	}
	public void setPBH_PK(String pBH_PK) {
		PBH_PK = pBH_PK;
	}
	public String getPBH_CARTON_COUNT() {
		return PBH_CARTON_COUNT;
	}
	public void setPBH_CARTON_COUNT(String pBH_CARTON_COUNT) {
		PBH_CARTON_COUNT = pBH_CARTON_COUNT;
	}
	public String getPBH_SOD() {
		return PBH_SOD;
	}
	public void setPBH_SOD(String pBH_SOD) {
		PBH_SOD = pBH_SOD;
	}
	public String getPBH_TOTAL_QTY() {
		return PBH_TOTAL_QTY;
	}
	public void setPBH_TOTAL_QTY(String pBH_TOTAL_QTY) {
		PBH_TOTAL_QTY = pBH_TOTAL_QTY;
	}
	public String getPBH_NO() {
		return PBH_NO;
	}
	public void setPBH_NO(String pBH_NO) {
		PBH_NO = pBH_NO;
	}
}
