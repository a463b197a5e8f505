/*
 * Holds one activity line as Strings with plain getters and setters. It covers activity, reason,
 * activity type and dsdType with their display texts, and start and end times. It also holds
 * duration with its unit and hours, SMR start and end, quantity with its unit, comments, bata,
 * trip, dsdActive, modifier details, a serial number and four extra names. No method computes one
 * field from another, so whoever fills the object must keep times, duration, hours and SMR values
 * consistent.
 */
package com.ralvatro.gerp.model;

public class AssetDutySlipDtls {

    String dsdPK;
    String dsdDutySlip;
    String dsdAsnActivityAssetEmp;
    /**
     * dsdActivity, dsdReason, dsdActivityType, dsdQtyUom and dsdType each have a matching _TEXT
     * field. Setting one does not change its partner.
     */
    String dsdActivity;
    String dsdReason;
    String dsdActivityType;
    String dsdActivityType_TEXT;
    /**
     * dsdTimeFrom and dsdTimeTo are unchecked Strings that are never compared here, so an end
     * earlier than the start is accepted.
     */
    String dsdTimeFrom;
    String dsdTimeTo;
    /**
     * dsdDuration, dsdDurUom and dsdDurHrs are set independently, so changing the duration leaves
     * dsdDurHrs as it was.
     */
    String dsdDuration;
    String dsdDurUom;
    String dsdDurHrs;
    /**
     * dsdSMREnd is not checked against dsdSMRStart, so an end value below the start is stored as
     * given.
     */
    String dsdSMRStart;
    String dsdSMREnd;
    String dsdQty;
    String dsdQtyUom;
    String dsdQtyUom_TEXT;
    String dsdComments;
    String dsdModBy;
    String dsdModOn;
    /**
     * dsdActive is a String, not a boolean, so any test of it must compare text with equals.
     */
    String dsdActive;
    String dsdBata;
    String dsdTrip;
    /**
     * Compared as text, the serial number orders "10" ahead of "2".
     */
    String dsd_Sl_No;
    /**
     * acpName, armName, taiName and uomCode have no _TEXT partner and no link to any other field
     * in this class.
     */
    String acpName;
    String armName;
    String taiName;
    String uomCode;
    /**
     * This field name starts with a capital R, so a JSON mapper that goes by field names expects
     * the key ReasonActivity_TEXT exactly.
     */
    String ReasonActivity_TEXT;
    String dsdActivity_TEXT;
    String dsdReason_TEXT;

    String dsdType;
    String dsdType_TEXT;

    public String getDsdType_TEXT() {
        return dsdType_TEXT;
    }

    public void setDsdType_TEXT(String dsdType_TEXT) {
        this.dsdType_TEXT = dsdType_TEXT;
    }

    public String getDsdType() {
        return dsdType;
    }

    public void setDsdType(String dsdType) {
        this.dsdType = dsdType;
    }

    public String getDsdPK() {
        return dsdPK;
    }

    public void setDsdPK(String dsdPK) {
        this.dsdPK = dsdPK;
    }

    public String getDsdDutySlip() {
        return dsdDutySlip;
    }

    public void setDsdDutySlip(String dsdDutySlip) {
        this.dsdDutySlip = dsdDutySlip;
    }

    public String getDsdAsnActivityAssetEmp() {
        return dsdAsnActivityAssetEmp;
    }

    public void setDsdAsnActivityAssetEmp(String dsdAsnActivityAssetEmp) {
        this.dsdAsnActivityAssetEmp = dsdAsnActivityAssetEmp;
    }

    public String getDsdActivity() {
        return dsdActivity;
    }

    public void setDsdActivity(String dsdActivity) {
        this.dsdActivity = dsdActivity;
    }

    public String getDsdReason() {
        return dsdReason;
    }

    public void setDsdReason(String dsdReason) {
        this.dsdReason = dsdReason;
    }

    public String getDsdActivityType() {
        return dsdActivityType;
    }

    public void setDsdActivityType(String dsdActivityType) {
        this.dsdActivityType = dsdActivityType;
    }

    public String getDsdActivityType_TEXT() {
        return dsdActivityType_TEXT;
    }

    public void setDsdActivityType_TEXT(String dsdActivityType_TEXT) {
        this.dsdActivityType_TEXT = dsdActivityType_TEXT;
    }

