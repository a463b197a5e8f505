/*
 * Every instance starts with the full English set, since each caption is a plain field
 * initialiser; the fields are public and not final, so the getters return whatever was last
 * assigned, whether this default or a server value.
 */
package com.ralvatro.gerp.StringResources;

/**
 * Captions for the app's field labels. The server sends them in GetClientResourcesResult under "LabelsRes", each key
 * the name of a field here; a label that it leaves out keeps the caption given below.
 */
public class LabelsRes {

    /**
     * Each field's name doubles as its server key, so renaming a field changes the entry that
     * fills it, leaving the old key unmatched and this default shown.
     */
    public String Accepted = "Accepted";
    /**
     * Reads the field at call time, so an assignment made after a screen read it is only seen by
     * later calls.
     */
    public String getAccepted() {
        return Accepted;
    }

    public String Activity = "Activity";
    public String getActivity() {
        return Activity;
    }

    /**
     * Defaults put a space wherever a lower-case letter is followed by a capital: ActivityType
     * gives "Activity Type", while a run of capitals stays joined.
     */
    public String ActivityType = "Activity Type";
    public String getActivityType() {
        return ActivityType;
    }

    public String Asset = "Asset";
    public String getAsset() {
        return Asset;
    }

    public String AssetType = "Asset Type";
    public String getAssetType() {
        return AssetType;
    }

    /**
     * BalQty, Balance and Balance_qty are three separate keys with their own defaults; a server
     * value for one of them leaves the other two unchanged.
     */
    public String BalQty = "Bal Qty";
    public String getBalQty() {
        return BalQty;
    }

    public String Balance = "Balance";
    public String getBalance() {
        return Balance;
    }

    /**
     * An underscore becomes a space and the case after it is kept: Balance_qty gives "Balance
     * qty".
     */
    public String Balance_qty = "Balance qty";
    public String getBalance_qty() {
        return Balance_qty;
    }

    public String Batch = "Batch";
    public String getBatch() {
        return Batch;
    }

    /**
     * Each capital here follows a lower-case letter, so the default has four words: "Bin Pop Up
     * Heading".
     */
    public String BinPopUpHeading = "Bin Pop Up Heading";
    public String getBinPopUpHeading() {
        return BinPopUpHeading;
    }

    public String BinType = "Bin Type";
    public String getBinType() {
        return BinType;
    }

    public String Brand = "Brand";
    public String getBrand() {
        return Brand;
    }

    /**
     * The six Carga labels are independent keys; sharing a prefix does not group them.
     */
    public String CargaActive = "Carga Active";
    public String getCargaActive() {
        return CargaActive;
    }

    public String CargaLine = "Carga Line";
    public String getCargaLine() {
        return CargaLine;
    }

    public String CargaNo = "Carga No";
    public String getCargaNo() {
        return CargaNo;
    }

    public String CargaShift = "Carga Shift";
    public String getCargaShift() {
        return CargaShift;
    }

    public String CargaSize = "Carga Size";
    public String getCargaSize() {
        return CargaSize;
    }

    public String CargaType = "Carga Type";
    public String getCargaType() {
        return CargaType;
    }

    public String Carton = "Carton";
    public String getCarton() {
        return Carton;
    }

    /**
     * Company and CompanyPlant are separate keys; the second defaults to "Company Plant".
     */
    public String Company = "Company";
    public String getCompany() {
        return Company;
    }

    public String CompanyPlant = "Company Plant";
    public String getCompanyPlant() {
        return CompanyPlant;
    }

    public String CompoundBatch = "Compound Batch";
    public String getCompoundBatch() {
        return CompoundBatch;
    }

    /**
     * The key is the field name exactly as it stands, CurentStore, and the default copies it as
     * "Curent Store".
     */
    public String CurentStore = "Curent Store";
    public String getCurentStore() {
        return CurentStore;
    }

    public String Custumer = "Custumer";
    public String getCustumer() {
        return Custumer;
    }

    /**
     * Runs of capitals stay joined: DOE and DOM default to themselves, and DONo to "DONo", unlike
     * Do_no's "Do no".
     */
    public String DOE = "DOE";
    public String getDOE() {
        return DOE;
    }

    public String DOM = "DOM";
    public String getDOM() {
        return DOM;
    }

    public String DONo = "DONo";
    public String getDONo() {
        return DONo;
    }

    public String Date = "Date";
    public String getDate() {
        return Date;
    }

    /**
     * Do_date, Date and Sc_date are separate keys, so date captions are set per field, not shared.
     */
    public String Do_date = "Do date";
    public String getDo_date() {
        return Do_date;
    }

    /**
     * Do_no and DONo differ only by case and underscore, yet are two keys, each filled and read on
     * its own.
     */
    public String Do_no = "Do no";
    public String getDo_no() {
        return Do_no;
    }

    public String Do_qty = "Do qty";
    public String getDo_qty() {
        return Do_qty;
    }

    public String Duty_Slip = "Duty Slip";
    public String getDuty_Slip() {
        return Duty_Slip;
    }

