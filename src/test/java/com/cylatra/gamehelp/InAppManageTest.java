/*
 * Tests in-app purchases through JniManage's static entry points, with IabHelper's static lists as
 * the store: paidSkus lists the SKUs whose purchase succeeds, and owned holds purchases not yet
 * consumed. Both are emptied before each launch. Results come back as posted work, so most calls
 * go through idled, and what reached native code is read from NativeGame. A paid purchase is sent
 * with paystate 0 and blocks buying that SKU again until PayGoogle confirms it.
 */
package com.cylatra.gamehelp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cylatra.GameTest;
import com.cylatra.hdqb.DaHaiDaoActivity;
import com.inapp.util.IabHelper;
import com.inapp.util.Purchase;

import nativestub.NativeGame;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InAppManageTest extends GameTest {
	private DaHaiDaoActivity activity;

	@Before
	public void setUp() {
		IabHelper.paidSkus.clear();
		IabHelper.owned.clear();
		activity = launch();
	}

	/**
	 * Runs the main looper's queued tasks after the call, so the alerts, toasts and native sends
	 * it posted exist before the assertions, and passes the call's result through.
	 */
	private static boolean idled(boolean result) {
		shadowOf(getMainLooper()).idle();
		return result;
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * The line ShadowJniManage records for a successful purchase: paystate 0, then order id, SKU,
	 * JSON, signature, item type inapp and payload.
	 */
	private static String sent(Purchase p) {
		return "sendPayInfo 0 " + p.getOrderId() + " " + p.getSku() + " " + p.getOriginalJson() + " "
				+ p.getSignature() + " inapp " + p.getDeveloperPayload();
	}

	private static boolean confirm(Purchase p) {
		return idled(JniManage.PayGoogle(p.getItemType(), p.getOriginalJson(), p.getSignature()));
	}

	@Test
	public void unpaidPurchaseFails() {
		assertTrue(idled(JniManage.PayPurchase("770001", "p1")));
		assertTrue(alert(), alert().startsWith("Error: Error purchasing: "));
		// A failed purchase reports paystate 4 with the SKU 770001 in every text field, and it
		// leaves nothing that blocks the retry below.
		assertEquals("[sendPayInfo 4 770001 770001 770001 770001 770001 770001]", NativeGame.calls().toString());
		assertTrue(idled(JniManage.PayPurchase("770001", "p1")));
	}

	@Test
	public void paidPurchaseIsSentAndBlocksTheNext() {
		IabHelper.paidSkus.add("770002");
		assertTrue(idled(JniManage.PayPurchase("770002", "p2")));
		Purchase p = IabHelper.owned.get("770002");
		assertEquals("770002 p2", p.getSku() + " " + p.getDeveloperPayload());
		assertEquals(List.of(sent(p)), NativeGame.calls());
		// While a purchase awaits confirmation, a second PayPurchase for it returns false and only
		// shows a toast.
		assertFalse(idled(JniManage.PayPurchase("770002", "p2")));
		assertEquals("wait a moment for pay again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmConsumesThePurchase() {
		IabHelper.paidSkus.add("770002");
		idled(JniManage.PayPurchase("770002", "p2"));
		Purchase p = IabHelper.owned.get("770002");
		// Data that is not JSON still returns true but consumes nothing.
		assertTrue(idled(JniManage.PayGoogle("inapp", "{not json", "")));
		assertNotNull(IabHelper.owned.get("770002"));
		assertTrue(confirm(p));
		assertNull(IabHelper.owned.get("770002"));
		// Once consumed, the SKU can be bought again with a new payload.
		assertTrue(idled(JniManage.PayPurchase("770002", "p3")));
	}

	@Test
	public void restoreSendsOwnedPurchasesOneAtATime() {
		IabHelper.paidSkus.add("770003");
		IabHelper.paidSkus.add("770005");
		idled(JniManage.PayPurchase("770005", "b"));
		// Each launch rebuilds the activity and empties the native log, so only the sends made by
		// the restore below are counted.
		launch();
		idled(JniManage.PayPurchase("770003", "a"));
		launch();
		Purchase first = IabHelper.owned.get("770003");
		Purchase second = IabHelper.owned.get("770005");
		assertTrue(idled(JniManage.QueryInventoryAsync()));
		// A query sends only one owned purchase, and 770003 goes first even though it was bought
		// second.
		assertEquals(List.of(sent(first)), NativeGame.calls());
		// A second query returns false while that purchase is unconfirmed.
		assertFalse(idled(JniManage.QueryInventoryAsync()));
		// Confirming the first purchase sends the next one without a new query.
		confirm(first);
		assertEquals(List.of(sent(first), sent(second)), NativeGame.calls());
		confirm(second);
		assertTrue(IabHelper.owned.isEmpty());
		// With nothing left owned, a new query is accepted again.
		assertTrue(idled(JniManage.QueryInventoryAsync()));
	}

	@Test
	public void payErrorsShowAlerts() {
		JniManage.PayErrorInfo("card declined");
		shadowOf(getMainLooper()).idle();
		assertEquals("Error: card declined", alert());
		// checkError shows the fixed authenticity-verification message in the same Error alert.
		JniManage.checkError();
		shadowOf(getMainLooper()).idle();
		assertEquals("Error: Error purchasing. Authenticity verification failed.", alert());
	}

	@Test
	public void storePageOpensTheGamesMarketPage() {
		assertTrue(JniManage.gotoGooglePlay());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store page is the market details page for the app id com.dhhsd.uc.
		assertEquals("market://details?id=com.dhhsd.uc", intent.getDataString());
	}
}
