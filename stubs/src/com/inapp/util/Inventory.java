// Stand-in for the Google Play in-app billing helper (billing is not rebuilt): only what InAppManage calls.
package com.inapp.util;

import java.util.Map;

public class Inventory {
	private Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases) {
		this.purchases = purchases;
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
