/*
 * Holds the paging, sorting, search and filter values of one list query as mutable fields. Each
 * field has a getter and setter that store and return the value unchanged, with no checks,
 * defaults or conversion. A caller sets the values it needs and passes the whole object on. Fields
 * never set read back as 0 for ints and null for Strings, so a reader cannot tell an unset int
 * from one set to 0.
 */
package com.ralvatro.gerp.model;

public class BinListSearchParam {

	/**
	 * Page number and page size have no lower or upper bound here. Both start at 0, and the
	 * setters accept negatives.
	 */
	int P_PAGE_NO;
	int P_PAGE_SIZE;
	int P_MNU_DEPT;

	/**
	 * Fields are package-private, so code outside com.ralvatro.gerp.model must go through the
	 * accessors.
	 */
	int P_BIZUNIT;
	int P_USER_PK;
	/**
	 * There are two sort levels, each a column and a direction. Both are kept as raw text and not
	 * matched against any set of allowed values in this class.
	 */
	String P_SORT_BY;
	String P_SORT_BY_2;
	String P_SORT_DIR;
	String P_SORT_DIR_2;
	/**
	 * The free-text search value may be null or empty, and this class does not trim it.
	 */
	String P_SER_VAL;
	String P_BCH_PK;
	String P_BCH_LINE;
	String P_BCH_COMP_BATCH;
	String P_BCH_TOP_UP_BATCH;
	String P_BCH_SHIFT;
	String P_BCH_PRODUCT;
	/**
	 * The date bounds are Strings, not dates. Nothing here parses them or checks that the from
	 * value comes before the to value.
	 */
	String P_FROM_DT;
	String P_TO_DT;
	int P_BCH_DEL_STATUS;
	String P_PRO_SIZE;
	String P_BCH_TAB_TYPE;
	int P_BCH_TYPE;
	int P_BCH_MENU_TYPE;
	int P_BCH_IS_CUS_SAMPLE;
	String P_BCH_PACK_COMPLETED;
	int P_BCH_STATUS;
	int P_BCH_DEPT_LAST;
	String P_ITM_GRADE;
	String P_BBD_CARD_NO;

	/**
	 * Unlike P_USER_PK and P_BIZUNIT, which are ints, these key-style filters are Strings and
	 * start as null.
	 */
	String P_BCH_EXT_CUSTOMER;
	String P_ICH_PK;
	String P_BCH_EXT_VENDOR;
	String P_GRH_PK;
	String P_BCH_PNH_PK;

