/*
 * Pairs a sort value with a picture URL. The empty constructor suits setter-based filling, and the
 * two-argument one sets both at once.
 */
package com.example.administrator.stuparentapp.bean;

public class PromoPic {

	/**
	 * Only stored; nothing here compares or orders by it.
	 */
	private int promoSort;
	private String promoUrl;

	public PromoPic() {
		super();
	}

	public PromoPic(int promoSort, String promoUrl) {
		super();
		this.promoSort = promoSort;
		this.promoUrl = promoUrl;
	}

	public int getPromoSort() {
		return promoSort;
	}

	public void setPromoSort(int promoSort) {
		this.promoSort = promoSort;
	}

	public String getPromoUrl() {
		return promoUrl;
	}

	public void setPromoUrl(String promoUrl) {
		this.promoUrl = promoUrl;
	}

	@Override
	public String toString() {
		return "PromoPic{promoSort=" + promoSort + ", promoUrl='" + promoUrl
				+ "'}";
	}

}
