/*
 * Holds a fixed set of page-name strings and two integer page sizes as public, non-static instance
 * fields, each with a plain getter and setter. A new instance starts with the initializer values,
 * and each instance keeps its own copy, so a setter changes only the object it is called on.
 * Because the fields are public, callers can also write them directly, and the getters return
 * whatever was written last either way. The setters do no checking, so null or any other text is
 * stored as given.
 */
package com.ralvatro.gerp.StringResources;

public class PageRes {

    public String getShippingPlan() {
        return ShippingPlan;
    }

    public void setShippingPlan(String shippingPlan) {
        ShippingPlan = shippingPlan;
    }

    /**
     * The getter above and the setter return and overwrite this one field; it holds "ShippingPlan"
     * until something replaces it.
     */
    public String ShippingPlan = "ShippingPlan";
    public String getCostingReport() {
        return CostingReport;
    }

    public void setCostingReport(String costingReport) {
        CostingReport = costingReport;
    }

    public String CostingReport = "CostingReport";
    /**
     * PageSize has no initializer, so it holds 0 until setPageSize is called; code that reads it
     * earlier gets zero, not a usable page size.
     */
    public int PageSize;

    /**
     * getBTA is declared here, apart from its field and setter further down, but all three work on
     * the same BTA field.
     */
    public String getBTA() {
        return BTA;
    }

    public String getTumblingAndWeighing() {
        return TumblingAndWeighing;
    }

    public void setTumblingAndWeighing(String tumblingAndWeighing) {
        TumblingAndWeighing = tumblingAndWeighing;
    }

    /**
     * The stored default text is not the field name; getTumblingAndWeighing returns "TG & WG"
     * unless a setter has replaced it.
     */
    public String TumblingAndWeighing = "TG & WG";

    public String getBinList() {
        return BinList;
    }

    public void setBinList(String binList) {
        BinList = binList;
    }

    public String BinList = "Bin List";

    public String getBasketCards() {
        return BasketCards;
    }

    public String BasketCards = "Basket Cards";

    public void setBasketCards(String basketCards) {
        BasketCards = basketCards;
    }

    public void setBTA(String BTA) {
        this.BTA = BTA;
    }

    public String BTA = "Bin Assign";

    public String getLeaveRequest() {
        return LeaveRequest;
    }

    public void setLeaveRequest(String leaveRequest) {
        LeaveRequest = leaveRequest;
    }

    public String LeaveRequest = "LeaveRequest";

    public String getGrnDirect() {
        return GrnDirect;
    }

    public void setGrnDirect(String grnDirect) {
        GrnDirect = grnDirect;
    }

    public String GrnDirect = "GRN(Non-inspection)";

    public String getGrn() {
        return Grn;
    }

    public void setGrn(String grn) {
        Grn = grn;
    }

    public String Grn = "GRN";

    public String getDutySlip() {
        return DutySlip;
    }

    public void setDutySlip(String dutySlip) {
        DutySlip = dutySlip;
    }

    public String DutySlip = "DutySlip";

    public String getAccountReceivable() {
        return AccountReceivable;
    }

    public void setAccountReceivable(String accountReceivable) {
        AccountReceivable = accountReceivable;
    }

    public String getAccountPayable() {
        return AccountPayable;
    }

    public void setAccountPayable(String accountPayable) {
        AccountPayable = accountPayable;
    }

    public String getSCPending() {
        return SCPending;
    }

    public void setSCPending(String SCPending) {
        this.SCPending = SCPending;
    }

    /**
     * These three short defaults contain slashes and are returned unchanged by
     * getAccountReceivable, getAccountPayable and getSCPending.
     */
    public String AccountReceivable = "A/R";
    public String AccountPayable = "A/P";
    public String SCPending = "SC/Pend";

    public String getDashboard() {
        return Dashboard;
    }

    public void setDashboard(String dashboard) {
        Dashboard = dashboard;
    }

    public String Dashboard = "Dashboard";

    public String getPurchaseRequest() {
        return PurchaseRequest;
    }

    public void setPurchaseRequest(String purchaseRequest) {
        PurchaseRequest = purchaseRequest;
    }

    public String PurchaseRequest = "PurchaseRequest";

    public String getPalletIssue() {
        return PalletIssue;
    }

    public void setPalletIssue(String palletIssue) {
        PalletIssue = palletIssue;
    }

    public String getPalletAccept() {
        return PalletAccept;
    }

    public void setPalletAccept(String palletAccept) {
        PalletAccept = palletAccept;
    }

    public String getLabelPallet() {
        return LabelPallet;
    }

    public void setLabelPallet(String labelPallet) {
        LabelPallet = labelPallet;
    }

    public String getLotIssue() {
        return LotIssue;
    }

    public void setLotIssue(String lotIssue) {
        LotIssue = lotIssue;
    }

    public String getLotAccept() {
        return LotAccept;
    }

    public void setLotAccept(String lotAccept) {
        LotAccept = lotAccept;
    }

    public String getLabelLot() {
        return LabelLot;
    }

    public void setLabelLot(String labelLot) {
        LabelLot = labelLot;
    }

    /**
     * The six pallet and lot strings are independent fields, so changing one, for example
     * LabelLot, leaves the others untouched.
     */
    public String PalletIssue = "Pallet Issue";
    public String PalletAccept = "Pallet Accept";
    public String LabelPallet = "Pallet";
    public String LotIssue = "Lot Issue";
    public String LotAccept = "Lot Accept";
    public String LabelLot = "Lot";

    public String getContainerRelease() {
        return ContainerRelease;
    }

    public void setContainerRelease(String containerRelease) {
        ContainerRelease = containerRelease;
    }

    /**
     * ContainerRelease, ExternalIssueGloves and StockTake keep the defaults given here until their
     * setters replace them.
     */
    public String ContainerRelease = "Container Release";
    public String ExternalIssueGloves = "External IssueGloves";
    public String StockTake = "Stock Take";

    public String getExternalIssueGloves() {
        return ExternalIssueGloves;
    }

    public void setExternalIssueGloves(String externalIssueGloves) {
        ExternalIssueGloves = externalIssueGloves;
    }

    public String getStockTake() {
        return StockTake;
    }

    public void setStockTake(String stockTake) {
        StockTake = stockTake;
    }

    /**
     * Returns 0 unless setPageSize ran first, because PageSize has no initializer.
     */
    public int getPageSize() {
        return PageSize;
    }

    public int getPageSize_small() {
        return PageSize_small;
    }

    public void setPageSize_small(int pageSize_small) {
        PageSize_small = pageSize_small;
    }

    /**
     * Starts at 15, unlike PageSize, so getPageSize_small returns a usable value before any setter
     * call.
     */
    public int PageSize_small = 15;

    /**
     * No range check: zero or negative sizes are stored as given and returned by getPageSize.
     */
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
