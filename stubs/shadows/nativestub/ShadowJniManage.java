// Stand-in for the native game library: JniManage's native methods, recorded in NativeGame.
package nativestub;

import com.cylatra.gamehelp.JniManage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniManage.class)
public class ShadowJniManage {
	@Implementation
	protected static int sendPayInfo(int paystate, String orderId, String sku, String json, String signature,
			String itemType, String payload) {
		NativeGame.record("sendPayInfo " + paystate + " " + orderId + " " + sku + " " + json + " " + signature
				+ " " + itemType + " " + payload);
		// Only records the call and answers a fixed 0; none of the pay info reaches game logic
		// here.
		return 0;
	}

	@Implementation
	protected static void loginError(int code, String errorinfo) {
		NativeGame.record("loginError " + code + " " + errorinfo);
	}

	@Implementation
	protected static void loginSuccess(String stoken) {
		NativeGame.record("loginSuccess " + stoken);
	}

	@Implementation
	protected static void shareError(int code, String errorinfo) {
		NativeGame.record("shareError " + code + " " + errorinfo);
	}

	@Implementation
	protected static void shareSuccess() {
		NativeGame.record("shareSuccess");
	}

	@Implementation
	protected static void MovieStart() {
		NativeGame.record("MovieStart");
	}

	@Implementation
	protected static void MovieEnd() {
		NativeGame.record("MovieEnd");
	}
}
