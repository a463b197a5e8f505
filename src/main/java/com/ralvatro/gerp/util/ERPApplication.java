/*
 * Holds data that activities pass to one another as public static fields of the Application
 * subclass, so a value written by one screen stays readable by any other for as long as the
 * process lives. Each field has a static getter that returns it as is and a static setter that
 * assigns it, except RejectedList_dummy, which callers reach directly. Nothing here loads or
 * clears values: a reference field reads null until some caller sets it, and the few fields with
 * initializers start at those values. A screen that reads a value therefore depends on an earlier
 * screen having set it.
 */
package com.ralvatro.gerp.util;

import android.app.Application;

import com.ralvatro.gerp.StringResources.ClientResources;
import com.ralvatro.gerp.model.AssetData;
import com.ralvatro.gerp.model.AssetDutySlipHdr;
import com.ralvatro.gerp.model.BasketDtlsData;
import com.ralvatro.gerp.model.BinCardAccept;
import com.ralvatro.gerp.model.BinData;
import com.ralvatro.gerp.model.BinIssueAccept;
import com.ralvatro.gerp.model.BinScrapIssueData;
import com.ralvatro.gerp.model.BincardTemplate;
import com.ralvatro.gerp.model.CommonParameters;
import com.ralvatro.gerp.model.ContainerReleaseData;
import com.ralvatro.gerp.model.ESSLeaveRequestListData;
import com.ralvatro.gerp.model.ESSLeaveRequestMaster;
import com.ralvatro.gerp.model.GRNPOData;
import com.ralvatro.gerp.model.InboxData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.PalletCardAccept;
import com.ralvatro.gerp.model.PalletIssueAccept;
import com.ralvatro.gerp.model.PurchaseReqData;
import com.ralvatro.gerp.model.RejectedDetails;
import com.ralvatro.gerp.model.SRCheckboxStatus;

import java.util.List;

/**
 * <p>Responsible for storing the static data to be used across activities.</p>
 */
