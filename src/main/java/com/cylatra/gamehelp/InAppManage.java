/*
 * Wraps IabHelper-based Google Play billing so the game can query owned items, buy an item and
 * consume a purchase. Each result goes back to the game through JniManage.sendPayInfoToGame.
 * InitInApp must run first: it creates the helper, starts its asynchronous setup (which sets
 * mInitSuccess on success) and builds the listeners that the other methods rely on. mHasendAllPay
 * acts as a busy flag. A query or purchase clears it, and a failure or the end of delivery sets it
 * again. Owned purchases go to the game one at a time, with each later one sent after the previous
 * consume finishes.
 */
package com.cylatra.gamehelp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.inapp.util.IabHelper;
import com.inapp.util.IabResult;
import com.inapp.util.Inventory;
import com.inapp.util.Purchase;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

public class InAppManage
{
	private static final String TAG = "InAppManage";
	/**
	 * InitInApp throws while this still contains "CONSTRUCT_YOUR", so a real key must be set
	 * through InitInAppWithKey or setPublicKey before InitInApp runs.
	 */
	private String mbase64EncodedPublicKey = "CONSTRUCT_YOUR_KEY_AND_PLACE_IT_HERE";
	/**
	 * True means no query, purchase or delivery chain is running. PayPurchase and
	 * QueryInventoryAsync refuse to start while it is false.
	 */
	private boolean mHasendAllPay = true;
	/**
	 * Only the setup callback sets this, and only when setup succeeds. ConsumePay,
	 * QueryInventoryAsync and PayPurchase all do nothing until it is true.
	 */
	private Boolean mInitSuccess = false;
	private ArrayList<String> mProductIdList = new ArrayList<>();
	private static boolean misDubug = false;
	private static InAppManage instance = new InAppManage();
	// The helper object
	private IabHelper mHelper;
	// (arbitrary) request code for the purchase flow
	private static final int RC_REQUEST = 10001;
	/**
	 * A first-in, first-out queue of owned purchases still waiting to be sent to the game.
	 * sendOwnProduct fills it and nextProduct drains it from the head.
	 */
	private ArrayList<Purchase> m_hasNotSendPurchase = new ArrayList<>();
	private Context mcontext;
	private Activity mainActivity;
	// Listener that's called when we finish querying the items and subscriptions we own
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	// Callback for when a purchase is finished
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

	static public InAppManage sharedInstance()
	{
		return instance;
	}

	/**
	 * Seeds the six SKUs that an inventory query checks. The game can replace this list with
	 * DeleteAllProductId followed by AddProductId.
	 */
	private InAppManage()
	{
		DeleteAllProductId();
		AddProductId("770001");
		AddProductId("770002");
		AddProductId("770003");
		AddProductId("770004");
		AddProductId("770005");
		AddProductId("770006");
	}

	public void InitInAppWithKey(Activity actContent, String pubkey, Boolean bDubug)
	{
		mbase64EncodedPublicKey = pubkey;
		InitInApp(actContent, bDubug);
	}