    public String Employee = "Employee";
    public String getEmployee() {
        return Employee;
    }

    /**
     * FromDate and ToDate, like LeaveFrom and LeaveTo, are separate keys, each replaced on its
     * own.
     */
    public String FromDate = "From Date";
    public String getFromDate() {
        return FromDate;
    }

    public String Full = "Full";
    public String getFull() {
        return Full;
    }

    /**
     * The capitals run straight into the next word, so the default stays unsplit as "GRNDate";
     * GRNDetails, GRNList and GRNNo do the same.
     */
    public String GRNDate = "GRNDate";
    public String getGRNDate() {
        return GRNDate;
    }

    public String GRNDetails = "GRNDetails";
    public String getGRNDetails() {
        return GRNDetails;
    }

    /**
     * Only the last word splits off, after the lower-case t: "GRNDirect List".
     */
    public String GRNDirectList = "GRNDirect List";
    public String getGRNDirectList() {
        return GRNDirectList;
    }

    public String GRNList = "GRNList";
    public String getGRNList() {
        return GRNList;
    }

    public String GRNNo = "GRNNo";
    public String getGRNNo() {
        return GRNNo;
    }

    /**
     * Issue_qty, Used_qty, Total_qty and Do_qty all use the underscore form, so each defaults with
     * a lower-case "qty".
     */
    public String Issue_qty = "Issue qty";
    public String getIssue_qty() {
        return Issue_qty;
    }

    public String Item = "Item";
    public String getItem() {
        return Item;
    }

    public String ItemCategory = "Item Category";
    public String getItemCategory() {
        return ItemCategory;
    }

    public String ItemCode = "Item Code";
    public String getItemCode() {
        return ItemCode;
    }

    public String Item_Desc = "Item Desc";
    public String getItem_Desc() {
        return Item_Desc;
    }

    public String LastProcess = "Last Process";
    public String getLastProcess() {
        return LastProcess;
    }

    public String LeaveFrom = "Leave From";
    public String getLeaveFrom() {
        return LeaveFrom;
    }

    public String LeaveTo = "Leave To";
    public String getLeaveTo() {
        return LeaveTo;
    }

    public String LeaveType = "Leave Type";
    public String getLeaveType() {
        return LeaveType;
    }

    public String Line = "Line";
    public String getLine() {
        return Line;
    }

    public String Location = "Location";
    public String getLocation() {
        return Location;
    }

    public String LotBatch = "Lot Batch";
    public String getLotBatch() {
        return LotBatch;
    }

    /**
     * Lot_num gives "Lot num", LotBatch gives "Lot Batch" and Lots just "Lots": three keys.
     */
    public String Lot_num = "Lot num";
    public String getLot_num() {
        return Lot_num;
    }

    public String Lots = "Lots";
    public String getLots() {
        return Lots;
    }

    public String NaviagteToBin = "Naviagte To Bin";
    public String getNaviagteToBin() {
        return NaviagteToBin;
    }

    public String NextNo = "Next No";
    public String getNextNo() {
        return NextNo;
    }

    public String OrdQty = "Ord Qty";
    public String getOrdQty() {
        return OrdQty;
    }

    public String OtherCharges = "Other Charges";
    public String getOtherCharges() {
        return OtherCharges;
    }

    public String Ownership = "Ownership";
    public String getOwnership() {
        return Ownership;
    }

    public String PackingPending = "Packing Pending";
    public String getPackingPending() {
        return PackingPending;
    }

    public String Pallet_num = "Pallet num";
    public String getPallet_num() {
        return Pallet_num;
    }

    public String Pallet_qty = "Pallet qty";
    public String getPallet_qty() {
        return Pallet_qty;
    }

    public String Particulars = "Particulars";
    public String getParticulars() {
        return Particulars;
    }

    public String PendQty = "Pend Qty";
    public String getPendQty() {
        return PendQty;
    }

    public String Plan = "Plan";
    public String getPlan() {
        return Plan;
    }

    public String PoNumber = "Po Number";
    public String getPoNumber() {
        return PoNumber;
    }

    public String PoQty = "Po Qty";
    public String getPoQty() {
        return PoQty;
    }

    /**
     * The longest default here, five words from the camel-case name; a server caption fills this
     * field in its place, whatever its length.
     */
    public String PreviousGoodsReceiptNoteDetails = "Previous Goods Receipt Note Details";
    /**
     * Returns the string held in the field; Strings are immutable, so a caller cannot alter the
     * caption through it, and only reassigning the field changes it.
     */
    public String getPreviousGoodsReceiptNoteDetails() {
        return PreviousGoodsReceiptNoteDetails;
    }

    public String Product = "Product";
    public String getProduct() {
        return Product;
    }

    public String Project = "Project";
    public String getProject() {
        return Project;
    }

    public String Purpose = "Purpose";
    public String getPurpose() {
        return Purpose;
    }

    /**
     * The A and L are capitals in a row, so only "No" splits off: "QALot No".
     */
    public String QALotNo = "QALot No";
    public String getQALotNo() {
        return QALotNo;
    }

