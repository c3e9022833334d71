/*
 * Tests JniManage's device-info getters, its key getters as answered by ShadowGameKeyManage, the
 * Facebook results it passes to native code, and WebManage opening a link.
 */
package com.cylatra.gamehelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.cylatra.GameTest;
import com.cylatra.hdqb.DaHaiDaoActivity;

import nativestub.NativeGame;
import nativestub.ShadowGameKeyManage;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JniManageTest extends GameTest {
	@Test
	public void deviceInfoComesFromTheDevice() {
		DaHaiDaoActivity activity = launch();
		// Of these four values only the model comes from Build; the test expects the other three
		// as these exact strings.
		assertEquals("1.0.0", JniManage.AppVersion());
		assertEquals(Build.MODEL, JniManage.AppDeviceType());
		assertEquals("Android OS", JniManage.AppSysType());
		assertEquals("4.4 up", JniManage.AndroidVersion());
		// Appmac gives back what Setmac stored.
		JniManage.Setmac("02:00:00:00:00:00");
		assertEquals("02:00:00:00:00:00", JniManage.Appmac());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// NetType follows the active network: a connected Wi-Fi network gives WIFI, and no network
		// gives unkown, spelled as the code returns it.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("WIFI", JniManage.NetType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("unkown", JniManage.NetType());

		assertEquals("androididfa", JniManage.AppIDFA());
		String uuid = JniManage.UUID();
		// The UUID read after a relaunch must equal the first one, so it is kept beyond one
		// activity.
		launch();
		assertEquals(uuid, JniManage.UUID());
	}

	@Test
	public void uuidIsDerivedFromTheAndroidId() {
		// Set before launch. Robolectric starts each test with empty preferences, so no stored id
		// takes precedence, and the expected value is the name-based UUID of the id's bytes.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9a1b");
		launch();
		assertEquals(UUID.nameUUIDFromBytes("9a1b".getBytes()).toString(), JniManage.UUID());
	}

	@Test
	public void keysComeFromTheNativeSide() {
		// The names line up by index with the getters below, so both arrays must change together;
		// each shadow getter answers from keys under its own name.
		String[] names = { "InAppPublicKey", "SponsorPayAppId", "FlurryAgentAppId", "InMobiAppId", "AarkiAppId",
				"PlayHavenAppId", "PlayHavenSecretKey", "TapjoyConnectAppId", "TapjoyConnectSecretKey",
				"ChartboostAppId", "ChartboostSignature", "SenderId" };
		for (String name : names) {
			ShadowGameKeyManage.keys.put(name, name + " value");
		}
		GameKeyManage keys = GameKeyManage.sharedInstance();
		String[] got = { keys.getInAppPublicKey(), keys.getSponsorPayAppId(), keys.getFlurryAgentAppId(),
				keys.getInMobiAppId(), keys.getAarkiAppId(), keys.getPlayHavenAppId(), keys.getPlayHavenSecretKey(),
				keys.getTapjoyConnectAppId(), keys.getTapjoyConnectSecretKey(), keys.getChartboostAppid(),
				keys.getChartboostSignature(), keys.getSenderId() };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i] + " value", got[i]);
		}
		// keys is static, so it is emptied for tests that expect empty strings.
		ShadowGameKeyManage.keys.clear();
	}

	@Test
	public void facebookResultsReachNative() {
		// There is no launch here, so the log is cleared directly.
		NativeGame.clear();
		JniManage.FaceBookloginSuccess("tok");
		JniManage.FaceBookloginError(1, "denied");
		JniManage.FaceBookshareSuccess();
		JniManage.FaceBookshareError(2, "no");
		// Each callback reaches native code in call order, with its arguments.
		assertEquals("[loginSuccess tok, loginError 1 denied, shareSuccess, shareError 2 no]",
				NativeGame.calls().toString());
	}

	@Test
	public void webPageOpensTheUrl() {
		// launch comes first: onCreate sets WebManage.mcontext, and the view intent is read from
		// that activity.
		DaHaiDaoActivity activity = launch();
		WebManage.openWeb("https://example.com/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/news", intent.getDataString());
	}
}
