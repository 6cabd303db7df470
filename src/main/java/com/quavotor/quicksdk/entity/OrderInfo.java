/*
 * Carries one purchase order from the game to the pay request. Identifiers and text are strings,
 * the count is an int, and price and amount are doubles. Setters store values without checking, so
 * unset strings are null and unset numbers are zero.
 */
package com.quavotor.quicksdk.entity;

/**
 * 订单信息。
 */
public class OrderInfo {
	/**
	 * The game's own order id; PayTask copies it into both its success and its failure messages.
	 */
	private String cpOrderID;
	private String goodsID;
	private String goodsName;
	private String goodsDesc;
	private int count;
	private double price;
	/**
	 * Nothing here derives it from price and count: a price of 6.0 with a count of 2 leaves amount
	 * at 0.0 until setAmount is called.
	 */
	private double amount;
	private String callbackUrl;
	private String extrasParams;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public int getCount() {
		return count;
	}

	public double getPrice() {
		return price;
	}

	public double getAmount() {
		return amount;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public String getExtrasParams() {
		return extrasParams;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
}
