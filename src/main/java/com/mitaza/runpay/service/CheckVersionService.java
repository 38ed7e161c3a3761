/*
 * Runs two checks once each time the service is created. It hashes the installed package with
 * SHA-1 and compares the hash with a list the version endpoint returns for the current version
 * name. It also reads an advertisement switch from the server into the shared cache under
 * "isOpen". Both requests go through mNetWorkDP and are handled in their subscribe callbacks, and
 * the hash is computed before the version request is sent.
 */
package com.mitaza.runpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.entity.VersionData;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.NetworkValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.utils.general.AppUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.rx.RxManage;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 检查版本
 */
public class CheckVersionService extends Service {
    public NetworkDP mNetWorkDP;
    protected RxManage mRxManage;

    public CheckVersionService() {
        this.mNetWorkDP = NetworkDP.newInstance();
        this.mRxManage = RxManage.newInstance();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("检测", "启动服务");
        checkVersionSave();
        checkAdStatus();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY stops the system from recreating the service after it is killed, so the
        // checks in onCreate run again only when the service is started anew.
        return START_NOT_STICKY;
    }

    /**
     * 校验安装包的SHA1
     */
    final void checkVersionSave() {
        // The package file is hashed on the calling thread before the request is built, and each
        // retry hashes it again.
        String SHA1 = checkSHA1();


        mNetWorkDP.postOther("https://api1.vendor.example/versionManager/", "getUserAppVersionSecretList", NetworkValue.checkAppVersion(String.valueOf(AppUtils.getAppVersionName(Utils.getContext())))).subscribe(
                apiData -> {
                    Log.e("RunPay", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonElement jsonElement = apiData.getAsJsonArray("data");
                        Gson gson = new Gson();
                        List<VersionData> versionData = gson.fromJson(jsonElement.toString(), new TypeToken<List<VersionData>>() {
                        }.getType());
                        if (versionData.size() > 0) {
                            // The flag ends up reflecting the last entry visited. An enabled entry
                            // ("1") sets it true and stops the loop only on a hash match;
                            // otherwise it sets it false and the loop goes on. A disabled entry
                            // sets it true without stopping. For example, [disabled,
                            // enabled-mismatch] ends false, but [enabled-mismatch, disabled] ends
                            // true.
                            boolean isFlag = false;
                            for (VersionData item : versionData) {
                                if (item.getEnable().equals("1")) {
                                    if (SHA1.equals(item.getSecretKey())) {
                                        isFlag = true;
                                        break;
                                    } else {
                                        isFlag = false;
                                    }
                                } else {
                                    isFlag = true;
                                }
                            }
                            Log.e("校验", isFlag + "");
                            if (!isFlag) {
                                exit();
                            }
                        } else {
                            // A 200 response with an empty list is handled like a failed match;
                            // any other code skips both branches.
                            exit();
                        }
                    }
                }, t -> {
                    // An error while connected ends the check; only an error while the device
                    // reports no connection leads to a retry.
                    if (NetworkUtils.isConnected()) {
                    } else {
                        // A new Timer fires once after 2000 ms. Cancelling it inside run lets its
                        // thread finish, and the nested call repeats this every two seconds for as
                        // long as errors arrive while offline.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                checkVersionSave();
                            }
                        }, 2000);

                    }
                }
        );
    }

    /**
     * 检查是否显示广告
     */
    private void checkAdStatus() {
        mNetWorkDP.getOther2("https://api1.vendor.example/versionManager/", "getIsShowAdvertisement", ParamValue.getEmpty()).subscribe(
                apiData -> {
                    Log.e("开关状态", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        // Concatenating with "" turns both a missing "data" member (Java null) and
                        // a JSON null into the text "null", so getAsInt is never reached for
                        // either.
                        if (!("null".equals("" + apiData.get("data")))) {
                            int status = apiData.get("data").getAsInt();
                            // Only 0 and 1 change the cache; any other number keeps the previous
                            // "isOpen" value, and request errors are ignored.
                            if (status == 0) {
                                SharedSP.saveCache("isOpen", false);
                            } else if (status == 1) {
                                SharedSP.saveCache("isOpen", true);

                            }

                        }
                    }

                }, t -> {
                }
        );
    }

    private void exit() {
    }

    /**
     * 获取安装包的SHA1
     */
    private String checkSHA1() {
        String sha1 = "";

        // getPackageCodePath gives the installed package file, which is hashed in 1024-byte chunks
        // until read returns no more bytes.
        String path = getPackageCodePath();
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-1");
            byte[] arrayOfByte = new byte[1024];
            FileInputStream fis = new FileInputStream(new File(path));
            while (true) {
                int i = fis.read(arrayOfByte);
                if (i <= 0) {
                    break;
                }
                localMessageDigest.update(arrayOfByte, 0, i);
            }

            // Signum 1 makes the 20-byte digest positive, and toString(16) prints lower-case hex
            // without leading zeros. A digest starting 0x0a 0x3f renders as "a3f...", so the
            // string can be shorter than 40 characters and only keys in this same form match.
            sha1 = new BigInteger(1, localMessageDigest.digest()).toString(16);
            fis.close();
            Log.e("code-1", "" + sha1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha1;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
