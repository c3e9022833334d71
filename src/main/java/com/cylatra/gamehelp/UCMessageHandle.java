/*
 * Bridges native game code and `UCLoginAdapter`. `HandleMsgFromCPP` reads a function name and a
 * params object, then dispatches on the exact name, ignoring unknown names. A missing key throws
 * `JSONException`, which is printed and ends that dispatch. `InitCallBack` and `LoginCallback`
 * format key/value messages and send them through `mEventSender`, which exists only after
 * `setmGLSurfaceView`, so that setter must be called before any SDK callback fires.
 */
package com.cylatra.gamehelp;

import com.IxteBex.C3GLSurfaceView;
import com.utils.EventFromCPP;
import com.utils.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

public class UCMessageHandle {
	private static UCMessageHandle instance = new UCMessageHandle();
	private EventSender mEventSender = null;
	private C3GLSurfaceView mGLSurfaceView = null;

	private UCMessageHandle() {

	}

	/**
	 * Each call replaces the sender, so later callbacks go to the newest surface view.
	 */
	public void setmGLSurfaceView(C3GLSurfaceView mGLSurfaceView) {
		this.mGLSurfaceView = mGLSurfaceView;
		mEventSender = new EventSender(this.mGLSurfaceView);
	}

	public static UCMessageHandle sharedInstance() {
		return instance;
	}

	public void HandleMsgFromCPP(JSONObject jObj) {
		if (jObj == null) {
			return;
		}
		try {
			String func = jObj.getString(EventFromCPP.KEY_FUNCTION);
			JSONObject params = jObj.getJSONObject(EventFromCPP.KEY_PARAMS);
			switch (func) {
			case "UCLoginAdapter::InitUCLogin": {
				UCLoginAdapter.sharedInstance().InitLogin(params.getString("appid"), params.getString("appkey"));
				break;
			}
			// This name shows the float button; creating it happens only after a successful login.
			case "UCLoginAdapter::UCFloatMenu": {
				UCLoginAdapter.sharedInstance().ShowUCFloatMenu();
				break;
			}
			// "realmoney" must be an integer value, or `getInt` throws and no payment starts.
			case "UCLoginAdapter::Pay": {
				UCLoginAdapter.sharedInstance().Pay(params.getInt("realmoney"), params.getString("goodid"),
						params.getString("serverid"), params.getString("roleid"), params.getString("rolename"),
						params.getString("rolelv"));
				break;
			}
			case "UCLoginAdapter::GameLog": {
				UCLoginAdapter.sharedInstance().GameLog(params.getString("serverid"), params.getString("servername"),
						params.getString("roleid"), params.getString("rolename"), params.getString("rolelv"),
						params.getString("des"));
				break;
			}
			case "UCLoginAdapter::Login": {
				UCLoginAdapter.sharedInstance().Login();
				break;
			}
			case "UCLoginAdapter::Logout": {
				UCLoginAdapter.sharedInstance().Logout();
				break;
			}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void InitCallBack(int code) {
		String Params = String.format("%s", EventSender.formatKeyVal("code", String.valueOf(code)));
		String msg = EventSender.formatMsg("CLoginUC::InitCallback", Params);
		mEventSender.sendEventToCPP(msg);
	}

	/**
	 * `account` is the sid on success and empty on failure.
	 */
	public void LoginCallback(int code, String account) {
		String Params = String.format("%s,%s", EventSender.formatKeyVal("code", String.valueOf(code)),
				EventSender.formatKeyVal("accountid", account));
		String msg = EventSender.formatMsg("CLoginUC::LoginCallback", Params);
		mEventSender.sendEventToCPP(msg);
	}
}
