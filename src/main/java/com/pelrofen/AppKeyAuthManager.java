/*
 * Authorizes an SDK key and initializes the native engine through VpuMoreCardPicPreKV.InitEngine,
 * returning 0 on success or an error code. InitEngine is the public entry point. Keys containing a
 * dash go straight to the native call. Other keys get a per-key SharedPreferences file holding a
 * device id, the last server response and its expiry time. Keys not starting with newAuth take
 * oldInitEngine, which posts a form-style body through authAndPostData and matches the returned
 * secret against the app's signing signature. newAuth keys reuse cached JSON through
 * checkAuthorizationContent and refetch it with getAuthorization. Results pass between methods
 * through instance fields and the static AUTH_SUCCESS and appkey_second, which all instances
 * share.
 */
package com.pelrofen;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.pelrofen.sdk.key.ICCardUtil;
import com.pelrofen.sdk.nativelib.VpuMoreCardPicPreKV;
import com.pelrofen.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AppKeyAuthManager {

  /**
   * Labels for the plain-text body and query string built in authAndPostData; the body comes out
   * as app_id:<package>, device_id:<id> and app_key:<key> on separate lines.
   */
  private static String APPID_POST_ITEM = "app_id:";
  private static String DEVICE_POST_ITEM = "\ndevice_id:";
  private static String APPKEY_POST_ITEM = "\napp_key:";
  private static String APPKEY_ITEM = "?app_key=";
  private static String APPID_ITEM = "&app_id=";
  private final String AppKeyUrl = "https://api.ocrvendor.example/boss/sdk/authorization/apply";
  /**
   * Key names inside the per-appKey SharedPreferences file; InitEngine clears the whole file on a
   * nonzero result, so the device id is regenerated on the next call.
   */
  private final String sp_authorizationDes = "sp_authorizationDes";
  private final String sp_app_key_cache_time = "sp_app_key_cache_time";
  private final String sp_deviceid = "sp_deviceid";
  /**
   * Prefix that sends a key to the newer flow in InitEngine instead of oldInitEngine.
   */
  private final String newAuth = "newAuth";
  public static final int ERROR_SIGNATURE = 201;// 签名校验不通过

  private String offlineAppKey = "";
  private String deviceId = "";
  private long deadLine = 0;
  private int credit = 0;
  private String msg = "";
  private String secret_id = "";
  private String package_id = "";
  /**
   * Static, so a value set by one call carries into later calls, such as an offline key without an
   * underscore; a newAuth response lacking appkey_second resets it to empty.
   */
  private static String appkey_second = "";
  private String authorizationDes;
  /**
   * Latest result code, with 203 as the fallback when no code is available; being static, calls on
   * different instances write the same value.
   */
  private static int AUTH_SUCCESS = 203;
  /**
   * Base64-encoded endpoint, decoded on each request in authAndPostData.
   */
  private static String APPAUTH_URL = "aHR0cHM6Ly9iY3JzLmludHNpZy5uZXQvYmNyL0JDUlNES19VcGRhdGVfVXNhZ2VfMg==";
  private static String APPAUTH_URL_IPV6 = "https://usage-b.ocrvendor.example/bcr/BCRSDK_Update_Usage_2";
  private boolean useIPV6 = false;
  private SharedPreferences mSp;
  /**
   * When true, newAuth keys refetch authorization on every InitEngine; getAuthorization then sets
   * authorizationDes304One to false after writing the cache.
   */
  public static boolean authorizationDes304 = false;
  public static boolean authorizationDes304One = true;

  /**
   * Sends the old-style authorization request and returns the raw response body. It returns an
   * empty string when the status is not 200 or any exception occurs, so callers must treat empty
   * as failure.
   */
  private String authAndPostData(Context ctx, String appKey) {
    StringBuilder response = new StringBuilder();
    HttpsURLConnection connection = null;
    try {
      StringBuffer b = new StringBuffer();
      b.append(APPID_POST_ITEM).append(ctx.getPackageName());
      b.append(DEVICE_POST_ITEM).append(deviceId).append(APPKEY_POST_ITEM).append(appKey);
      String postData = b.toString();
      // The decoded endpoint is used unless useIPV6 is set, in which case the IPv6 address
      // replaces it; the key and package name are also repeated as query parameters.
      String protocol = new String(Base64.decode(APPAUTH_URL.getBytes(), Base64.DEFAULT));
      if (useIPV6) {
        protocol = APPAUTH_URL_IPV6;
      }
      StringBuffer bb = new StringBuffer();
      bb.append(protocol).append(APPKEY_ITEM).append(appKey).append(APPID_ITEM).append(ctx.getPackageName());
      LogUtils.log(postData, bb.toString());
      connection =
              (HttpsURLConnection) new URL(bb.toString()).openConnection();
      connection.setRequestMethod("POST");
      connection.getOutputStream().write(postData.getBytes());
      final int responseCode = connection.getResponseCode();
      LogUtils.log(responseCode);
      if (responseCode == HttpURLConnection.HTTP_OK) {
        response.append(readContent(connection.getInputStream()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    LogUtils.log(response.toString());
    return response.toString();
  }

  /**
   * Appends a newline after every line, including the last, so a nonempty result always ends with
   * one.
   */
  private String readContent(InputStream is) throws IOException {
    BufferedReader in = null;
    in = new BufferedReader(new InputStreamReader(
            is));
    String line = "";
    StringBuffer response = new StringBuffer();
    while ((line = in.readLine()) != null) {
      response.append(line + "\n");
    }
    return response.toString();
  }

  /**
   * Copies a server JSON response into instance state, defaulting each missing key to 0 or an
   * empty string and AUTH_SUCCESS to 203 when there is no error field. On malformed JSON, fields
   * already read keep their new values, the rest keep their old ones, and nothing is thrown.
   */
  private void checkAuthorizationContent(String content) {
    try {
      JSONObject obj = new JSONObject(content);
      deadLine = obj.has("deadLine") ? obj.getLong("deadLine") : 0;
      credit = obj.has("credit") ? obj.getInt("credit") : 0;
      msg = obj.has("msg") ? obj.getString("msg") : "";
      secret_id = obj.has("secret_id") ? obj.getString("secret_id") : "";
      package_id = obj.has("package_id") ? obj.getString("package_id") : "";
      offlineAppKey = obj.has("appkey") ? obj.getString("appkey") : "";
      // If offlineAppKey comes out empty, InitEngine skips the native call and this server value
      // becomes its result.
      AUTH_SUCCESS = obj.has("error") ? obj.getInt("error") : 203;
      appkey_second = obj.has("appkey_second") ? obj.getString("appkey_second") : "";
    } catch (JSONException e) {
      LogUtils.log(e.getMessage());
    }
  }

  /**
   * Posts a JSON request for newAuth keys and returns the response text, or an empty string on
   * failure. A nonempty response is cached with an expiry of now plus 2592000 seconds (30 × 24 ×
   * 60 × 60) and then parsed into the instance fields.
   */
  private String getAuthorization(Context context, String appkey) {
    String post = "";
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("deviceid", deviceId);
      jsonObject.put("online_key", appkey);
      String packageName = context.getPackageName();
      jsonObject.put("package_id", packageName);
      jsonObject.put("secret_id", SdkDeviceUtil.getPackageSignature(context, packageName).toLowerCase());
      // The native signature takes the device id and key; a missing native library raises an Error
      // rather than an Exception, hence the separate catch below.
      jsonObject.put("signature_md5", VpuMoreCardPicPreKV.GenerateSignature(context, deviceId, appkey));
      String request = jsonObject.toString();
      post = SdkDeviceUtil.postJson(AppKeyUrl, request);
      if (!TextUtils.isEmpty(post)) {
        LogUtils.log(post);
        if (mSp != null) {
          long timeStamp = System.currentTimeMillis() / 1000 + 30 * 24 * 60 * 60;
          //缓存三十天
          mSp.edit().putLong(sp_app_key_cache_time, timeStamp).apply();
          mSp.edit().putString(sp_authorizationDes, post).apply();
          if (authorizationDes304) {
            authorizationDes304One = false;
          }
        }
        checkAuthorizationContent(post);
      }
    } catch (UnsatisfiedLinkError e) {
      LogUtils.log(e.getMessage());
    } catch (Exception e) {
      LogUtils.log(e.getMessage());
    }
    return post;
  }

  /**
   * 拼接包名、签名、key 和错误码等排查日志
   */
  private static String getPkgSigKeyLog(Context context, String key, int authResult, String authorizationDes) {
    StringBuffer stringBuffer = new StringBuffer("请将下面日志发送给示例科技技术支持：");
    String pckname = context.getPackageName();
    String sig = SdkDeviceUtil.getPackageSignature(context, pckname);
    stringBuffer.append("Pkg:" + pckname + "\n" + "Sig:" + sig + "\n" + "Appkey:" + key + "\n" + "code:" + authResult + "\n" + "msg:" + ICCardUtil.commentMsgRecg(authResult) + "\n");
    if (!TextUtils.isEmpty(authorizationDes)) {
      stringBuffer.append("authorizationDes:" + authorizationDes + "\n");
    }
    LogUtils.log(stringBuffer.toString());
    return stringBuffer.toString();
  }

  /**
   * 老版本鉴权
   */
  private int oldInitEngine(Context ctx, String appKey, String model_path_mnn_det) throws JSONException {
    if (!TextUtils.isEmpty(authorizationDes)) {
      JSONObject authorizationObj = new JSONObject(authorizationDes);
      int code = authorizationObj.has("error") ? authorizationObj.getInt("error") : 203;
      if (code == 0) {//可找到信息
        long deadline = authorizationObj.has("deadLine") ? authorizationObj.getLong("deadLine") : 203;
        // deadLine is in seconds, hence the division of milliseconds by 1000.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        if (currentTimeMillis > deadline) {//时间过期
          authorizationDes = authAndPostData(ctx, appKey);
          if (!TextUtils.isEmpty(authorizationDes)) {
            LogUtils.log(authorizationDes);
            // The response is cached even when its error field is nonzero; InitEngine clears the
            // file if the final result is not 0.
            if (mSp != null) {
              long timeStamp = System.currentTimeMillis() / 1000 + 30 * 24 * 60 * 60;
              mSp.edit().putLong(sp_app_key_cache_time, timeStamp).apply();
              mSp.edit().putString(sp_authorizationDes, authorizationDes).apply();
            }
          }
          // If the fetch returned an empty string, this parse throws JSONException, which
          // InitEngine catches and turns into 203.
          JSONObject checkObj = new JSONObject(authorizationDes);
          int checkCode = checkObj.has("error") ? checkObj.getInt("error") : 203;
          if (checkCode == 0) {
            String checkSecret = checkObj.has("secret") ? checkObj.getString("secret") : "";
            if (!TextUtils.isEmpty(checkSecret) && TextUtils.equals(SdkDeviceUtil.getPackageSignature(ctx, ctx.getPackageName()).toUpperCase(),
                    checkSecret.replace(":", "").toUpperCase())) {
              AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(ctx, checkSecret, SdkDeviceUtil.getDeviceId(ctx), model_path_mnn_det, appkey_second);
              LogUtils.log(checkSecret, AUTH_SUCCESS);
            } else {
              return ERROR_SIGNATURE;
            }
          } else {
            AUTH_SUCCESS = checkCode;
          }
        } else {
          String secret = authorizationObj.has("secret") ? authorizationObj.getString("secret") : "";
          if (!TextUtils.isEmpty(secret) && TextUtils.equals(SdkDeviceUtil.getPackageSignature(ctx, ctx.getPackageName()).toUpperCase(),
                  secret.replace(":", "").toUpperCase())) {
            AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(ctx, secret, SdkDeviceUtil.getDeviceId(ctx), model_path_mnn_det, appkey_second);
            LogUtils.log(secret, AUTH_SUCCESS);
          } else {
            return ERROR_SIGNATURE;
          }
        }
      } else {
        AUTH_SUCCESS = code;
      }
    } else {
      authorizationDes = authAndPostData(ctx, appKey);
      if (!TextUtils.isEmpty(authorizationDes)) {
        LogUtils.log(authorizationDes);
        if (mSp != null) {
          long timeStamp = System.currentTimeMillis() / 1000 + 30 * 24 * 60 * 60;
          mSp.edit().putLong(sp_app_key_cache_time, timeStamp).apply();
          mSp.edit().putString(sp_authorizationDes, authorizationDes).apply();
        }
      }
      // Same parsing and signature check as the expired branch, used when there is no cached
      // response.
      JSONObject checkObj = new JSONObject(authorizationDes);
      int checkCode = checkObj.has("error") ? checkObj.getInt("error") : 203;
      if (checkCode == 0) {
        String checkSecret = checkObj.has("secret") ? checkObj.getString("secret") : "";
        if (!TextUtils.isEmpty(checkSecret) && TextUtils.equals(SdkDeviceUtil.getPackageSignature(ctx, ctx.getPackageName()).toUpperCase(),
                checkSecret.replace(":", "").toUpperCase())) {
          AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(ctx, checkSecret, SdkDeviceUtil.getDeviceId(ctx), model_path_mnn_det, appkey_second);
          LogUtils.log(checkSecret, AUTH_SUCCESS);
        } else {
          return ERROR_SIGNATURE;
        }
      } else {
        AUTH_SUCCESS = checkCode;
      }
    }
    return AUTH_SUCCESS;
  }

  /**
   * Returns 0 when the engine initialized, otherwise an error code. A key with a dash is treated
   * as offline and split on underscores; for example, abc-def_xyz gives offline key abc-def and
   * second segment xyz. That path never touches SharedPreferences, so mSp stays unset unless an
   * earlier call on this instance set it.
   */
  public int InitEngine(Context ctx, String appKey, String model_path_mnn_det) {
    LogUtils.log("InitEngine() called with: context = [" + ctx + "], appKey = [" + appKey + "], model_path_mnn_det = [" + model_path_mnn_det + "]");
    try {
      //离线 key，key 中含有 -
      if (appKey.contains("-")) {
        //含 _ 时拆分出第二段 key
        String[] msg = appKey.split("_");
        if (msg.length >= 2) {
          offlineAppKey = msg[0];
          appkey_second = msg[1];
        } else {
          offlineAppKey = appKey;
        }
        deviceId = "";
        AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(ctx, offlineAppKey, "", model_path_mnn_det, appkey_second);
        LogUtils.log(offlineAppKey, AUTH_SUCCESS);
      } else {
        // Preferences are stored per key, so a new key starts with an empty cache and a fresh
        // device id.
        mSp = ctx.getSharedPreferences(appKey, Context.MODE_PRIVATE);
        deviceId = mSp.getString(sp_deviceid, null);
        //设备指纹缺失或长度不对时重新生成
        if (deviceId == null || deviceId.length() != 64) {
          deviceId = SdkDeviceUtil.getDeviceId(ctx);
          mSp.edit().putString(sp_deviceid, deviceId).apply();
        }
        LogUtils.log(deviceId);
        authorizationDes = mSp.getString(sp_authorizationDes, "");
        //非 newAuth 开头的 key 走老版本鉴权
        if (!appKey.startsWith(newAuth)) {
          AUTH_SUCCESS = oldInitEngine(ctx, appKey, model_path_mnn_det);
        } else {
          //新版本走在线初始化
          if (!TextUtils.isEmpty(authorizationDes)) {
            //有缓存先拿缓存配置
            LogUtils.log(authorizationDes);
            checkAuthorizationContent(authorizationDes);
          }
          // offlineAppKey comes from the cached response; on first run it is empty and the native
          // call is skipped.
          if (!TextUtils.isEmpty(offlineAppKey)) {
            //校验sdk
            AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(ctx, offlineAppKey, deviceId, model_path_mnn_det, appkey_second);
            LogUtils.log(offlineAppKey, AUTH_SUCCESS);
          }
          // Expiry written by getAuthorization in epoch seconds; it defaults to 0 when absent, so
          // the refresh below always runs on first use.
          long timeStamp = mSp.getLong(sp_app_key_cache_time, 0);
          long currentTimeMillis = System.currentTimeMillis() / 1000;
          LogUtils.log(currentTimeMillis, timeStamp);
          //鉴权失败、缓存过期或需要刷新时重新在线获取授权
          if (AUTH_SUCCESS != 0 || currentTimeMillis > timeStamp || authorizationDes304) {
            getAuthorization(ctx, appKey);
            if (!TextUtils.isEmpty(offlineAppKey)) {
              AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(ctx, offlineAppKey, deviceId, model_path_mnn_det, appkey_second);
            }
            LogUtils.log(offlineAppKey, AUTH_SUCCESS);
          }
        }
      }
    } catch (Exception e) {
      LogUtils.log(e.getMessage());
      AUTH_SUCCESS = 203;
    }
    // Maps native negative codes to the SDK's public codes; for example, -2 becomes 101 and -9
    // becomes 309. Other values, including 0 and server error codes, pass through unchanged.
    switch (AUTH_SUCCESS) {
      case -1:
        AUTH_SUCCESS = 102;
        break;
      case -2:
        AUTH_SUCCESS = 101;
        break;
      case -3:
        AUTH_SUCCESS = 103;
        break;
      case -4:
        AUTH_SUCCESS = 302;
        AUTH_SUCCESS = 309;
        break;
      case -9:
        AUTH_SUCCESS = 309;
        break;
      default:
        break;
    }

    getPkgSigKeyLog(ctx, appKey, AUTH_SUCCESS, authorizationDes);
    // The response is dropped from memory after logging, so the next call reloads it from
    // preferences.
    authorizationDes = "";
    getExpireDate(offlineAppKey);
    // Any nonzero result wipes the preferences file, including the device id and cache expiry, so
    // the next call re-authorizes from scratch.
    if (AUTH_SUCCESS != 0) {
      if (mSp != null) {
        //鉴权失败时清空缓存
        mSp.edit().clear().apply();
      }
    }
    return AUTH_SUCCESS;
  }

  /**
   * 获取key过期时间
   */
  private String getExpireDate(String key) {
    String keyValue = key;
    LogUtils.log("getExpireDate() called with: key = [" + key + "]");
    String dateStr = null;
    try {
      if (!TextUtils.isEmpty(keyValue)) {
        // 截取 key 中表示日期的五位十六进制
        int pos = keyValue.lastIndexOf('-');
        String lastvalue = "";
        if (pos > 0) {
          lastvalue = keyValue.substring(pos - 6, pos - 1);
        } else {
          lastvalue = keyValue.substring(20, 25);
        }
        int iValue;
        char version = keyValue.split("-")[0].length() == 26 ? (char) 20 : (char) 40;

        if (version == (char) 40) { // 0x28
          iValue = Integer.parseInt(lastvalue, 16) + 20002000;
        } else {
          iValue = Integer.parseInt(lastvalue, 16) + 20000000;
        }
        if (iValue >= 20150000) {
          dateStr = "" + iValue;
        }
      } else {
        dateStr = "error";
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
      dateStr = "error";
    }
    LogUtils.log(dateStr);
    return dateStr;
  }

}
