/*
 * Drives UCLoginAdapter the way native code does. Each event is a JSON string with FUNCTION and
 * PARAMS, given to EventFromCPP.handleEventFromCPP, and then the main looper is idled so the
 * handler installed in onCreate passes the event on. The test's UCGameSDK object replaces the SDK
 * singleton before launch, so its fields show what the adapter did. Replies to native code are
 * read from NativeGame as nativeEventToCPP lines.
 */
package com.cylatra.gamehelp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.PaymentInfo;

import com.cylatra.GameTest;
import com.cylatra.hdqb.DaHaiDaoActivity;
import com.utils.EventFromCPP;

import nativestub.NativeGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UCLoginAdapterTest extends GameTest {
	/**
	 * The exact reply to a finished init, with code 0.
	 */
	private static final String INIT_CALLBACK =
			"nativeEventToCPP {\"FUNCTION\":\"CLoginUC::InitCallback\", \"PARAMS\":{\"code\":\"0\"}}";
	/**
	 * Only the start of the login reply, because the full line holds the sid, which differs per
	 * login.
	 */
	private static final String LOGIN_CALLBACK = "nativeEventToCPP {\"FUNCTION\":\"CLoginUC::LoginCallback\"";
	/**
	 * In the pay test, serverid, roleid and goodid become customInfo 3|1001|g5, and realmoney 6
	 * becomes amount 6.0; serverId stays 0 even though serverid is 3.
	 */
	private static final String PAY = "\"realmoney\":6,\"goodid\":\"g5\",\"serverid\":\"3\",\"roleid\":\"1001\","
			+ "\"rolename\":\"Ann\",\"rolelv\":\"12\"";

	/**
	 * A new object per test; start puts it in UCGameSDK's static instance field, which defaultSDK
	 * returns.
	 */
	private UCGameSDK sdk = new UCGameSDK();
	private int exits = 0;

	private DaHaiDaoActivity start() {
		// Set before launch so the activity and the adapter see this object from the start.
		ReflectionHelpers.setStaticField(UCGameSDK.class, "instance", sdk);
		return launch();
	}

	private static void fromCpp(String function, String params) throws Exception {
		EventFromCPP.handleEventFromCPP("{\"FUNCTION\":\"" + function + "\",\"PARAMS\":{" + params + "}}");
		shadowOf(getMainLooper()).idle();
	}

	private void login() throws Exception {
		start();
		fromCpp("UCLoginAdapter::InitUCLogin", "\"appid\":\"1\",\"appkey\":\"key\"");
		fromCpp("UCLoginAdapter::Login", "");
		// The reply carries code 0 and, as accountid, the sid the SDK just made.
		assertEquals(LOGIN_CALLBACK + ", \"PARAMS\":{\"code\":\"0\",\"accountid\":\"" + sdk.getSid() + "\"}}",
				awaitNative(LOGIN_CALLBACK));
	}

	@Test
	public void initAnswersNative() throws Exception {
		start();
		fromCpp("UCLoginAdapter::InitUCLogin", "\"appid\":\"1\",\"appkey\":\"key\"");
		awaitNative(INIT_CALLBACK);
	}

	@Test
	public void loginSendsTheSidAndCreatesTheFloatButton() throws Exception {
		login();
		assertTrue(sdk.getSid().length() > 2);
		assertTrue(sdk.floatButtonCreated);
	}

	@Test
	public void loginBeforeInitStartsInit() throws Exception {
		start();
		fromCpp("UCLoginAdapter::Login", "");
		// A login before init makes the adapter run init instead, so the init reply arrives and no
		// sid is made.
		awaitNative(INIT_CALLBACK);
		assertEquals("", sdk.getSid());
	}

	@Test
	public void floatMenuShowsTheButton() throws Exception {
		login();
		fromCpp("UCLoginAdapter::UCFloatMenu", "");
		assertTrue(sdk.floatButtonShown);
	}

	@Test
	public void payHandsTheOrderToTheSdk() throws Exception {
		start();
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// NativeGame.record also prints each native call, so the captured output shows both what
		// the adapter prints and any native call.
		System.setOut(new PrintStream(printed, true));
		try {
			fromCpp("UCLoginAdapter::Pay", PAY);
			// An unpaid answer prints nothing and sends nothing to native code.
			assertEquals("", printed.toString());
			sdk.paid = true;
			fromCpp("UCLoginAdapter::Pay", PAY);
		} finally {
			// Restored in finally so a failing assertion does not leave System.out captured.
			System.setOut(stdout);
		}
		PaymentInfo info = sdk.lastPayment;
		assertEquals("3|1001|g5", info.customInfo);
		assertEquals(0, info.serverId);
		assertEquals("1001 Ann 12 6.0", info.roleId + " " + info.roleName + " " + info.grade + " " + info.amount);
		// The only printed line is the order: a 36-character id, amount 6.0, pay way 0 and the pay
		// way name that UCGameSDK.pay sets. So a paid order sends nothing to native code either.
		assertTrue(printed.toString(), printed.toString().matches("[-0-9a-f]{36},6\\.0,0,stand-in"));
	}

	@Test
	public void gameLogSubmitsTheRole() throws Exception {
		start();
		fromCpp("UCLoginAdapter::GameLog", "\"serverid\":\"3\",\"servername\":\"East\",\"roleid\":\"1001\","
				+ "\"rolename\":\"Ann\",\"rolelv\":\"12\",\"des\":\"enter\"");
		// GameLog sends loginGameRole with serverid as zoneId, servername as zoneName and rolelv
		// as roleLevel; des is not passed on.
		assertEquals("loginGameRole", sdk.extendDataType);
		assertEquals("{\"roleId\":\"1001\",\"roleName\":\"Ann\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"East\"}",
				sdk.extendData.toString());
	}

	@Test
	public void logoutRemovesTheFloatButtonAndLogsInAgain() throws Exception {
		login();
		String sid = sdk.getSid();
		fromCpp("UCLoginAdapter::UCFloatMenu", "");
		// Cleared so that the login reply awaited below is the one after logout, not the first.
		NativeGame.clear();
		fromCpp("UCLoginAdapter::Logout", "");
		assertFalse(sdk.floatButtonShown);
		assertNotEquals(sid, sdk.getSid());
		// Logout hides the float button, and the adapter logs in again with a new sid.
		assertTrue(awaitNative(LOGIN_CALLBACK).contains("\"code\":\"0\",\"accountid\":\"" + sdk.getSid() + "\""));
	}

	@Test
	public void backKeyAsksTheSdkToExitAndTheGameStays() {
		// Counts exitSDK calls, then lets the base method answer -703.
		sdk = new UCGameSDK() {
			@Override
			public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
				exits++;
				super.exitSDK(activity, listener);
			}
		};
		DaHaiDaoActivity activity = start();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A key down and up together make one exit request, and the activity does not finish.
		assertEquals(1, exits);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void mistakesChangeNothing() throws Exception {
		start();
		// A pay without goodid reaches no SDK call and an unknown function is ignored; neither
		// sends anything to native code.
		fromCpp("UCLoginAdapter::Pay", "\"realmoney\":6,\"serverid\":\"3\",\"roleid\":\"1001\"");
		fromCpp("UCLoginAdapter::Unknown", "");
		assertNull(sdk.lastPayment);
		assertEquals("[]", NativeGame.calls().toString());
	}
}