	public void InitInApp(Activity actContent, Boolean bDubug)
	{
		mcontext = actContent;
		mainActivity = actContent;
		// This check runs before the helper is created, so with a bad key or package name no
		// listener is set up and the other methods keep returning early.
		if (mbase64EncodedPublicKey.contains("CONSTRUCT_YOUR"))
		{
			throw new RuntimeException(
					"Please put your app's public key in MainActivity.java. See README.");
		}
		if (this.mcontext.getPackageName().startsWith("com.example"))
		{
			throw new RuntimeException(
					"Please change the sample's package name! See README.");
		}
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this.mcontext, mbase64EncodedPublicKey);
		mHelper.enableDebugLogging(bDubug);
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess())
				{
					InAppManage.this.complain("Problem setting up in-app billing: " + result);
					return;
				}
				// mHelper becomes null when Destroy runs before setup completes. In that case
				// mInitSuccess stays false.
				if (mHelper == null) return;
				mInitSuccess = true;
				// The automatic query after setup depends only on misDubug. The bDubug argument
				// affects nothing but the helper's debug logging.
				if (misDubug) InAppManage.this.QueryInventoryAsync();
			}
		});

		// Re-initializing releases the busy flag, so a flow left unfinished by an earlier helper
		// cannot block new requests.
		mHasendAllPay = true;
		mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
		{
			public void onQueryInventoryFinished(IabResult result, Inventory inventory)
			{
				Log.d(TAG, "Query inventory finished.");
				// After Destroy the helper is gone, so the busy flag is released here; otherwise
				// every later query or purchase would be refused.
				if (mHelper == null)
				{
					mHasendAllPay = true;
					return;
				}
				if (result.isFailure()) {
					complain("Failed to query inventory: " + result);
					mHasendAllPay = true;
					return;
				}
				Log.d(TAG, "Query inventory was successful.");
				// Stale queued purchases from an earlier query are dropped before sendOwnProduct
				// refills the queue from this inventory.
				m_hasNotSendPurchase.clear();
				sendOwnProduct(inventory);
			}
		};

		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
		{
			public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			{
				if (mHelper == null) {
					mHasendAllPay = true;
					return;
				}
				if (result.isFailure()) {
					complain("Error purchasing: " + result);
					// A failed purchase is reported to the game with paystate 4 through
					// setWaitScreen. The purchase argument may be null here, and setWaitScreen
					// does not read it.
					setWaitScreen(purchase);
					mHasendAllPay = true;
					return;
				}
				if (!(verifyDeveloperPayload(purchase))) {
					complain("Error purchasing. Authenticity verification failed.");
					setWaitScreen(purchase);
					mHasendAllPay = true;
					return;
				}
				// On success the busy flag stays false. It is released only when the game consumes
				// the item through PayGoogle and the consume callback finds the queue empty.
				sendPurchaseProduct(purchase);

			}
		};

		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
		{
			public void onConsumeFinished(Purchase purchase, IabResult result)
			{
				// This step runs before the null-helper check, so every finished consume,
				// successful or not, pushes the next queued purchase to the game. Only an empty
				// queue releases the busy flag.
				if (!(nextProduct()))
				{
					mHasendAllPay = true;
				}
				if (mHelper == null) return;
				if (result.isSuccess())
				{
					Log.d(TAG, "Consumption successful. Provisioning.");
				} else
				{
					complain("Error while consuming: " + result);
				}
				Log.d(TAG, "End consumption flow.");
			}
		};
	}

	public void AddProductId(String id)
	{
		mProductIdList.add(id);
	}

	public void DeleteAllProductId()
	{
		mProductIdList.clear();
	}

	/**
	 * Sends the first owned, verified purchase immediately and queues the others in list order.
	 * For example, if only 770002 and 770005 are owned, 770002 is sent now and 770005 waits for
	 * the next consume. If nothing is owned, the busy flag is released at once.
	 */
	void sendOwnProduct(Inventory inventory)
	{
		boolean hasSend = false;
		Iterator<String> iterProduct = this.mProductIdList.iterator();
		while (iterProduct.hasNext())
		{
			String productId = iterProduct.next();
			Purchase purchase = inventory.getPurchase(productId);
			if (purchase == null) continue; if (!(verifyDeveloperPayload(purchase))) continue;
			if (hasSend)
				m_hasNotSendPurchase.add(purchase);
			else
			{
				hasSend = true;
				sendPurchaseProduct(purchase);
			}
		}
		if (!(hasSend)) mHasendAllPay = true;
	}

	/**
	 * Sends and removes the head of the queue. It returns true only when a purchase was sent,
	 * which tells the consume callback whether the chain continues.
	 */
	boolean nextProduct()
	{
		boolean hasSend = false;
		if (m_hasNotSendPurchase.size() > 0)
		{
			Purchase purchase = m_hasNotSendPurchase.get(0);
			sendPurchaseProduct(purchase);
			m_hasNotSendPurchase.remove(0);
			hasSend = true;
		}
		return hasSend;
	}

	private void sendPurchaseProduct(Purchase purchase)
	{
		// Paystate 0 marks a purchase for the game to grant, while setWaitScreen uses 4 for a
		// failed purchase.
		JniManage.sendPayInfoToGame(0, purchase.getOrderId(), purchase.getSku(),
				purchase.getOriginalJson(), purchase.getSignature(), purchase.getItemType(), purchase.getDeveloperPayload());
	}

	/**
	 * Returns without doing anything before setup succeeds, and also skips the consume while the
	 * helper reports another asynchronous operation in progress. The consume itself runs on the UI
	 * thread.
	 */
	private void ConsumePay(final Purchase purchase)
	{
		if (mHelper == null) return;
		if (mainActivity == null) return;
		if (!(mInitSuccess)) return;
		GameKeyManage.s_type = GameKeyManage.ActivityResultType.payType;
		if (!mHelper.getAsyncInProgress())
		{
			mainActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					InAppManage.this.mHelper.consumeAsync(purchase, InAppManage.this.mConsumeFinishedListener);
				}
			});
		}
	}

	/**
	 * Rebuilds a Purchase from the data the game received and consumes it. A JSON parse failure is
	 * swallowed, and the method returns true either way.
	 */
	public boolean PayGoogle(String itemType, String jsonPurchaseInfo, String signature)
	{
		try
		{
			Purchase purchase = new Purchase(itemType, jsonPurchaseInfo, signature);
			ConsumePay(purchase);
		} catch (JSONException e)
		{
		}
		return	true;
	}

	/**
	 * Releases the busy flag and shows the game's error text in an alert, so the game can end a
	 * purchase flow it has rejected.
	 */
	public boolean PayErrorInfo(String errorinfo)
	{
		mHasendAllPay = true;
		complain(errorinfo);
		return true;
	}

	public boolean checkError()
	{
		mHasendAllPay = true;
		complain("Error purchasing. Authenticity verification failed.");
		return true;
	}

	public boolean ActivityResult(int requestCode, int resultCode, Intent data)
	{
		// mHelper is dereferenced without a check, so this may only be called after InitInApp and
		// before Destroy. The activity's onActivityResult should pass its arguments here so the
		// purchase flow with RC_REQUEST can finish.
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * This affects only a later InitInApp call, because a helper that already exists keeps the key
	 * it was created with.
	 */
	public void setPublicKey(String pubkey)
	{
		mbase64EncodedPublicKey = pubkey;
	}

	public void RemoveWaitScreen(boolean value)
	{
	}

	/**
	 * Returns false without side effects when setup is incomplete, no activity is set or another
	 * flow is running. Otherwise it marks the manager busy and starts the query on the UI thread,
	 * and its listener delivers the owned items.
	 */
	public boolean QueryInventoryAsync()
	{
		if (!(mInitSuccess)) return false;
		if (mHelper == null) return false;
		if (mainActivity == null) return false;
		if (!(mHasendAllPay)) return false;
		mHasendAllPay = false;
		mainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				InAppManage.this.mHelper.queryInventoryAsync(InAppManage.this.mGotInventoryListener);
			}
		});
		return true;
	}

	public boolean PayPurchase(final String sku, final String payload)
	{
		if (mHelper == null) return false;
		if (mainActivity == null) return false;
		if (!(mInitSuccess)) return false;
		// While busy, the user sees a toast and the request is refused rather than queued.
		if (!(mHasendAllPay))
		{
			mainActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Toast.makeText(mcontext, "wait a moment for pay again", Toast.LENGTH_LONG).show();
				}
			});
			return false;
		}
		mHasendAllPay = false;
		mainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				GameKeyManage.s_type = GameKeyManage.ActivityResultType.payType;
				// mcontext was assigned from an Activity in InitInApp, so this cast holds.
				// RC_REQUEST lets handleActivityResult match the returned result to this flow.
				InAppManage.this.mHelper.launchPurchaseFlow((Activity)InAppManage.this.mcontext, sku,RC_REQUEST,InAppManage.this.mPurchaseFinishedListener,payload);
			}
		});
		return true;
	}

	/**
	 * Logs the message and shows it in an alert. alert runs through mainActivity, so this needs
	 * InitInApp to have set the activity.
	 */
	void complain(String message)
	{
		Log.e(TAG, "**** InAppManage Error: " + message);
		RemoveWaitScreen(false);
		alert("Error: " + message);
	}

	void alert(final String message)
	{
		mainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				AlertDialog.Builder bld = new AlertDialog.Builder(InAppManage.this.mcontext);
				bld.setMessage(message);
				bld.setNeutralButton("OK", null);
				Log.d(TAG, "Showing alert dialog: " + message);
				bld.create().show();
			}
		});
	}

	void setWaitScreen(Purchase purchase)
	{
		// Reports a failure with paystate 4 and fixed text in every field. The purchase argument
		// is ignored.
		JniManage.sendPayInfoToGame(4, "770001", "770001", "770001", "770001", "770001", "770001");
	}

	boolean verifyDeveloperPayload(Purchase p)
	{
		return true;
	}

	public boolean gotoGooglePlay()
	{
		if (this.mcontext == null) return false;
		// Opens this app's own store page through a market URI built from the package name. It
		// returns false only when no context has been set.
		String mAddress = "market://details?id=" + this.mcontext.getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(mAddress));
		this.mcontext.startActivity(marketIntent);
		return true;
	}

	/**
	 * Nulling mHelper after dispose lets the listener and method null checks see that billing is
	 * shut down.
	 */
	public void Destroy()
	{
		Log.d(TAG, "Destroying helper.");
		if (mHelper != null)
		{
			mHelper.dispose();
			mHelper = null;
		}
	}
}