	public int getP_MNU_DEPT() {
		return P_MNU_DEPT;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the plain
	 * assignment reaches the field. A parameter spelled exactly like the field would shadow it and
	 * assign to itself, leaving the field unchanged.
	 */
	public void setP_MNU_DEPT(int p_MNU_DEPT) {
		P_MNU_DEPT = p_MNU_DEPT;
	}

	public int getP_PAGE_NO() {
		return P_PAGE_NO;
	}

	public void setP_PAGE_NO(int p_PAGE_NO) {
		P_PAGE_NO = p_PAGE_NO;
	}

	public int getP_PAGE_SIZE() {
		return P_PAGE_SIZE;
	}

	public void setP_PAGE_SIZE(int p_PAGE_SIZE) {
		P_PAGE_SIZE = p_PAGE_SIZE;
	}

	public int getP_BIZUNIT() {
		return P_BIZUNIT;
	}

	public void setP_BIZUNIT(int p_BIZUNIT) {
		P_BIZUNIT = p_BIZUNIT;
	}

	public String getP_SORT_BY() {
		return P_SORT_BY;
	}

	public void setP_SORT_BY(String p_SORT_BY) {
		P_SORT_BY = p_SORT_BY;
	}

	public String getP_SORT_BY_2() {
		return P_SORT_BY_2;
	}

	public void setP_SORT_BY_2(String p_SORT_BY_2) {
		P_SORT_BY_2 = p_SORT_BY_2;
	}

	public String getP_SORT_DIR() {
		return P_SORT_DIR;
	}

	public void setP_SORT_DIR(String p_SORT_DIR) {
		P_SORT_DIR = p_SORT_DIR;
	}

	public String getP_SORT_DIR_2() {
		return P_SORT_DIR_2;
	}

	public void setP_SORT_DIR_2(String p_SORT_DIR_2) {
		P_SORT_DIR_2 = p_SORT_DIR_2;
	}

	public String getP_SER_VAL() {
		return P_SER_VAL;
	}

	public void setP_SER_VAL(String p_SER_VAL) {
		P_SER_VAL = p_SER_VAL;
	}

	public String getP_BCH_PK() {
		return P_BCH_PK;
	}

	public void setP_BCH_PK(String p_BCH_PK) {
		P_BCH_PK = p_BCH_PK;
	}

	public String getP_BCH_LINE() {
		return P_BCH_LINE;
	}

	public void setP_BCH_LINE(String p_BCH_LINE) {
		P_BCH_LINE = p_BCH_LINE;
	}

	public String getP_BCH_COMP_BATCH() {
		return P_BCH_COMP_BATCH;
	}

	public void setP_BCH_COMP_BATCH(String p_BCH_COMP_BATCH) {
		P_BCH_COMP_BATCH = p_BCH_COMP_BATCH;
	}

	public String getP_BCH_TOP_UP_BATCH() {
		return P_BCH_TOP_UP_BATCH;
	}

	public void setP_BCH_TOP_UP_BATCH(String p_BCH_TOP_UP_BATCH) {
		P_BCH_TOP_UP_BATCH = p_BCH_TOP_UP_BATCH;
	}

	public String getP_BCH_SHIFT() {
		return P_BCH_SHIFT;
	}

	public void setP_BCH_SHIFT(String p_BCH_SHIFT) {
		P_BCH_SHIFT = p_BCH_SHIFT;
	}

	public String getP_BCH_PRODUCT() {
		return P_BCH_PRODUCT;
	}

	public void setP_BCH_PRODUCT(String p_BCH_PRODUCT) {
		P_BCH_PRODUCT = p_BCH_PRODUCT;
	}

	public String getP_FROM_DT() {
		return P_FROM_DT;
	}

	public void setP_FROM_DT(String p_FROM_DT) {
		P_FROM_DT = p_FROM_DT;
	}

	public String getP_TO_DT() {
		return P_TO_DT;
	}

	public void setP_TO_DT(String p_TO_DT) {
		P_TO_DT = p_TO_DT;
	}

	/**
	 * The accessors are not in field order, so the P_USER_PK pair sits here among the batch fields
	 * rather than next to P_BIZUNIT.
	 */
	public int getP_USER_PK() {
		return P_USER_PK;
	}

	public void setP_USER_PK(int p_USER_PK) {
		P_USER_PK = p_USER_PK;
	}

	public int getP_BCH_DEL_STATUS() {
		return P_BCH_DEL_STATUS;
	}

	public void setP_BCH_DEL_STATUS(int p_BCH_DEL_STATUS) {
		P_BCH_DEL_STATUS = p_BCH_DEL_STATUS;
	}

	public String getP_PRO_SIZE() {
		return P_PRO_SIZE;
	}

	public void setP_PRO_SIZE(String p_PRO_SIZE) {
		P_PRO_SIZE = p_PRO_SIZE;
	}

	public String getP_BCH_TAB_TYPE() {
		return P_BCH_TAB_TYPE;
	}

	public void setP_BCH_TAB_TYPE(String p_BCH_TAB_TYPE) {
		P_BCH_TAB_TYPE = p_BCH_TAB_TYPE;
	}

	public int getP_BCH_TYPE() {
		return P_BCH_TYPE;
	}

	public void setP_BCH_TYPE(int p_BCH_TYPE) {
		P_BCH_TYPE = p_BCH_TYPE;
	}

	public int getP_BCH_MENU_TYPE() {
		return P_BCH_MENU_TYPE;
	}

	public void setP_BCH_MENU_TYPE(int p_BCH_MENU_TYPE) {
		P_BCH_MENU_TYPE = p_BCH_MENU_TYPE;
	}

	public int getP_BCH_IS_CUS_SAMPLE() {
		return P_BCH_IS_CUS_SAMPLE;
	}

	public void setP_BCH_IS_CUS_SAMPLE(int p_BCH_IS_CUS_SAMPLE) {
		P_BCH_IS_CUS_SAMPLE = p_BCH_IS_CUS_SAMPLE;
	}

	public String getP_BCH_PACK_COMPLETED() {
		return P_BCH_PACK_COMPLETED;
	}

	public void setP_BCH_PACK_COMPLETED(String p_BCH_PACK_COMPLETED) {
		P_BCH_PACK_COMPLETED = p_BCH_PACK_COMPLETED;
	}

	public int getP_BCH_STATUS() {
		return P_BCH_STATUS;
	}

	public void setP_BCH_STATUS(int p_BCH_STATUS) {
		P_BCH_STATUS = p_BCH_STATUS;
	}

	public int getP_BCH_DEPT_LAST() {
		return P_BCH_DEPT_LAST;
	}

	public void setP_BCH_DEPT_LAST(int p_BCH_DEPT_LAST) {
		P_BCH_DEPT_LAST = p_BCH_DEPT_LAST;
	}

	public String getP_ITM_GRADE() {
		return P_ITM_GRADE;
	}

	public void setP_ITM_GRADE(String p_ITM_GRADE) {
		P_ITM_GRADE = p_ITM_GRADE;
	}

	public String getP_BBD_CARD_NO() {
		return P_BBD_CARD_NO;
	}

	public void setP_BBD_CARD_NO(String p_BBD_CARD_NO) {
		P_BBD_CARD_NO = p_BBD_CARD_NO;
	}

	public String getP_BCH_EXT_CUSTOMER() {
		return P_BCH_EXT_CUSTOMER;
	}

	public void setP_BCH_EXT_CUSTOMER(String p_BCH_EXT_CUSTOMER) {
		P_BCH_EXT_CUSTOMER = p_BCH_EXT_CUSTOMER;
	}

	public String getP_ICH_PK() {
		return P_ICH_PK;
	}

	public void setP_ICH_PK(String p_ICH_PK) {
		P_ICH_PK = p_ICH_PK;
	}

	public String getP_BCH_EXT_VENDOR() {
		return P_BCH_EXT_VENDOR;
	}

	public void setP_BCH_EXT_VENDOR(String p_BCH_EXT_VENDOR) {
		P_BCH_EXT_VENDOR = p_BCH_EXT_VENDOR;
	}

	public String getP_GRH_PK() {
		return P_GRH_PK;
	}

	public void setP_GRH_PK(String p_GRH_PK) {
		P_GRH_PK = p_GRH_PK;
	}

	/**
	 * This last pair, like every other, keeps whatever reference is passed, including null.
	 */
	public String getP_BCH_PNH_PK() {
		return P_BCH_PNH_PK;
	}

	public void setP_BCH_PNH_PK(String p_BCH_PNH_PK) {
		P_BCH_PNH_PK = p_BCH_PNH_PK;
	}

}
