/*
 * Holds one row of batch detail data as a flat, mutable bean of 52 fields, each with a getter and
 * setter that copy the value in or out with no check, conversion or side effect. Data enters
 * through the setters or by direct field access and leaves through the getters. Nothing in the
 * class derives one field from another, so a code and its matching text stay consistent only when
 * the caller sets both. BinListDtlBOData gathers these rows into a list.
 */
package com.ralvatro.gerp.model;

/**
 * Has no explicit constructor, equals or hashCode, so a new row starts from Java defaults and two
 * rows with equal values are still unequal under equals.
 */
public class BinListDtlBO {
	/**
	 * Fields have no access modifier, so any class in com.ralvatro.gerp.model can read or write
	 * them directly without going through the setters.
	 */
	String BCH_NO;
	/**
	 * ROW_NO is never computed here; like every int field it defaults to 0, so an unset row number
	 * looks the same as row 0.
	 */
	int ROW_NO;
    /**
     * Dates are kept as String, so nothing here parses or checks their format, and comparing two
     * of them as strings orders them by text, not by time.
     */
    String BCH_DATE;
    int BCH_PK;
    String BCH_LINE_TEXT;
    int BCH_TAB_TYPE;
    String BCH_COMP_BATCH_TEXT;
    String BCH_PROD_BATCH_TEXT;
    String BCH_LINE_SIDE_TEXT;
    /**
     * BCH_STATUS is an int and BCH_STATUS_LAST a String; they are separate fields, and setting one
     * leaves the other unchanged.
     */
    int BCH_STATUS;
    /**
     * BCH_SHIFT, BCH_SHIFT_TEXT and BCH_SHIFT_CODE are independent; changing the number does not
     * refresh either text.
     */
    int BCH_SHIFT;
    String BCH_SHIFT_TEXT;
    String BCH_PRODUCT_TEXT;
    String BCH_PRODUCT_CODE;
    String BCH_LEACH_DT;
	String ITM_REF4;
    /**
     * BCH_PRO_SIZE, PRO_SIZE and PRO_SIZE_TEXT are three separate values with no link kept between
     * them.
     */
    int BCH_PRO_SIZE;
    String PRO_SIZE_TEXT;
    int PRO_SIZE;
    int BCH_TYPE;
    /**
     * Quantities and weights are double while piece counts are long, so converting between them is
     * left to the caller: (long) 12.7 gives 12, dropping the fraction.
     */
    double BCH_QTY_PACKED;
    long BSH_QTY_IN_PCS;
    double BSH_ACT_QTY_IN_STK;
    double BCH_QTY_PRD;
    String BCH_REF_NO;
    int BCH_IN_REWORK;
    int BCH_PACK_COMPLETED;
    /**
     * BCH_IS_CUS_SAMPLE is a String, unlike int fields such as BCH_IS_PRINTED, so when unset it is
     * null rather than 0.
     */
    String BCH_IS_CUS_SAMPLE;
    double BCH_TOTAL_WT;
    double BCH_AVG_GLOVE_WT_LAST;
    /**
     * ITM_GRADE, ITM_GRADE_TEXT and ITM_GRADE_DESC are set separately; no code here keeps the text
     * matched to the number.
     */
    int ITM_GRADE;
    String ITM_GRADE_TEXT;
    int BCH_IS_PRINTED;
    String CMP_DISPLAY_CODE_TEXT;
    String CMP_LINE_COLOUR_TEXT;
    long BCH_BASKET_PCS;
    int BCH_BASKET_COUNT;
    /**
     * IS_WEIGHT_BY_PCS is a long, so code copying it into an int needs an explicit cast.
     */
    long IS_WEIGHT_BY_PCS;
    String BCH_CRTD_DT;
	String ITM_GRADE_DESC;
	String BCH_LINE_SIDE_CODE_TEXT;
	long BCH_TOTAL_PCS;
	String BCH_RESULT_TEXT;
	double BSH_QTY_IN_STK;
	String BCH_DEPT_LAST_TEXT;
	String BCH_STATUS_LAST;
	/**
	 * BCH_COMP_BATCH_TEXTS differs from BCH_COMP_BATCH_TEXT by one letter, and each has its own
	 * accessors, so writing to one does not affect the other.
	 */
	String BCH_COMP_BATCH_TEXTS;
	String BCH_AQL_LAST_TEXT;
	int BSM_PK;
	String BCH_SHIFT_CODE;
	int BCH_DEL_STATUS;
	/**
	 * ROW_COUNT is also set by the caller; nothing here checks it against ROW_NO or any list size.
	 */
	int ROW_COUNT;
	
