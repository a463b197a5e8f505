/*
 * Pairs two public String values, nextBasketNo and result, which can be set either through the
 * accessors or directly.
 */
package com.ralvatro.gerp.model;

public class CheckBasketCardNo {
	public String nextBasketNo;
	public String result;
	public String getNextBasketNo() {
		return nextBasketNo;
	}
	public void setNextBasketNo(String nextBasketNo) {
		this.nextBasketNo = nextBasketNo;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	

}
