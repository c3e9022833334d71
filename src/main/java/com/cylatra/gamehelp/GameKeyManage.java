/*
 * Supplies service IDs, keys and a sender id to Java callers, each read through a static native
 * method that must be bound in native code before first use. The instance getters only forward to
 * those natives, and sharedInstance always returns the one instance created when the class loads.
 * A static s_type field records which kind of activity result is expected, and InAppManage sets it
 * to payType before it starts a purchase or a consume.
 */
package com.cylatra.gamehelp;

public class GameKeyManage {
	public static final String TAG = "GameKeyManage";
	//平台类型
	public enum ActivityResultType {
		nomalType, // 普通类型
		facebookType, //FACEBOOK类型
		payType // 支付类型
	}

	/**
	 * Shared mutable state with no synchronization. It starts as nomalType, and InAppManage sets
	 * it to payType before it consumes a purchase or launches a purchase flow.
	 */
	public static ActivityResultType s_type = ActivityResultType.nomalType;
	private static GameKeyManage minstance = new GameKeyManage();
	public static GameKeyManage sharedInstance() {
		return minstance;
	}

	/**
	 * A private constructor keeps minstance the only instance, so sharedInstance always hands back
	 * the same object.
	 */
	private GameKeyManage() {

	}

	/**
	 * @Title: GameKeyManage.java 
	 * @Package com.cylatra.gamehelp 
	 * @Description: 添加谷歌推送
	 */
	public String getSenderId(){
		return SenderId();
	}

	public String getInAppPublicKey(){
		return InAppPublicKey();
	}

	public String getSponsorPayAppId(){
		return SponsorPayAppId();
	}

	public String getFlurryAgentAppId() {
		return FlurryAgentAppId();
	}

	public String getInMobiAppId() {
		return InMobiAppId();
	}

	public String getAarkiAppId() {
		return AarkiAppId();
	}

	public String getPlayHavenAppId() {
		return PlayHavenAppId();
	}

	public String getPlayHavenSecretKey() {
		return PlayHavenSecretKey();
	}

	public String getTapjoyConnectAppId() {
		return TapjoyConnectAppId();
	}

	public String getTapjoyConnectSecretKey() {
		return TapjoyConnectSecretKey();
	}


	public String getChartboostAppid() {
		return ChartboostAppId();
	}

	public String getChartboostSignature() {
		return ChartboostSignature();
	}


	/**
	 * Calling any of these native methods before native code has registered an implementation
	 * throws UnsatisfiedLinkError, and the getters above pass that error straight through.
	 */
	public static native String InAppPublicKey();
	public static native String SponsorPayAppId();

	public static native String FlurryAgentAppId();
	public static native String InMobiAppId();
	public static native String AarkiAppId();
	public static native String PlayHavenAppId();
	public static native String PlayHavenSecretKey();
	public static native String TapjoyConnectAppId();
	public static native String TapjoyConnectSecretKey();
	public static native String ChartboostAppId();
	public static native String ChartboostSignature();
	//FCM注册
	public static native String SenderId();
}
