// Stand-in for the native game library: the key getters. It holds no keys: each returns what a
// test put in keys under its name, else an empty string.
package nativestub;

import com.cylatra.gamehelp.GameKeyManage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(GameKeyManage.class)
public class ShadowGameKeyManage {
	public static final Map<String, String> keys = new ConcurrentHashMap<String, String>();

	/**
	 * Each lookup is also written to NativeGame's call log, unlike the real native getter, so key
	 * reads during onCreate appear there until launch clears the log.
	 */
	private static String key(String name) {
		NativeGame.record(name);
		return keys.getOrDefault(name, "");
	}

	@Implementation
	protected static String InAppPublicKey() {
		return key("InAppPublicKey");
	}

	@Implementation
	protected static String SponsorPayAppId() {
		return key("SponsorPayAppId");
	}

	@Implementation
	protected static String FlurryAgentAppId() {
		return key("FlurryAgentAppId");
	}

	@Implementation
	protected static String InMobiAppId() {
		return key("InMobiAppId");
	}

	@Implementation
	protected static String AarkiAppId() {
		return key("AarkiAppId");
	}

	@Implementation
	protected static String PlayHavenAppId() {
		return key("PlayHavenAppId");
	}

	@Implementation
	protected static String PlayHavenSecretKey() {
		return key("PlayHavenSecretKey");
	}

	@Implementation
	protected static String TapjoyConnectAppId() {
		return key("TapjoyConnectAppId");
	}

	@Implementation
	protected static String TapjoyConnectSecretKey() {
		return key("TapjoyConnectSecretKey");
	}

	@Implementation
	protected static String ChartboostAppId() {
		return key("ChartboostAppId");
	}

	@Implementation
	protected static String ChartboostSignature() {
		return key("ChartboostSignature");
	}

	@Implementation
	protected static String SenderId() {
		return key("SenderId");
	}
}
