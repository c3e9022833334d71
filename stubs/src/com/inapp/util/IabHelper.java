// Stand-in for the Google Play in-app billing helper (billing is not rebuilt): only what InAppManage calls.
// It answers at once, on the caller's thread. Nothing is paid unless a test adds the sku to paidSkus.
package com.inapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IabHelper {
	public static final Set<String> paidSkus = new HashSet<String>();
	public static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
	private boolean asyncInProgress = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * The key is ignored, so no purchase signature is ever checked.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		asyncInProgress = true;
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
		asyncInProgress = false;
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		asyncInProgress = true;
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
				new Inventory(new LinkedHashMap<String, Purchase>(owned)));
		asyncInProgress = false;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		asyncInProgress = true;
		Purchase purchase = null;
		IabResult result = new IabResult(1, "User canceled.");
		if (paidSkus.contains(sku)) {
			try {
				JSONObject json = new JSONObject().put("orderId", UUID.randomUUID().toString())
						.put("productId", sku).put("developerPayload", extraData);
				purchase = new Purchase("inapp", json.toString(), "");
				owned.put(sku, purchase);
				result = new IabResult(0, "Success");
			} catch (JSONException e) {
				result = new IabResult(6, e.toString());
			}
		}
		listener.onIabPurchaseFinished(result, purchase);
		asyncInProgress = false;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		asyncInProgress = true;
		Purchase own = owned.get(purchase.getSku());
		if (own != null && own.getOrderId().equals(purchase.getOrderId())) {
			owned.remove(purchase.getSku());
			listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned."));
		}
		asyncInProgress = false;
	}

	public boolean getAsyncInProgress() {
		return asyncInProgress;
	}

	/**
	 * Always false here, unlike the real helper, which handles its own request code and then calls
	 * the purchase listener; this stub has already called that listener inside launchPurchaseFlow.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
