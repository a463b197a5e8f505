/*
 * Holds one consumable line as Strings with plain getters and setters. Its values are item type,
 * description, quantity, unit, currency, rate, charges, amount, remarks, dscSMR, dscFull, vendor,
 * modifier details and a serial number. Several coded fields sit beside a _TEXT field that holds
 * their display text. No method keeps those pairs in step or derives dscAmount from quantity, rate
 * or charges.
 */
package com.ralvatro.gerp.model;

public class AssetDutySlipConsumableDtls {

    /**
     * dscPK and dscDutySlip are text, so match them with equals rather than ==.
     */
    String dscPK;
    String dscDutySlip;
    String dscItemType;
    String dscItemType_TEXT;
    String dscItemDesc;
    /**
     * Quantity, rate, charges and amount are stored as Strings, so arithmetic needs parsing first.
     * Double.parseDouble throws NumberFormatException on an empty string.
     */
    String dscItemQty;
    String dscItemUoM;
    String dscCurrency;
    String dscRate;
    String dscCharges;
    String dscAmount;
    String dscRemarks;
    String dscSMR;
    String dscFull;
    /**
     * dscModBy and dscModOn are plain Strings, and no setter here updates them when another field
     * changes.
     */
    String dscModBy;
    String dscModOn;
    /**
     * Held as text, the serial number sorts "10" before "2" unless it is parsed to a number first.
     */
    String dsc_Sl_No;
    String dscItemUoM_TEXT;
    /**
     * The display text for dscVendor lives in dsdVendor_TEXT, and its accessors are
     * getDsdVendor_TEXT and setDsdVendor_TEXT. These use a dsd prefix, unlike the other fields
     * here.
     */
    String dscVendor;
    String dsdVendor_TEXT;

    public String getDscModBy() {
        return dscModBy;
    }

    public void setDscModBy(String dscModBy) {
        this.dscModBy = dscModBy;
    }

    public String getDscPK() {
        return dscPK;
    }

    public void setDscPK(String dscPK) {
        this.dscPK = dscPK;
    }

    public String getDscDutySlip() {
        return dscDutySlip;
    }

    public void setDscDutySlip(String dscDutySlip) {
        this.dscDutySlip = dscDutySlip;
    }

    public String getDscItemType() {
        return dscItemType;
    }

    public void setDscItemType(String dscItemType) {
        this.dscItemType = dscItemType;
    }

    public String getDscItemType_TEXT() {
        return dscItemType_TEXT;
    }

    public void setDscItemType_TEXT(String dscItemType_TEXT) {
        this.dscItemType_TEXT = dscItemType_TEXT;
    }

    public String getDscItemUoM_TEXT() {
        return dscItemUoM_TEXT;
    }

    public void setDscItemUoM_TEXT(String dscItemUoM_TEXT) {
        this.dscItemUoM_TEXT = dscItemUoM_TEXT;
    }

    public String getDscItemDesc() {
        return dscItemDesc;
    }

    public void setDscItemDesc(String dscItemDesc) {
        this.dscItemDesc = dscItemDesc;
    }

    public String getDscVendor() {
        return dscVendor;
    }

    public void setDscVendor(String dscVendor) {
        this.dscVendor = dscVendor;
    }

    public String getDsdVendor_TEXT() {
        return dsdVendor_TEXT;
    }

    public void setDsdVendor_TEXT(String dsdVendor_TEXT) {
        this.dsdVendor_TEXT = dsdVendor_TEXT;
    }

    public String getDscItemQty() {
        return dscItemQty;
    }

    public void setDscItemQty(String dscItemQty) {
        this.dscItemQty = dscItemQty;
    }

    public String getDscItemUoM() {
        return dscItemUoM;
    }

    public void setDscItemUoM(String dscItemUoM) {
        this.dscItemUoM = dscItemUoM;
    }

    public String getDscCurrency() {
        return dscCurrency;
    }

    public void setDscCurrency(String dscCurrency) {
        this.dscCurrency = dscCurrency;
    }

    public String getDscRate() {
        return dscRate;
    }

    public void setDscRate(String dscRate) {
        this.dscRate = dscRate;
    }

    public String getDscCharges() {
        return dscCharges;
    }

    public void setDscCharges(String dscCharges) {
        this.dscCharges = dscCharges;
    }

    public String getDscAmount() {
        return dscAmount;
    }

    public void setDscAmount(String dscAmount) {
        this.dscAmount = dscAmount;
    }

    public String getDscRemarks() {
        return dscRemarks;
    }

    public void setDscRemarks(String dscRemarks) {
        this.dscRemarks = dscRemarks;
    }

    public String getDscSMR() {
        return dscSMR;
    }

    public void setDscSMR(String dscSMR) {
        this.dscSMR = dscSMR;
    }

    public String getDscFull() {
        return dscFull;
    }

    public void setDscFull(String dscFull) {
        this.dscFull = dscFull;
    }

    public String getDscModOn() {
        return dscModOn;
    }

    public void setDscModOn(String dscModOn) {
        this.dscModOn = dscModOn;
    }

    public String getDsc_Sl_No() {
        return dsc_Sl_No;
    }

    public void setDsc_Sl_No(String dsc_Sl_No) {
        this.dsc_Sl_No = dsc_Sl_No;
    }
}