    public String getDsdTimeFrom() {
        return dsdTimeFrom;
    }

    public void setDsdTimeFrom(String dsdTimeFrom) {
        this.dsdTimeFrom = dsdTimeFrom;
    }

    public String getDsdTimeTo() {
        return dsdTimeTo;
    }

    public void setDsdTimeTo(String dsdTimeTo) {
        this.dsdTimeTo = dsdTimeTo;
    }

    public String getDsdDuration() {
        return dsdDuration;
    }

    public void setDsdDuration(String dsdDuration) {
        this.dsdDuration = dsdDuration;
    }

    public String getDsdDurUom() {
        return dsdDurUom;
    }

    public void setDsdDurUom(String dsdDurUom) {
        this.dsdDurUom = dsdDurUom;
    }

    public String getDsdDurHrs() {
        return dsdDurHrs;
    }

    public void setDsdDurHrs(String dsdDurHrs) {
        this.dsdDurHrs = dsdDurHrs;
    }

    public String getDsdSMRStart() {
        return dsdSMRStart;
    }

    public void setDsdSMRStart(String dsdSMRStart) {
        this.dsdSMRStart = dsdSMRStart;
    }

    public String getDsdSMREnd() {
        return dsdSMREnd;
    }

    public void setDsdSMREnd(String dsdSMREnd) {
        this.dsdSMREnd = dsdSMREnd;
    }

    public String getDsdQty() {
        return dsdQty;
    }

    public void setDsdQty(String dsdQty) {
        this.dsdQty = dsdQty;
    }

    public String getDsdQtyUom() {
        return dsdQtyUom;
    }

    public void setDsdQtyUom(String dsdQtyUom) {
        this.dsdQtyUom = dsdQtyUom;
    }

    public String getDsdQtyUom_TEXT() {
        return dsdQtyUom_TEXT;
    }

    public void setDsdQtyUom_TEXT(String dsdQtyUom_TEXT) {
        this.dsdQtyUom_TEXT = dsdQtyUom_TEXT;
    }

    public String getDsdComments() {
        return dsdComments;
    }

    public void setDsdComments(String dsdComments) {
        this.dsdComments = dsdComments;
    }

    public String getDsdActive() {
        return dsdActive;
    }

    public void setDsdActive(String dsdActive) {
        this.dsdActive = dsdActive;
    }

    public String getDsdModBy() {
        return dsdModBy;
    }

    public void setDsdModBy(String dsdModBy) {
        this.dsdModBy = dsdModBy;
    }

    public String getDsdModOn() {
        return dsdModOn;
    }

    public void setDsdModOn(String dsdModOn) {
        this.dsdModOn = dsdModOn;
    }

    public String getDsdBata() {
        return dsdBata;
    }

    public void setDsdBata(String dsdBata) {
        this.dsdBata = dsdBata;
    }

    public String getDsdTrip() {
        return dsdTrip;
    }

    public void setDsdTrip(String dsdTrip) {
        this.dsdTrip = dsdTrip;
    }

    public String getDsd_Sl_No() {
        return dsd_Sl_No;
    }

    public void setDsd_Sl_No(String dsd_Sl_No) {
        this.dsd_Sl_No = dsd_Sl_No;
    }

    public String getAcpName() {
        return acpName;
    }

    public void setAcpName(String acpName) {
        this.acpName = acpName;
    }

    public String getArmName() {
        return armName;
    }

    public void setArmName(String armName) {
        this.armName = armName;
    }

    public String getTaiName() {
        return taiName;
    }

    public void setTaiName(String taiName) {
        this.taiName = taiName;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public String getReasonActivity_TEXT() {
        return ReasonActivity_TEXT;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this plain
     * assignment reaches the field without this.
     */
    public void setReasonActivity_TEXT(String reasonActivity_TEXT) {
        ReasonActivity_TEXT = reasonActivity_TEXT;
    }

    public String getDsdActivity_TEXT() {
        return dsdActivity_TEXT;
    }

    public void setDsdActivity_TEXT(String dsdActivity_TEXT) {
        this.dsdActivity_TEXT = dsdActivity_TEXT;
    }

    public String getDsdReason_TEXT() {
        return dsdReason_TEXT;
    }

    public void setDsdReason_TEXT(String dsdReason_TEXT) {
        this.dsdReason_TEXT = dsdReason_TEXT;
    }
}
