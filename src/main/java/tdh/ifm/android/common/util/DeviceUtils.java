/*
 * Static helpers that report external storage, network connectivity and phone identifiers.
 * findExternalSdCard uses the platform external storage directory when it is mounted, and
 * otherwise probes a fixed list of /mnt folders for a writable one. getNetworkType reads the
 * connectivity service through AppContext and turns the Wi-Fi, mobile and active network states
 * into a small integer code. The telephony getters also go through AppContext, so it must hold a
 * context before any of these are called.
 */
package tdh.ifm.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;

public class DeviceUtils
{

    /**
     * Folder names tried under /mnt in this order; the first that exists and is writable wins.
     */
    private static final String[] externalSdNames = new String[] { "sdcard2", "extSdCard", "extsd",
            "sdcard-ext", "external_sd", "sdcard", "emmc" };

    public static boolean isExternalStorageMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File findExternalSdCard()
    {
        File sdCard = null;
        // Returns null when storage is not mounted and no candidate folder exists and is writable.
        if (!isExternalStorageMounted())
        {
            for (String s : externalSdNames)
            {
                String f = "/mnt/" + s;
                try
                {
                    File dir = new File(f);
                    if (dir.exists() && dir.canWrite())
                    {
                        sdCard = dir;
                        break;
                    }
                } catch (Exception e)
                {
                    AppLogger.error(e.getMessage(),e);
                }
            }
        }
        else
        {
            sdCard =  getExternalStorageDir();
        }
        return sdCard;
    }

    public static File getExternalStorageDir()
    {
        return Environment.getExternalStorageDirectory();
    }


    
    /**
     * 获取网络类型
     * 正常 1:wifi  2:2G/3g 3: 2G/3G+WIFI  4:其他活动网络可用  0:无网络
     */
    public static int getNetworkType() {
        boolean bAvailable = false;
        boolean b2G3G = false;
        boolean testNet = false;
        int netType = 0;
        ConnectivityManager manager;
        try {

            // If a network entry or the active network is missing, a getState call throws
            // NullPointerException; it is logged and the flags set so far are kept. Other
            // throwables are dropped the same way.
            manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    .getState();
            if (NetworkInfo.State.CONNECTED == wifi)
                bAvailable = true;

            NetworkInfo.State mobile = manager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE).getState();
            if (NetworkInfo.State.CONNECTED == mobile)
                b2G3G = true;

            NetworkInfo.State testnet = manager.getActiveNetworkInfo().getState();
            if (NetworkInfo.State.CONNECTED == testnet)
                testNet = true;
        } catch (NullPointerException e) {
            AppLogger.d("..net is error....");
        } catch (Throwable e) {

        }

        //判断当前网络类型
        if (bAvailable) {
            //当前wifi可用
            netType = 1;
        } else if (b2G3G) {
            //当前是手机网络可用
            netType = 2;
        } else if (bAvailable && b2G3G) {
            //两种网络都可用
            netType = 3;
        } else if (testNet) {
            //wifi和手机网络均不可用，但有其他活动网络
            netType = 4;
        } else {
            //返回默认
            netType = 0;
        }
        // Wi-Fi is checked first, so Wi-Fi plus mobile gives 1. Mobile alone gives 2, another
        // connected active network gives 4, and nothing gives 0.
        return netType;
    }

    /**
     * 返回手机当前Device_id
     * */
    public static String getDeviceId2() {
        TelephonyManager telephonyManager = (TelephonyManager)AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone state permission at runtime.
        return telephonyManager.getDeviceId();
    }
    /**
     * 返回手机当前Sim_id
     * */
    public static String getSimSerialNumber2() {
        TelephonyManager telephonyManager = (TelephonyManager)AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimSerialNumber();
    }
}