	/**
	 * Each setter assigns its argument as given: String setters accept null, and numeric setters
	 * accept any value, including negatives, with no range check.
	 */
	public String getBCH_AQL_LAST_TEXT() {
		return BCH_AQL_LAST_TEXT;
	}
	public void setBCH_AQL_LAST_TEXT(String bCH_AQL_LAST_TEXT) {
		BCH_AQL_LAST_TEXT = bCH_AQL_LAST_TEXT;
	}
	public String getBCH_DEPT_LAST_TEXT() {
		return BCH_DEPT_LAST_TEXT;
	}
	public void setBCH_DEPT_LAST_TEXT(String bCH_DEPT_LAST_TEXT) {
		BCH_DEPT_LAST_TEXT = bCH_DEPT_LAST_TEXT;
	}
	public String getBCH_STATUS_LAST() {
		return BCH_STATUS_LAST;
	}
	public void setBCH_STATUS_LAST(String bCH_STATUS_LAST) {
		BCH_STATUS_LAST = bCH_STATUS_LAST;
	}
	public int getROW_NO() {
		return ROW_NO;
	}
	public void setROW_NO(int rOW_NO) {
		ROW_NO = rOW_NO;
	}
	public int getBCH_PK() {
		return BCH_PK;
	}
	public void setBCH_PK(int bCH_PK) {
		BCH_PK = bCH_PK;
	}
	public String getBCH_NO() {
		return BCH_NO;
	}
	public void setBCH_NO(String bCH_NO) {
		BCH_NO = bCH_NO;
	}
	public int getBCH_STATUS() {
		return BCH_STATUS;
	}
	public void setBCH_STATUS(int bCH_STATUS) {
		BCH_STATUS = bCH_STATUS;
	}
	public String getBCH_DATE() {
		return BCH_DATE;
	}
	public void setBCH_DATE(String bCH_DATE) {
		BCH_DATE = bCH_DATE;
	}
	public String getBCH_LINE_TEXT() {
		return BCH_LINE_TEXT;
	}
	public void setBCH_LINE_TEXT(String bCH_LINE_TEXT) {
		BCH_LINE_TEXT = bCH_LINE_TEXT;
	}
	public String getBCH_LINE_SIDE_TEXT() {
		return BCH_LINE_SIDE_TEXT;
	}
	public void setBCH_LINE_SIDE_TEXT(String bCH_LINE_SIDE_TEXT) {
		BCH_LINE_SIDE_TEXT = bCH_LINE_SIDE_TEXT;
	}
	public String getBCH_LINE_SIDE_CODE_TEXT() {
		return BCH_LINE_SIDE_CODE_TEXT;
	}
	public void setBCH_LINE_SIDE_CODE_TEXT(String bCH_LINE_SIDE_CODE_TEXT) {
		BCH_LINE_SIDE_CODE_TEXT = bCH_LINE_SIDE_CODE_TEXT;
	}
	public String getBCH_COMP_BATCH_TEXT() {
		return BCH_COMP_BATCH_TEXT;
	}
	public void setBCH_COMP_BATCH_TEXT(String bCH_COMP_BATCH_TEXT) {
		BCH_COMP_BATCH_TEXT = bCH_COMP_BATCH_TEXT;
	}
	public String getBCH_COMP_BATCH_TEXTS() {
		return BCH_COMP_BATCH_TEXTS;
	}
	public void setBCH_COMP_BATCH_TEXTS(String bCH_COMP_BATCH_TEXTS) {
		BCH_COMP_BATCH_TEXTS = bCH_COMP_BATCH_TEXTS;
	}
	public String getBCH_PROD_BATCH_TEXT() {
		return BCH_PROD_BATCH_TEXT;
	}
	public void setBCH_PROD_BATCH_TEXT(String bCH_PROD_BATCH_TEXT) {
		BCH_PROD_BATCH_TEXT = bCH_PROD_BATCH_TEXT;
	}
	public String getBCH_PRODUCT_TEXT() {
		return BCH_PRODUCT_TEXT;
	}
	public void setBCH_PRODUCT_TEXT(String bCH_PRODUCT_TEXT) {
		BCH_PRODUCT_TEXT = bCH_PRODUCT_TEXT;
	}
	public String getBCH_PRODUCT_CODE() {
		return BCH_PRODUCT_CODE;
	}
	public void setBCH_PRODUCT_CODE(String bCH_PRODUCT_CODE) {
		BCH_PRODUCT_CODE = bCH_PRODUCT_CODE;
	}
	public int getBCH_SHIFT() {
		return BCH_SHIFT;
	}
	public void setBCH_SHIFT(int bCH_SHIFT) {
		BCH_SHIFT = bCH_SHIFT;
	}
	public String getBCH_SHIFT_TEXT() {
		return BCH_SHIFT_TEXT;
	}
	public void setBCH_SHIFT_TEXT(String bCH_SHIFT_TEXT) {
		BCH_SHIFT_TEXT = bCH_SHIFT_TEXT;
	}
	public String getBCH_SHIFT_CODE() {
		return BCH_SHIFT_CODE;
	}
	public void setBCH_SHIFT_CODE(String bCH_SHIFT_CODE) {
		BCH_SHIFT_CODE = bCH_SHIFT_CODE;
	}
	public String getBCH_LEACH_DT() {
		return BCH_LEACH_DT;
	}
	public void setBCH_LEACH_DT(String bCH_LEACH_DT) {
		BCH_LEACH_DT = bCH_LEACH_DT;
	}
	public int getBCH_PRO_SIZE() {
		return BCH_PRO_SIZE;
	}
	public void setBCH_PRO_SIZE(int bCH_PRO_SIZE) {
		BCH_PRO_SIZE = bCH_PRO_SIZE;
	}
	public double getBCH_QTY_PACKED() {
		return BCH_QTY_PACKED;
	}
	public void setBCH_QTY_PACKED(double bCH_QTY_PACKED) {
		BCH_QTY_PACKED = bCH_QTY_PACKED;
	}
	public String getBCH_REF_NO() {
		return BCH_REF_NO;
	}
	public void setBCH_REF_NO(String bCH_REF_NO) {
		BCH_REF_NO = bCH_REF_NO;
	}
	public String getITM_REF4() {
		return ITM_REF4;
	}
	public void setITM_REF4(String iTM_REF4) {
		ITM_REF4 = iTM_REF4;
	}
		/**
		 * The delete status is an int like BCH_STATUS, defaulting to 0 when never set.
		 */
		public int getBCH_DEL_STATUS() {
		return BCH_DEL_STATUS;
	}
	public void setBCH_DEL_STATUS(int bCH_DEL_STATUS) {
		BCH_DEL_STATUS = bCH_DEL_STATUS;
	}
	public int getBCH_TAB_TYPE() {
		return BCH_TAB_TYPE;
	}
	public void setBCH_TAB_TYPE(int bCH_TAB_TYPE) {
		BCH_TAB_TYPE = bCH_TAB_TYPE;
	}
	public int getBCH_TYPE() {
		return BCH_TYPE;
	}
	public void setBCH_TYPE(int bCH_TYPE) {
		BCH_TYPE = bCH_TYPE;
	}
	public int getBCH_IN_REWORK() {
		return BCH_IN_REWORK;
	}
	public void setBCH_IN_REWORK(int bCH_IN_REWORK) {
		BCH_IN_REWORK = bCH_IN_REWORK;
	}
	public int getBCH_PACK_COMPLETED() {
		return BCH_PACK_COMPLETED;
	}
	public void setBCH_PACK_COMPLETED(int bCH_PACK_COMPLETED) {
		BCH_PACK_COMPLETED = bCH_PACK_COMPLETED;
	}
	public String getBCH_IS_CUS_SAMPLE() {
		return BCH_IS_CUS_SAMPLE;
	}
	public void setBCH_IS_CUS_SAMPLE(String bCH_IS_CUS_SAMPLE) {
		BCH_IS_CUS_SAMPLE = bCH_IS_CUS_SAMPLE;
	}
	public double getBCH_TOTAL_WT() {
		return BCH_TOTAL_WT;
	}
	public void setBCH_TOTAL_WT(double bCH_TOTAL_WT) {
		BCH_TOTAL_WT = bCH_TOTAL_WT;
	}
	public double getBCH_AVG_GLOVE_WT_LAST() {
		return BCH_AVG_GLOVE_WT_LAST;
	}
	public void setBCH_AVG_GLOVE_WT_LAST(double bCH_AVG_GLOVE_WT_LAST) {
		BCH_AVG_GLOVE_WT_LAST = bCH_AVG_GLOVE_WT_LAST;
	}
	public int getPRO_SIZE() {
		return PRO_SIZE;
	}
	public void setPRO_SIZE(int pRO_SIZE) {
		PRO_SIZE = pRO_SIZE;
	}
	public String getPRO_SIZE_TEXT() {
		return PRO_SIZE_TEXT;
	}
	public void setPRO_SIZE_TEXT(String pRO_SIZE_TEXT) {
		PRO_SIZE_TEXT = pRO_SIZE_TEXT;
	}
	public int getITM_GRADE() {
		return ITM_GRADE;
	}
	public void setITM_GRADE(int iTM_GRADE) {
		ITM_GRADE = iTM_GRADE;
	}
	public String getITM_GRADE_TEXT() {
		return ITM_GRADE_TEXT;
	}
	public void setITM_GRADE_TEXT(String iTM_GRADE_TEXT) {
		ITM_GRADE_TEXT = iTM_GRADE_TEXT;
	}
	public String getITM_GRADE_DESC() {
		return ITM_GRADE_DESC;
	}
	public void setITM_GRADE_DESC(String iTM_GRADE_DESC) {
		ITM_GRADE_DESC = iTM_GRADE_DESC;
	}
	public int getBCH_IS_PRINTED() {
		return BCH_IS_PRINTED;
	}
	public void setBCH_IS_PRINTED(int bCH_IS_PRINTED) {
		BCH_IS_PRINTED = bCH_IS_PRINTED;
	}
	public double getBSH_ACT_QTY_IN_STK() {
		return BSH_ACT_QTY_IN_STK;
	}
	public void setBSH_ACT_QTY_IN_STK(double bSH_ACT_QTY_IN_STK) {
		BSH_ACT_QTY_IN_STK = bSH_ACT_QTY_IN_STK;
	}
	public long getBSH_QTY_IN_PCS() {
		return BSH_QTY_IN_PCS;
	}
	public void setBSH_QTY_IN_PCS(long bSH_QTY_IN_PCS) {
		BSH_QTY_IN_PCS = bSH_QTY_IN_PCS;
	}
	public String getCMP_DISPLAY_CODE_TEXT() {
		return CMP_DISPLAY_CODE_TEXT;
	}
	public void setCMP_DISPLAY_CODE_TEXT(String cMP_DISPLAY_CODE_TEXT) {
		CMP_DISPLAY_CODE_TEXT = cMP_DISPLAY_CODE_TEXT;
	}
	public String getCMP_LINE_COLOUR_TEXT() {
		return CMP_LINE_COLOUR_TEXT;
	}
	public void setCMP_LINE_COLOUR_TEXT(String cMP_LINE_COLOUR_TEXT) {
		CMP_LINE_COLOUR_TEXT = cMP_LINE_COLOUR_TEXT;
	}
	public long getBCH_BASKET_PCS() {
		return BCH_BASKET_PCS;
	}
	public void setBCH_BASKET_PCS(long bCH_BASKET_PCS) {
		BCH_BASKET_PCS = bCH_BASKET_PCS;
	}
	public int getBCH_BASKET_COUNT() {
		return BCH_BASKET_COUNT;
	}
	public void setBCH_BASKET_COUNT(int bCH_BASKET_COUNT) {
		BCH_BASKET_COUNT = bCH_BASKET_COUNT;
	}
	public long getIS_WEIGHT_BY_PCS() {
		return IS_WEIGHT_BY_PCS;
	}
	public void setIS_WEIGHT_BY_PCS(long iS_WEIGHT_BY_PCS) {
		IS_WEIGHT_BY_PCS = iS_WEIGHT_BY_PCS;
	}
	public String getBCH_CRTD_DT() {
		return BCH_CRTD_DT;
	}
	public void setBCH_CRTD_DT(String bCH_CRTD_DT) {
		BCH_CRTD_DT = bCH_CRTD_DT;
	}
	public int getBSM_PK() {
		return BSM_PK;
	}
	public void setBSM_PK(int bSM_PK) {
		BSM_PK = bSM_PK;
	}
	public double getBCH_QTY_PRD() {
		return BCH_QTY_PRD;
	}
	public void setBCH_QTY_PRD(double bCH_QTY_PRD) {
		BCH_QTY_PRD = bCH_QTY_PRD;
	}
	public long getBCH_TOTAL_PCS() {
		return BCH_TOTAL_PCS;
	}
	public void setBCH_TOTAL_PCS(long bCH_TOTAL_PCS) {
		BCH_TOTAL_PCS = bCH_TOTAL_PCS;
	}
	public double getBSH_QTY_IN_STK() {
		return BSH_QTY_IN_STK;
	}
	public void setBSH_QTY_IN_STK(double bSH_QTY_IN_STK) {
		BSH_QTY_IN_STK = bSH_QTY_IN_STK;
	}
	public String getBCH_RESULT_TEXT() {
		return BCH_RESULT_TEXT;
	}
	public void setBCH_RESULT_TEXT(String bCH_RESULT_TEXT) {
		BCH_RESULT_TEXT = bCH_RESULT_TEXT;
	}
	public int getROW_COUNT() {
		return ROW_COUNT;
	}
	/**
	 * Each call overwrites the stored value, so after two calls only the last one is kept.
	 */
	public void setROW_COUNT(int rOW_COUNT) {
		ROW_COUNT = rOW_COUNT;
	}
	
}
