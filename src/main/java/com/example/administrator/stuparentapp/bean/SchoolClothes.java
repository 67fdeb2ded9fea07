/*
 * Describes one school-uniform item with its id, type, name, prices, required counts and paid
 * count, all as plain stored values with getters and setters.
 */
package com.example.administrator.stuparentapp.bean;

public class SchoolClothes {
	private int uniformId;				//		校服编号
	private String typeName;		//		校服类别名称
	private String uniformName;		//	校服名称
	/**
	 * Prices are ints with no unit stated here.
	 */
	private int unitPrice;			//		单价
	/**
	 * Set on its own; nothing in this class derives it from unitPrice and a count. For example,
	 * setting unitPrice to 80 and payCount to 2 leaves totalPrice unchanged until setTotalPrice is
	 * called.
	 */
	private int totalPrice;			//	总价
	/**
	 * The count fields are never compared with each other or bounded, so negative or inconsistent
	 * values are stored as given.
	 */
	private int oldMustCount;		//	旧款必买数量
	private int newMustCount;		//		新款必买数量
	private int payCount;			//		已缴费数量
	
	public String getUniformName() {
		return uniformName;
	}
	public void setUniformName(String uniformName) {
		this.uniformName = uniformName;
	}
	public int getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}
	public int getPayCount() {
		return payCount;
	}
	public void setPayCount(int payCount) {
		this.payCount = payCount;
	}
	public int getUniformId() {
		return uniformId;
	}
	public void setUniformId(int uniformId) {
		this.uniformId = uniformId;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public int getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}
	public int getOldMustCount() {
		return oldMustCount;
	}
	public void setOldMustCount(int oldMustCount) {
		this.oldMustCount = oldMustCount;
	}
	public int getNewMustCount() {
		return newMustCount;
	}
	public void setNewMustCount(int newMustCount) {
		this.newMustCount = newMustCount;
	}
	@Override
	public String toString() {
		// Prints every field in declaration order for logging.
		return "SchoolClothes{uniformId=" + uniformId + ", typeName='"
				+ typeName + "', uniformName='" + uniformName + "', unitPrice="
				+ unitPrice + ", totalPrice=" + totalPrice + ", oldMustCount="
				+ oldMustCount + ", newMustCount=" + newMustCount
				+ ", payCount=" + payCount + "}";
	}

	
	
}