    /**
     * Qty and Quantity are two keys, as are OrdQty, PoQty, PendQty, ReqQty, RcvdQty and
     * RejectedQty; each caption is set separately.
     */
    public String Qty = "Qty";
    public String getQty() {
        return Qty;
    }

    public String Quantity = "Quantity";
    public String getQuantity() {
        return Quantity;
    }

    public String QuarantineArea = "Quarantine Area";
    public String getQuarantineArea() {
        return QuarantineArea;
    }

    /**
     * An underscore between capitals still becomes a space and the case is kept: REF_DATE gives
     * "REF DATE", and SPL_REFNO gives "SPL REFNO".
     */
    public String REF_DATE = "REF DATE";
    public String getREF_DATE() {
        return REF_DATE;
    }

    public String Rate = "Rate";
    public String getRate() {
        return Rate;
    }

    public String RcvdNow = "Rcvd Now";
    public String getRcvdNow() {
        return RcvdNow;
    }

    public String RcvdQty = "Rcvd Qty";
    public String getRcvdQty() {
        return RcvdQty;
    }

    public String Reason = "Reason";
    public String getReason() {
        return Reason;
    }

    public String Received = "Received";
    public String getReceived() {
        return Received;
    }

    public String ReferenceNo = "Reference No";
    public String getReferenceNo() {
        return ReferenceNo;
    }

    public String RejectedList = "Rejected List";
    public String getRejectedList() {
        return RejectedList;
    }

    public String RejectedQty = "Rejected Qty";
    public String getRejectedQty() {
        return RejectedQty;
    }

    public String RejectedTo = "Rejected To";
    public String getRejectedTo() {
        return RejectedTo;
    }

    public String Remarks = "Remarks";
    public String getRemarks() {
        return Remarks;
    }

    public String ReqByDate = "Req By Date";
    public String getReqByDate() {
        return ReqByDate;
    }

    public String ReqQty = "Req Qty";
    public String getReqQty() {
        return ReqQty;
    }

    /**
     * RequestbyDept, RequestedBy and RequestedDept are distinct keys; the lower-case "by" keeps
     * "Requestby" one word in the default.
     */
    public String RequestbyDept = "Requestby Dept";
    public String getRequestbyDept() {
        return RequestbyDept;
    }

    public String RequestedBy = "Requested By";
    public String getRequestedBy() {
        return RequestedBy;
    }

    public String RequestedDept = "Requested Dept";
    public String getRequestedDept() {
        return RequestedDept;
    }

    public String RequestingStore = "Requesting Store";
    public String getRequestingStore() {
        return RequestingStore;
    }

    /**
     * All-capital names such as SMR and UOM default to themselves.
     */
    public String SMR = "SMR";
    public String getSMR() {
        return SMR;
    }

    public String SPL_REFNO = "SPL REFNO";
    public String getSPL_REFNO() {
        return SPL_REFNO;
    }

    public String Sc_date = "Sc date";
    public String getSc_date() {
        return Sc_date;
    }

    public String Scanned = "Scanned";
    public String getScanned() {
        return Scanned;
    }

    public String Scno = "Scno";
    public String getScno() {
        return Scno;
    }

    /**
     * Shift and CargaShift are separate keys, so a server caption for one does not change the
     * other.
     */
    public String Shift = "Shift";
    public String getShift() {
        return Shift;
    }

    public String ShippingPlanNo = "Shipping Plan No";
    public String getShippingPlanNo() {
        return ShippingPlanNo;
    }

    public String Specification = "Specification";
    public String getSpecification() {
        return Specification;
    }

    public String Status = "Status";
    public String getStatus() {
        return Status;
    }

    public String Store = "Store";
    public String getStore() {
        return Store;
    }

    public String Stripper = "Stripper";
    public String getStripper() {
        return Stripper;
    }

    public String Time = "Time";
    public String getTime() {
        return Time;
    }

    public String ToDate = "To Date";
    public String getToDate() {
        return ToDate;
    }

    public String TopupBatch = "Topup Batch";
    public String getTopupBatch() {
        return TopupBatch;
    }

    public String TotalBins = "Total Bins";
    public String getTotalBins() {
        return TotalBins;
    }

    public String TotalCurrency = "Total Currency";
    public String getTotalCurrency() {
        return TotalCurrency;
    }

    public String Total_qty = "Total qty";
    public String getTotal_qty() {
        return Total_qty;
    }

    /**
     * Type, BinType, AssetType and CargaType are separate keys.
     */
    public String Type = "Type";
    public String getType() {
        return Type;
    }

    public String UOM = "UOM";
    public String getUOM() {
        return UOM;
    }

    public String Used_qty = "Used qty";
    public String getUsed_qty() {
        return Used_qty;
    }

    /**
     * Adding a label takes a new field, whose name is the server key and whose initialiser is the
     * fallback caption, plus a getter named with get before it.
     */
    public String Vendor = "Vendor";
    public String getVendor() {
        return Vendor;
    }
}
