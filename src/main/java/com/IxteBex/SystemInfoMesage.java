/*
 * Collects facts about the running app and device and returns each as a string: version name,
 * model, OS version label, network type, Wi-Fi MAC, Android ID and a device UUID. One instance is
 * created eagerly and shared through sharedInstance. initSysInfo must run first with an Activity,
 * because the version, network, MAC, ID and UUID methods read fields it sets and would throw on
 * null otherwise. Only the version name is cached; every other value is read again on each call.
 */
package com.IxteBex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class SystemInfoMesage {

    /**
     * Built when the class loads, so sharedInstance never returns null; the private constructor
     * keeps this the only instance.
     */
    private static SystemInfoMesage minstance = new SystemInfoMesage();
    private static final String TAG = "SystemInfoMesage";

    private DeviceUuidFactory mDeviceUUid;

    private String mversionName = "";

    private Context mcontext;

    private Activity mainActivity;

    private SystemInfoMesage(){

    }

    public static SystemInfoMesage sharedInstance() {
        return minstance;
    }

    public void initSysInfo(Context con) {
        mcontext = con;
        // The cast throws ClassCastException unless the context passed in is an Activity;
        // getAppVersion later reads the package name through this Activity's Application.
        mainActivity = (Activity) this.mcontext;
        mDeviceUUid = new DeviceUuidFactory(con);
    }

    public String getAppVersion() {
        // A cached name is reused only when longer than two characters, so "1.0" (length 3) is
        // kept, but an empty result or a name like "2" is looked up again on every call.
        if (mversionName.length() > 2) {
            return mversionName;
        }
        try {
            mversionName = this.mcontext.getPackageManager().
                                    getPackageInfo(mainActivity.getApplication().getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the field keeps its earlier value, which is "" before any success,
            // so callers get an empty string rather than null.
            e.printStackTrace();
        }
        return mversionName;
    }

    //设备名称
    public String getAppDeviceType() {
        return android.os.Build.MODEL;
    }

    public String getAppSysType() {
        return "Android OS";
    }

    public String getAndroidVersion() {
        return getAndroidVersionString(android.os.Build.VERSION.SDK_INT);
    }

    //获取手机网络的网络类型
    public String getNetType() {
        // Stays as the result when there is no active network or its type is neither mobile nor
        // Wi-Fi, for example Ethernet.
        String netType = "unkown";
        ConnectivityManager connMgr =(ConnectivityManager) this.mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            System.out.println("networkInfo.getExtraInfo() is " + networkInfo.getExtraInfo());
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                // For mobile data the network's extra info string is returned as is, and it can be
                // null.
                netType = networkInfo.getExtraInfo();
            }
            else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            }
        }
        return netType;
    }


    public String getAppmac() {
        WifiManager wifi = (WifiManager)mcontext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public String getAppIDFA() {
        String androidid = Settings.System.getString(this.mcontext.getContentResolver(),Settings.Secure.ANDROID_ID);
        if (androidid == null){
            // A null ID is replaced by this fixed placeholder, so the method never returns null.
            androidid = "androididfa";
        }
        return androidid;
    }

    public String getUUID() {
        // Depends on the factory created in initSysInfo; the UUID is returned in its standard
        // hyphenated hex text form.
        UUID uuid = mDeviceUUid.getDeviceUuid();
        return uuid.toString();
    }

    private String getAndroidVersionString(int sdkversion) {
        String sysversion;

        // Matches exact SDK levels only: SDK_INT 19 hits KITKAT and gives "Android 4.4.2", while
        // any unlisted level, such as 20 or 21, falls to the default label.
        switch (sdkversion){

            case Build.VERSION_CODES.BASE:
                sysversion = "Android 1.0";
                break;

            case Build.VERSION_CODES.BASE_1_1:
                sysversion = "Android 1.1";
                break;

            case Build.VERSION_CODES.CUPCAKE:
                sysversion = "Android 1.5";
                break;

            case Build.VERSION_CODES.DONUT:
                sysversion = "Android 1.6";
                break;

            case Build.VERSION_CODES.ECLAIR:
                sysversion = "Android 2.0";
                break;

            case Build.VERSION_CODES.ECLAIR_0_1:
                sysversion = "Android 2.0.1";
                break;

            case Build.VERSION_CODES.ECLAIR_MR1:
                sysversion = "Android 2.1";
                break;

            case Build.VERSION_CODES.FROYO:
                sysversion = "Android 2.2";
                break;

            case Build.VERSION_CODES.GINGERBREAD:
                sysversion = "Android 2.3";
                break;

            case Build.VERSION_CODES.GINGERBREAD_MR1:
                sysversion = "Android 2.3.3";
                break;

            case Build.VERSION_CODES.HONEYCOMB:
                sysversion = "Android 3.0";
                break;

            case Build.VERSION_CODES.HONEYCOMB_MR1:
                sysversion = "Android 3.1";
                break;

            case Build.VERSION_CODES.HONEYCOMB_MR2:
                sysversion = "Android 3.2";
                break;

            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                sysversion = "Android 4.0";
                break;

            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                sysversion = "Android 4.0.3";
                break;

            case Build.VERSION_CODES.JELLY_BEAN:
                sysversion = "Android 4.1.2";
                break;

            case Build.VERSION_CODES.JELLY_BEAN_MR1:
                sysversion = "Android 4.2.2";
                break;

            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                sysversion = "Android 4.3";
                break;

            case Build.VERSION_CODES.KITKAT:
                sysversion = "Android 4.4.2";
                break;

            default:
                sysversion = "4.4 up";
                break;
        }
        return sysversion;
    }
}
