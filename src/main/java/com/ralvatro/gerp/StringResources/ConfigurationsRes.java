/*
 * Holds client configuration values as mutable public fields, each also exposed through a getter
 * and setter that read or write it directly with no checks or conversion. Most switches are
 * strings rather than booleans, so callers interpret the text themselves; a few start with
 * built-in defaults and the rest start null or zero.
 */
package com.ralvatro.gerp.StringResources;

public class ConfigurationsRes {
    /**
     * Only these three flags plus ProcessDrying and BasketCount have built-in starting values; the
     * other String fields are null and BasketWeight is 0.0 until set.
     */
    public String IsVisibleProductionPlan = "0";
    public String IsTopupBatchShow = "0";
    public String IsCompoundBatchShow = "0";
    public String IsCustomerSampleInBincard;
    public String IsShiftGroupVisible;
    public String Plan2Pk;
    /**
     * A primitive double, so an unset weight reads as 0.0 rather than null, and callers cannot
     * tell it from an explicit zero.
     */
    public double BasketWeight;
    public String IsTempMonEnableInTumbling;
    public String IsChecklistEnableInTumbling;
    public String ProcessDrying = "8";
    /**
     * Starts at 5; the setter accepts any int, including zero or negatives.
     */
    public int BasketCount = 5;
    public String ReportDateFormat;
    public String PRPurposeValidation;
    public String IsCompanyShow;

    public String ShowScan;

    public double getBasketWeight() {
        return BasketWeight;
    }

    public void setBasketWeight(double basketWeight) {
        BasketWeight = basketWeight;
    }

    public int getBasketCount() {
        return BasketCount;
    }

    public void setBasketCount(int basketCount) {
        BasketCount = basketCount;
    }

    public String getIsCompoundBatchShow() {
        return IsCompoundBatchShow;
    }

    /**
     * Stores the text as given; passing null replaces the "0" default rather than restoring it.
     */
    public void setIsCompoundBatchShow(String isCompoundBatchShow) {
        IsCompoundBatchShow = isCompoundBatchShow;
    }

    public String getIsTopupBatchShow() {
        return IsTopupBatchShow;
    }

    public void setIsTopupBatchShow(String isTopupBatchShow) {
        IsTopupBatchShow = isTopupBatchShow;
    }

    public String getIsVisibleProductionPlan() {
        return IsVisibleProductionPlan;
    }

    public void setIsVisibleProductionPlan(String isVisibleProductionPlan) {
        IsVisibleProductionPlan = isVisibleProductionPlan;
    }

    public String getIsCustomerSampleInBincard() {
        return IsCustomerSampleInBincard;
    }

    public void setIsCustomerSampleInBincard(String isCustomerSampleInBincard) {
        IsCustomerSampleInBincard = isCustomerSampleInBincard;
    }

    public String getIsShiftGroupVisible() {
        return IsShiftGroupVisible;
    }

    public void setIsShiftGroupVisible(String isShiftGroupVisible) {
        IsShiftGroupVisible = isShiftGroupVisible;
    }

    public String getPlan2Pk() {
        return Plan2Pk;
    }

    public void setPlan2Pk(String plan2Pk) {
        Plan2Pk = plan2Pk;
    }

    public String getIsTempMonEnableInTumbling() {
        return IsTempMonEnableInTumbling;
    }

    public void setIsTempMonEnableInTumbling(String isTempMonEnableInTumbling) {
        IsTempMonEnableInTumbling = isTempMonEnableInTumbling;
    }

    public String getIsChecklistEnableInTumbling() {
        return IsChecklistEnableInTumbling;
    }

    public void setIsChecklistEnableInTumbling(String isChecklistEnableInTumbling) {
        IsChecklistEnableInTumbling = isChecklistEnableInTumbling;
    }

    public String getProcessDrying() {
        return ProcessDrying;
    }

    public void setProcessDrying(String processDrying) {
        ProcessDrying = processDrying;
    }

    public String getReportDateFormat() {
        return ReportDateFormat;
    }

    public void setReportDateFormat(String reportDateFormat) {
        ReportDateFormat = reportDateFormat;
    }

    public String getPRPurposeValidation() {
        return PRPurposeValidation;
    }

    /**
     * The parameter has the same name as the field, so this is needed; without it the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setPRPurposeValidation(String PRPurposeValidation) {
        this.PRPurposeValidation = PRPurposeValidation;
    }

    public String getIsCompanyShow() {
        return IsCompanyShow;
    }

    public void setIsCompanyShow(String isCompanyShow) {
        IsCompanyShow = isCompanyShow;
    }

    public String getShowScan() {
        return ShowScan;
    }

    public void setShowScan(String showScan) {
        ShowScan = showScan;
    }
}
