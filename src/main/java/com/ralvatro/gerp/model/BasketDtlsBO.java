package com.ralvatro.gerp.model;

import java.util.List;

public class BasketDtlsBO {

    public List<BasketDtlsData> BasketDtlsList;
    public boolean IS_LIST_EXISTS;

    /**
     * Unset int fields read as 0, not null, so an unset key cannot be told apart from a key that
     * was set to 0.
     */
    public int BCH_PK,USER_PK,BBD_BIZUNIT,BBD_IS_IN_MULTI_DEP;
    public String LAST_MOD_DT,PLANT;
    
    public List<BasketDtlsData> getBasketDtlsList() {
		return BasketDtlsList;
	}
	public void setBasketDtlsList(List<BasketDtlsData> basketDtlsList) {
		this.BasketDtlsList = basketDtlsList;
	}
	/**
	 * This accessor has the same name as the field it returns, which Java allows because methods
	 * and fields have separate namespaces.
	 */
	public boolean IS_LIST_EXISTS() {
		return IS_LIST_EXISTS;
	}
	public void setIS_LIST_EXISTS(boolean iS_LIST_EXISTS) {
		IS_LIST_EXISTS = iS_LIST_EXISTS;
	}
	public int getBCH_PK() {
		return BCH_PK;
	}
	public void setBCH_PK(int bCH_PK) {
		BCH_PK = bCH_PK;
	}
	public int getUSER_PK() {
		return USER_PK;
	}
	public void setUSER_PK(int uSER_PK) {
		USER_PK = uSER_PK;
	}
	public String getLAST_MOD_DT() {
		return LAST_MOD_DT;
	}
	public void setLAST_MOD_DT(String lAST_MOD_DT) {
		LAST_MOD_DT = lAST_MOD_DT;
	}
	public int getBBD_BIZUNIT() {
		return BBD_BIZUNIT;
	}
	public void setBBD_BIZUNIT(int bBD_BIZUNIT) {
		BBD_BIZUNIT = bBD_BIZUNIT;
	}
	public int getBBD_IS_IN_MULTI_DEP() {
		return BBD_IS_IN_MULTI_DEP;
	}
	public void setBBD_IS_IN_MULTI_DEP(int bBD_IS_IN_MULTI_DEP) {
		BBD_IS_IN_MULTI_DEP = bBD_IS_IN_MULTI_DEP;
	}
	public String getPLANT() {
		return PLANT;
	}
	public void setPLANT(String pLANT) {
		PLANT = pLANT;
	}

}
