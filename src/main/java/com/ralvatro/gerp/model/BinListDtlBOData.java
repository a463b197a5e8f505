/*
 * Wraps a list of BinListDtlBO rows with a Boolean flag, both public fields with accessors.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class BinListDtlBOData {
	public List<BinListDtlBO> getBinDtlTemplateList() {
		return BinDtlTemplateList;
	}

	public void setBinDtlTemplateList(List<BinListDtlBO> binDtlTemplateList) {
		BinDtlTemplateList = binDtlTemplateList;
	}

	public List<BinListDtlBO> BinDtlTemplateList;

	public Boolean getIS_LIST_EXISTS() {
		return IS_LIST_EXISTS;
	}

	public void setIS_LIST_EXISTS(Boolean iS_LIST_EXISTS) {
		IS_LIST_EXISTS = iS_LIST_EXISTS;
	}

	/**
	 * Defaults to null and is not tied to the list; unboxing it while unset throws
	 * NullPointerException.
	 */
	public Boolean IS_LIST_EXISTS;

}
