/*
 * Wraps the UC game SDK for one Android activity, and `UseUCSdk` must run first because every SDK
 * entry point returns false, or does nothing, while no activity is stored. Most calls post their
 * SDK work onto the activity's UI thread and return true at once, so the boolean only says the
 * work was queued, not how it ended. Results come back later through SDK listeners, which pass
 * init and login outcomes to `UCMessageHandle` for the native side. The logout listener registered
 * in `InitLogin` drives the account cycle by reinitializing, logging in again or logging out, and
 * a successful login creates the float button that a logout destroys.
 */
package com.cylatra.gamehelp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCLoginAdapter {
	private static final String TAG = "UCLoginAdapter";
	/**
	 * Created eagerly when the class loads; with the private constructor, `sharedInstance` is the
	 * only way to reach it.
	 */
	private static UCLoginAdapter instance = new UCLoginAdapter();
	/**
	 * Passed to `initSDK` as its debug flag and echoed in the init callback log.
	 */
	public static boolean debugMode = false;
	/**
	 * Read inside the UI-thread task of `InitLogin` and copied into `GameParamInfo`, so it must be
	 * set before that task runs.
	 */
	public static int appgameid = 0; // YOUR_GAME_ID
	public static int appcpId = 0; // YOUR_CP_ID
	/**
	 * Static, unlike `mainActivity`, but both are set together by `UseUCSdk` to the same activity.
	 */
	private static Context ctx = null;
	private Activity mainActivity = null;

	private UCLoginAdapter() {
	}

	public static UCLoginAdapter sharedInstance() {
		return instance;
	}

	public Context GetContext() {
		return ctx;
	}

	/**
	 * Must be called before any other SDK method here, since they all check `mainActivity` first.
	 */
	public void UseUCSdk(Activity context) {
		ctx = context;
		mainActivity = context;
	}

	/**
	 * 初始化SDK，并设置注销通知的处理
	 */
	public boolean InitLogin(String sAppID, String sAppKey) {
		if (mainActivity == null) {
			return false;
		}
		// Exceptions during setup are caught and printed inside the task, so callers never see
		// them and still get true.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Status codes map to actions: -10 reinitializes, -11 logs in, 0 destroys the
					// float button and logs in, and -2 logs out. Both steps for 0 post to the UI
					// thread in order, so the destroy runs before the new login task.
					UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String msg) {
							String s = "游戏接收到用户退出通知。" + msg + statuscode;
							Log.e("UCGameSDK", s);

							if (statuscode == -10) {
								InitLogin("", "");
							}

							if (statuscode == -11) {
								Login();
							}
							if (statuscode == 0) {
								// 注销后先销毁悬浮窗，再重新登录
								DestoryFloatButton();
								Login();

							}
							if (statuscode == -2) {
								Logout();
							}
						}
					});
				} catch (UCCallbackListenerNullException e) {
				}
				try {
					GameParamInfo gpi = new GameParamInfo();
					gpi.setCpId(appcpId);
					gpi.setGameId(appgameid);
					// The SDK server id is always 0 here; real server ids travel in the payment
					// custom info instead.
					gpi.setServerId(0);

					FeatureSwitch fs = new FeatureSwitch(true, false);
					gpi.setFeatureSwitch(fs);

					/**
					 * SDK界面使用横屏
					 */
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
					UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

					UCGameSDK.defaultSDK().initSDK(mainActivity, UCLogLevel.DEBUG, debugMode, gpi,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int code, String msg) {
									Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:"
											+ debugMode + "\n");
									// Only code 0 reaches the native side as success; any other
									// code, for example -2, is reported as 1.
									switch (code) {
									case 0:
										UCMessageHandle.sharedInstance().InitCallBack(0);
										break;
									default:
										UCMessageHandle.sharedInstance().InitCallBack(1);
										break;
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return true;
	}

	/**
	 * 登录
	 */
	public boolean Login() {
		if (mainActivity == null) {
			return false;
		}
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					// With this flag false, only the plain `login` call below runs and the
					// `IGameUserLogin` hook is never installed.
					boolean gameAccountEnable = false;// 是否启用游戏账号功能
					String gameAccountTitle = "大航海时代HD";

					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK",
									"UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg);
							// On success the current SDK sid is sent as the account with code 0,
							// then float button creation is queued.
							if (code == 0) {
								// 登录成功，把sid交给游戏并创建悬浮窗
								Log.e(TAG, "login success, sid received");
								UCMessageHandle.sharedInstance().LoginCallback(0, UCGameSDK.defaultSDK().getSid());
								CreateUCFloatMenu();
							}

							if (code == -10) {
								InitLogin("", "");
							}
							// Failure code 1 is reported only when the stored sid is shorter than
							// 2 characters. An empty sid, of length 0, gives `LoginCallback(1,
							// "")`, while a longer sid leaves the native side without a callback.
							if (code == -600) {
								if (UCGameSDK.defaultSDK().getSid().length() < 2)
									UCMessageHandle.sharedInstance().LoginCallback(1, "");
							}
						}

					};

					if (gameAccountEnable) {
						// The hook reports to the native side itself, sending code 0 with the sid
						// on success or code 4 with an empty account on failure. It also hands the
						// SDK result 0 or -201.
						IGameUserLogin gameUserLoginHook = new IGameUserLogin() {
							@Override
							public GameUserLoginResult process(final String userName, final String passWord) {
								GameUserLoginResult galr = new GameUserLoginResult();
								String sid = verifyGameUser(userName, passWord);
								if (sid != null && sid != "" && sid.length() > 0) {
									galr.setLoginResult(0);
									galr.setSid(sid);
									UCMessageHandle.sharedInstance().LoginCallback(0, sid);
								} else {
									galr.setLoginResult(-201);
									galr.setSid("");
									UCMessageHandle.sharedInstance().LoginCallback(4, "");
								}
								return galr;
							}
						};
						UCGameSDK.defaultSDK().login(mainActivity, loginCallbackListener, gameUserLoginHook,
								gameAccountTitle);

					} else {
						UCGameSDK.defaultSDK().login(mainActivity, loginCallbackListener);
					}

				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
		return true;
	}

	/**
	 * verify game user: 用户名与密码相同时返回测试sid，否则返回空串
	 */
	private String verifyGameUser(final String userName, final String passWord) {
		String sid = "";
		// `userName` must be non-null. For example, the pair "abc"/"abc" yields the test sid, and
		// any differing pair yields the empty string.
		if (userName.equals(passWord)) {
			sid = "YOUR_TEST_SID";
		}
		return sid;
	}

	/**
	 * 注销
	 */
	public boolean Logout() {
		if (mainActivity == null) {
			return false;
		}
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The outcome arrives through the logout listener set in `InitLogin`, not
					// here.
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
		return true;
	}

	/**
	 * UC SDK 退出，由UC提供SDK退出接口
	 */
	public void ucSdkExit() {
		if (mainActivity != null) {
			// Runs on the calling thread rather than being posted. Code -703 does nothing, -702
			// queues the float button destroy and then exits the process, and other codes are
			// ignored.
			UCGameSDK.defaultSDK().exitSDK(mainActivity, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					if (-703 == code) {
						// 取消退出
					} else if (-702 == code) {
						// 用户确定退出，销毁悬浮窗并结束进程
						DestoryFloatButton();
						System.exit(0);
					}
				}
			});
		}
	}

	/**
	 * @param nRealMoney
	 *            //充值金额
	 * @param sGoodID
	 *            //商品ID
	 * @param sServerID
	 *            //服务器ID
	 * @param roleID
	 *            //角色ID
	 * @param roleName
	 *            //角色名
	 * @param roleLv
	 *            //角色等级
	 */
	public boolean Pay(int nRealMoney, String sGoodID, String sServerID, String roleID, String roleName, String roleLv) {
		if (mainActivity != null) {

			PaymentInfo pInfo = new PaymentInfo();
			// The custom info has the form server|role|goods, so "12", "r7" and "g3" give
			// "12|r7|g3". `String.valueOf` turns a null server id into the text "null".
			String myownerStr = new StringBuilder(String.valueOf(sServerID)).append("|").append(roleID).append("|")
					.append(sGoodID).toString();
			pInfo.setCustomInfo(myownerStr); // 设置自定义信息：服务器ID|角色ID|商品ID
			pInfo.setServerId(0); // 服务器ID固定传0
			pInfo.setRoleId(roleID); // 设置角色ID
			pInfo.setRoleName(roleName); // 设置角色名
			pInfo.setGrade(roleLv); // 设置玩家等级
			pInfo.setAmount(nRealMoney); // 设置支付金额
			try {
				// Called directly on the caller's thread with the application context. The result
				// is delivered to `payResultListener`, and true is returned even if this call
				// throws.
				UCGameSDK.defaultSDK().pay(mainActivity.getApplicationContext(), pInfo, payResultListener);
			} catch (UCCallbackListenerNullException e) {
			}
			return true;
		}
		return false;
	}

	/**
	 * @param serverID
	 *            //服务器ID
	 * @param serverName
	 *            //服务器名称
	 * @param roleID
	 *            //角色ID
	 * @param roleName
	 *            //角色名
	 * @param roleLv
	 *            //角色等级
	 * @param des
	 *            //日志描述
	 */
	public boolean GameLog(String serverID, String serverName, String roleID, String roleName, String roleLv,
			String des) {
		if (mainActivity == null) {
			return false;
		}
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					// The JSON carries role and zone fields under the SDK's key names. Any
					// exception is swallowed, so true never means the data was submitted.
					JSONObject jsonExData = new JSONObject();
					jsonExData.put("roleId", roleID); // 角色id
					jsonExData.put("roleName", roleName); // 角色名
					jsonExData.put("roleLevel", roleLv); // 角色等级
					jsonExData.put("zoneId", serverID); // 游戏区服id
					jsonExData.put("zoneName", serverName); // 游戏区服名称

					UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
					Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
				} catch (Exception e) {
				}
			}
		});
		return true;
	}

	/**
	 * 创建UC悬浮窗
	 */
	public boolean CreateUCFloatMenu() {
		if (mainActivity == null) {
			return false;
		}
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Invoked after each successful login; the button callback only logs its
					// status and data.
					UCGameSDK.defaultSDK().createFloatButton(mainActivity, new UCCallbackListener<String>() {

						@Override
						public void callback(int statuscode, String data) {
							Log.d("SelectServerActivity`floatButton Callback",
									"statusCode == " + statuscode + "  data == " + data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();

				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
		return true;
	}

	/**
	 * 显示UC悬浮窗
	 */
	public boolean ShowUCFloatMenu() {
		if (mainActivity == null) {
			return false;
		}
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(mainActivity, 100.0, 50.0, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();

				}
			}
		});
		return true;
	}

	/**
	 * 销毁UC悬浮窗
	 */
	public boolean DestoryFloatButton() {
		if (mainActivity == null) {
			return false;
		}
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Unlike the other posted tasks, this one has no exception handling.
				UCGameSDK.defaultSDK().destoryFloatButton(mainActivity);

			}
		});
		return true;
	}

	/**
	 * 支付回调
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statudcode, OrderInfo orderInfo) {
			if (statudcode == 0) {
				if (null != orderInfo) {
					String ordereId = orderInfo.getOrderId();
					float orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();
					System.out.print(
							new StringBuilder(String.valueOf(ordereId)).append(",").append(orderAmount).append(",")
									.append(payWay).append(",").append(payWayName).toString());
				}
			}
		}
	};
}
