// Stand-in for the UC game SDK (sign-in and pay service, not rebuilt): only what UCLoginAdapter calls.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {
	private static UCGameSDK instance = new UCGameSDK();
	private UCCallbackListener<String> logoutListener;
	private GameParamInfo gameParamInfo;
	private String sid = "";
	// What tests read or set: the float button, the last payment and extend data, and whether pay
	// answers paid (it answers unpaid unless a test sets this).
	public boolean floatButtonCreated, floatButtonShown, paid;
	public PaymentInfo lastPayment;
	public String extendDataType;
	public JSONObject extendData;

	public static UCGameSDK defaultSDK() {
		return instance;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = check(listener);
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		gameParamInfo = info;
		listener.callback(0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (gameParamInfo == null) {
			listener.callback(-10, "not initialized");
			return;
		}
		// Login shows no screen here: after init it makes a random sid at once and answers 0,
		// whereas the real SDK has the player sign in.
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener, IGameUserLogin hook, String title)
			throws UCCallbackListenerNullException {
		login(activity, listener);
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		if (gameParamInfo == null) {
			logoutListener.callback(-10, "not initialized");
		} else if (sid.length() == 0) {
			logoutListener.callback(-11, "not logged in");
		} else {
			sid = "";
			logoutListener.callback(0, "logout success");
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		// Answers -703 at once and shows no exit prompt, unlike the real SDK.
		listener.callback(-703, "player stays");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		lastPayment = info;
		if (paid) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.amount, 0, "stand-in"));
		} else {
			listener.callback(-500, null);
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	private static <T> UCCallbackListener<T> check(UCCallbackListener<T> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}
}