public class ERPApplication extends Application {
    /**
     * Model objects shared between activities. Each setter keeps the very reference it is given,
     * so later changes to that object, made by the setter's caller or by any reader, are seen by
     * every other reader.
     */
    public static InboxData inboxData;
    public static ClientResources clientResources;
    public static PurchaseReqData purchaseReqData;
    public static BinIssueAccept binIssueAccept;
    public static BinCardAccept binCardAccept;
    public static PalletCardAccept palletCardAccept;
    public static PalletIssueAccept palletIssueAccept;
    public static BinScrapIssueData binScrapIssueData;
    public static ContainerReleaseData containerReleaseData;
    /**
     * These values are held as String and read null until set, so a reader that parses them as
     * numbers must handle null.
     */
    public static String ItemPK;
    public static String ItemCategoryPK;
    public static String TypePk;
    public static String AssetPk;
    public static String AssetTypePk;
    public static String Is_reqDeptActive;
    /**
     * Starts at "0" rather than null, so getEmploye returns "0" until setEmploye is called.
     */
    public static String Employe = "0";
    public static String IsMulitiplePlant;
    /**
     * A boxed Boolean starting at false; setIs_Edit(null) makes it null, and a caller that unboxes
     * getIs_Edit() into a boolean would then throw NullPointerException.
     */
    public static Boolean Is_Edit = false;
    public static String Basket_Card_num;
    public static String Basket_num;
    /**
     * A primitive int, so it reads 0 until set; MenuSettings sets it from the
     * GetStoreLocationResult value each time a department is chosen there.
     */
    public static int Plant_PK;
    public static String ActivityTypePk;
    public static String Bta_Store;
    /**
     * The only field with no getter and setter here; callers read and assign it directly.
     */
    public static List<RejectedDetails> RejectedList_dummy;
    public static BinData binData;
    public static SRCheckboxStatus srCheckboxStatus;
    public static CommonParameters commonParameters;
    public static GRNPOData grnpoData;
    /**
     * setReason and setRejectTo store the list reference, not a copy, so adding to or clearing the
     * list elsewhere changes what getReason and getRejectTo return.
     */
    public static List<ListData> reason;
    public static List<ListData> rejectTo;
    public static ESSLeaveRequestMaster essLeaveRequestMaster;
    public static String Bta_Date;
    public static ESSLeaveRequestListData ess_LeaveRequestListData;
    /**
     * Starts at false; its accessors are named getIslistShown and setIslistShown rather than after
     * the field.
     */
    public static Boolean ISLIST_SHOWN = false;
    /**
     * Held as a String starting at "0", so getBin_WEIGHT returns null only after
     * setBin_WEIGHT(null).
     */
    public static String Bin_WEIGHT="0";
    public static String Bin_PK;
    public static BincardTemplate bincardTemplate;
    public static String Bta_BinType;
    public static String Bta_Line;
    public static String Bta_Plan;
    public static String Bta_Shift;
    public static List<BasketDtlsData> basketDtlsData;
    public static AssetData assetData;
    public static AssetDutySlipHdr assetDutySlipHdr;
    /**
     * Accessors for the Bta_ strings follow; each getter returns the value last set, or null if
     * none was.
     */
    public static String getBta_Shift() {
        return Bta_Shift;
    }
    public static void setBta_Shift(String bta_Shift) {
        Bta_Shift = bta_Shift;
    }
    public static String getBta_Plan() {
        return Bta_Plan;
    }
    public static void setBta_Plan(String bta_Plan) {
        Bta_Plan = bta_Plan;
    }
    public static String getBta_Line() {
        return Bta_Line;
    }
    public static void setBta_Line(String bta_Line) {
        Bta_Line = bta_Line;
    }
    public static String getBta_BinType() {
        return Bta_BinType;
    }
    public static void setBta_BinType(String bta_BinType) {
        Bta_BinType = bta_BinType;
    }
    public static BincardTemplate getBincardTemplate() {
        return bincardTemplate;
    }
    public static void setBincardTemplate(BincardTemplate bincardTemplate) {ERPApplication.bincardTemplate = bincardTemplate;
    }
    public static String getBin_PK() {
        return Bin_PK;
    }
    public static void setBin_PK(String bin_PK) {
        Bin_PK = bin_PK;
    }
    public static String getBin_WEIGHT() {
        return Bin_WEIGHT;
    }
    public static void setBin_WEIGHT(String bin_WEIGHT) {
        Bin_WEIGHT = bin_WEIGHT;
    }
    public static Boolean getIslistShown() {
        return ISLIST_SHOWN;
    }
    public static void setIslistShown(Boolean islistShown) {
        ISLIST_SHOWN = islistShown;
    }
    public static ESSLeaveRequestListData getEss_LeaveRequestListData() {
        return ess_LeaveRequestListData;
    }
    public static void setEss_LeaveRequestListData(ESSLeaveRequestListData ess_LeaveRequestListData) {
        ERPApplication.ess_LeaveRequestListData = ess_LeaveRequestListData;
    }
    public static  String getBta_Date() {
        return Bta_Date;
    }
    public static void setBta_Date(String bta_Date) {
        Bta_Date = bta_Date;
    }
    public static ESSLeaveRequestMaster getEssLeaveRequestMaster() {
        return essLeaveRequestMaster;
    }
    public static void setEssLeaveRequestMaster(ESSLeaveRequestMaster essLeaveRequestMaster) {
        ERPApplication.essLeaveRequestMaster = essLeaveRequestMaster;
    }
    public static List<ListData> getRejectTo() {
        return rejectTo;
    }
    public static void setRejectTo(List<ListData> rejectTo) {
        ERPApplication.rejectTo = rejectTo;
    }
    public static List<ListData> getReason() {
        return reason;
    }
    public static void setReason(List<ListData> reason) {
        ERPApplication.reason = reason;
    }
    public static GRNPOData getGrnpoData() {
        return grnpoData;
    }
    public static void setGrnpoData(GRNPOData grnpoData) {
        ERPApplication.grnpoData = grnpoData;
    }
    public static AssetData getAssetData() {
        return assetData;
    }
    public static void setAssetData(AssetData assetData) {
        ERPApplication.assetData = assetData;
    }
    public static AssetDutySlipHdr getAssetDutySlipHdr() {
        return assetDutySlipHdr;    }
    public static void setAssetDutySlipHdr(AssetDutySlipHdr assetDutySlipHdr) {
        ERPApplication.assetDutySlipHdr = assetDutySlipHdr;
    }
    public static String getEmploye() {
        return Employe;
    }
    public static void setEmploye(String employe) {
        Employe = employe;
    }
    public static String getIsMulitiplePlant() {
        return IsMulitiplePlant;
    }
    public static void setIsMulitiplePlant(String isMulitiplePlant) {
        IsMulitiplePlant = isMulitiplePlant;
    }
    public static Boolean getIs_Edit() {
        return Is_Edit;
    }
    public static void setIs_Edit(Boolean is_Edit) {
        Is_Edit = is_Edit;
    }
    /**
     * Basket_Card_num and Basket_num are separate fields with separate setters; setting one leaves
     * the other as it was.
     */
    public static String getBasket_Card_num() {
        return Basket_Card_num;
    }
    public static String getBasket_num() {
        return Basket_num;
    }
    public static void setBasket_num(String basket_num) {
        Basket_num = basket_num;
    }
    public static void setBasket_Card_num(String basket_Card_num) {
        Basket_Card_num = basket_Card_num;
    }
    /**
     * Returns 0 until setPlant_PK runs, so a 0 here cannot tell an unset value from a stored 0.
     */
    public static int getPlant_PK() {
        return Plant_PK;
    }
    public static void setPlant_PK(int plant_PK) {
        Plant_PK = plant_PK;
    }
    public static String getActivityTypePk() {
        return ActivityTypePk;
    }
    public static void setActivityTypePk(String activityTypePk) {
        ActivityTypePk = activityTypePk;
    }
    public static String getBta_Store() {
        return Bta_Store;
    }
    /**
     * Returns the stored list itself; a caller that edits it changes the list every other screen
     * reads through this getter.
     */
    public static List<BasketDtlsData> getBasketDtlsData() {        return basketDtlsData;
    }
    public static void setBasketDtlsData(List<BasketDtlsData> basketDtlsData) {
        ERPApplication.basketDtlsData = basketDtlsData;
    }
    public static void setBta_Store(String bta_Store) {
        Bta_Store = bta_Store;
    }
    public static String getIs_reqDeptActive() {
        return Is_reqDeptActive;
    }
    public static void setIs_reqDeptActive(String is_reqDeptActive) {
        Is_reqDeptActive = is_reqDeptActive;
    }
    public static String getAssetTypePk() {
        return AssetTypePk;
    }
    public static void setAssetTypePk(String assetTypePk) {
        AssetTypePk = assetTypePk;
    }
    public static String getAssetPk() {
        return AssetPk;
    }
    public static void setAssetPk(String assetPk) {
        AssetPk = assetPk;
    }
    public static String getTypePk() {
        return TypePk;
    }
    public static void setTypePk(String typePk) {
        TypePk = typePk;
    }
    public static String getItemCategoryPK() {
        return ItemCategoryPK;
    }
    public static void setItemCategoryPK(String itemCategoryPK) {
        ItemCategoryPK = itemCategoryPK;
    }
    public static String getItemPK() {
        return ItemPK;
    }
    public static void setItemPK(String itemPK) {
        ItemPK = itemPK;
    }
    /**
     * The accessors from here to the end pair one-to-one with the model fields declared first;
     * none checks for null or copies its argument.
     */
    public static InboxData getInboxData() {
        return inboxData;
    }

