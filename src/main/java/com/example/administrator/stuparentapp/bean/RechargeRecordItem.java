/*
 * Models one amount option in a selectable list, keeping the amount text, a selected flag and a
 * flag for showing a money sign.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 充值金额实体类
 */
public class RechargeRecordItem {
	String money;
	/**
	 * Starts unselected, and only setSelect changes it. Nothing here clears other items, so single
	 * choice across a list is up to the caller.
	 */
	boolean isSelect = false;
	boolean isShowMoneySign = true;//是否要显示金额符号

	public RechargeRecordItem() {
	}

	/**
	 * Keeps the field default of true, so the sign is shown.
	 */
	public RechargeRecordItem(String money) {
		this.money = money;
	}

	public RechargeRecordItem(String money, boolean isShowMoneySign) {
		this.money = money;
		this.isSelect = isSelect;
		this.isShowMoneySign = isShowMoneySign;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public boolean isShowMoneySign() {
		return isShowMoneySign;
	}

	public void setShowMoneySign(boolean isShowMoneySign) {
		this.isShowMoneySign = isShowMoneySign;
	}

}
