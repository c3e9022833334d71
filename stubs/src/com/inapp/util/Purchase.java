// Stand-in for the Google Play in-app billing helper (billing is not rebuilt): only what InAppManage calls.
package com.inapp.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private String itemType, orderId, sku, developerPayload, originalJson, signature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		this.itemType = itemType;
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		// Only orderId, productId and developerPayload are read; the real class also reads time,
		// state and token.
		orderId = o.optString("orderId");
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
	}

	public String getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}
}