    public static void setInboxData(InboxData inboxData) {
        ERPApplication.inboxData = inboxData;
    }

    public static ClientResources getClientResources() {
        return clientResources;
    }

    public static void setClientResources(ClientResources clientResources) {
        ERPApplication.clientResources = clientResources;
    }

    public static PurchaseReqData getPurchaseReqData() {
        return purchaseReqData;
    }

    public static void setPurchaseReqData(PurchaseReqData purchaseReqData) {
        ERPApplication.purchaseReqData = purchaseReqData;
    }

    public static BinIssueAccept getBinIssueAccept() {
        return binIssueAccept;
    }

    public static void setBinIssueAccept(BinIssueAccept binIssueAccept) {
        ERPApplication.binIssueAccept = binIssueAccept;
    }

    public static BinCardAccept getBinCardAccept() {
        return binCardAccept;
    }

    public static void setBinCardAccept(BinCardAccept binCardAccept) {
        ERPApplication.binCardAccept = binCardAccept;
    }

    public static PalletIssueAccept getPalletIssueAccept() {
        return palletIssueAccept;
    }

    public static void setPalletIssueAccept(PalletIssueAccept palletIssueAccept) {
        ERPApplication.palletIssueAccept = palletIssueAccept;
    }

    public static PalletCardAccept getPalletCardAccept() {
        return palletCardAccept;
    }

    public static void setPalletCardAccept(PalletCardAccept palletCardAccept) {
        ERPApplication.palletCardAccept = palletCardAccept;
    }


    public static BinScrapIssueData getBinScrapIssueData() {
        return binScrapIssueData;
    }

    public static void setBinScrapIssueData(BinScrapIssueData binScrapIssueData) {
        ERPApplication.binScrapIssueData = binScrapIssueData;
    }

    public static ContainerReleaseData getContainerReleaseData() {
        return containerReleaseData;
    }

    public static void setContainerReleaseData(ContainerReleaseData containerReleaseData) {
        ERPApplication.containerReleaseData = containerReleaseData;
    }

    public static BinData getBinData() {
        return binData;
    }

    public static void setBinData(BinData binData) {
        ERPApplication.binData = binData;
    }

    public static SRCheckboxStatus getSrCheckboxStatus() {
        return srCheckboxStatus;
    }

    public static void setSrCheckboxStatus(SRCheckboxStatus srCheckboxStatus) {
        ERPApplication.srCheckboxStatus = srCheckboxStatus;
    }

    public static CommonParameters getCommonParameters() {
        return commonParameters;
    }

    public static void setCommonParameters(CommonParameters commonParameters) {
        ERPApplication.commonParameters = commonParameters;
    }
}
