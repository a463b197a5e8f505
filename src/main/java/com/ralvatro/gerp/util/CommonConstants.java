/*
 * Gathers the app's shared string keys for preferences, JSON fields and passed values, a few flag
 * values, the mutable base service URL, and an enum naming UI controls and data requests.
 */
package com.ralvatro.gerp.util;

public class CommonConstants {

    /**
     * Although CommonConstant is a non-static inner class, its fields are compile-time constants,
     * so they are read as CommonConstants.CommonConstant.X without an instance.
     */
    public class CommonConstant {
        /**
         * Login_Activity writes this same key as the literal "LoginData", so renaming either one
         * breaks the link between them.
         */
        public static final String UserLoginData = "LoginData";
        public static final String MenuData = "MenuData";
        public static final String FragmentTag = "MainActivity";
        public static final String PageURL = "pageURL";
        public static final String ProcessID = "ProcessID";
        public static final String UserPK = "userPK";
        public static final String Department_ID = "deptPK";
        public static final String BizUnit = "BizUnit";
        public static final String Dept = "Dept";
        public static final String DeptTo = "DeptTo";
        public static final String PurReqDept = "PurReqDept";
        public static final String PalletNo = "PalletNo";
        public static final String BinNo = "BinNo";
        public static final String Data = "data";
        public static final String LocationPk = "LocationPk";
        public static final String LocationCode = "LocationCode";
        public static final String LocationText = "LocationText";
        public static final String Sbu_ID = "sbuPK";
        public static final String StorePK = "storePK";
        public static final String ObjCommonParam = "objCommonParam";
        public static final String RefID = "RefID";
        public static final String RefPk = "RefPk";
        public static final String PK = "PK";
        public static final String Position = "position";
        public static final String poID = "poID";
        public static final String poNum = "poNumber";
        public static final String srchVal = "srchVal";
        public static final String Active = "Active";
        /**
         * A date pattern giving the day as two digits, the abbreviated month name and a four-digit
         * year.
         */
        public static final String DateFormat = "dd-MMM-yyyy";
        /**
         * Several flags share values, for example BIH_PK and INACTIVE are both "0", and ACTIVE and
         * WKF_FLAG are both "1"; since they are strings, comparisons need equals rather than ==.
         */
        public static final String BIH_PK = "0";
        public static final String ACTIVE = "1";
        public static final String INACTIVE = "0";
        public static final String HASPK = "2";
        public static final String StockInitPK = "StockInitPk";
        public static final String StockTakePk = "StockTakePk";
        public static final String wkf_setting = "WKF SETTING";
        public  static final String Parent = "Parent";
        public static final String ParentPk = "ParentPK";
        public static final String WKF_FLAG = "1";
        public static final String WKF_FLAG_TWO = "2";


        // Preference names
        public static final String ClientResources = "ClientResources";
        /**
         * Login_Activity reads and writes this key as the literal "ResourceVersion" when deciding
         * whether to fetch client resources again.
         */
        public static final String ClientResourceVersion = "ResourceVersion";



        //Item category
        public static final String categPk = "categPK";
        //itemPK
        public static final String itemPK = "itemPK";
        /**
         * This is the only int constant; every other member of CommonConstant is a string.
         */
        public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
        //bth PK
        public static final String bthPK = "bthPK";

        public static final String cmpPK = "cmpPK";

        public static final String enabled = "ENABLED";
        public static final String multiple_plant = "MULTIPLE PLANT";


    }

    /**
     * BaseUrl
     */
    public static class BaseUrl {
        /**
         * A mutable static that starts empty; Login_Activity prepends it to every service path, so
         * until it is assigned, requests carry only the relative path.
         */
        public static String baseUrl = "";
    }

    /**
     * Each constant's ordinal() follows its position, so inserting a value in the middle changes
     * the ordinals of every constant after it.
     */
    public enum ControlsEnum{
        FROMSTORE,TOSTORE,ACCEPTSTORE, DATEPICKER, STORELOCATION, DEFAULT, BININFO, MENULIST, BIZUNIT, DEPARTMENT,
        PALLET_FROMSTORE, PALLET_TOSTORE, PALLETINFO, SCRAPFROM, SCRAPAGAINST, SCRAPTO, SCRAPINFO, SCRAPQTY,
        CRDETAILS, CRPALLET, STOCK_STORE, RECONCILIATIONDATA, ADDSAVEBININFO, INBOXLIST, INBOXACTION, GENERATEPDF,
        PROCESSID, REQUESTEDSTORE, REQUESTEDDEPT, REQUESTBYDEPT, PLANT, ITEMCATEGORY, ITEM, ITEMDETAIL, DOC_MODE, GETCONFIGVAL,
        LISTINFO, TRCNO, SHIFT, EMPLOYEES, ASSETTYPE, ASSET, ASSETOWNERSHIP, TYPE, ACTIVITY, ACTIVITYTYPE, REASON, CONSUMABLETYPE,
        VENDOR, QTYUOM, ADDDUTYDETAIL, ADDCONSUMABLEDETAIL, SAVEDUTYSLIP, GRNPO, REASONGRN, REJECTTO, COMPANY, GETEMPLOYEE,
        LEAVETYPES, BALANCELEAVE, STATUS, DISPLAY, LASTPROCESS, CURRENTSTORE, CARGATYPE, COMPOUNDBATCH, TOPUPBATCH, PRODUCTIONPLAN,
        BASKETCARDNO, PRODUCT, CARGALINE, CARGASHIFT,
        CARGASIZE, CARGANUMBER,BASKETNO,BASKETCARDNOINBASKET,
        SHIFTINBASKET,SIDEINBASKET, ADDDISPLAYFIELDS, SHIFTINTUMBLING,
        TUMBLERNUMBER, TUMBLERWEIGHT, TUMBLERSPECWEIGHT, BTALINE, BTATYPE, BTASHIFT,
        BTASTORE, BTAPLAN, PROJECT, PLANTPK, UNIT, TAB
    }


}
