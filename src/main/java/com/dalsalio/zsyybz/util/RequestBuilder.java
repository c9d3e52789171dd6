/*
 * Builds request envelopes as JSON, with a service name, a method, an argument object and the
 * fixed version "2.0". Every method except CheckUpdate also gets an appKey from JniClient.encrypt.
 * buildErrorJson turns a code and a message into a small JSON string.
 */
package com.dalsalio.zsyybz.util;

import android.content.res.Resources;
import android.util.Log;

import com.soft.jni.JniClient;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {
    private static Properties properties = new Properties();

    public static String buildErrorJson(String code, String message) {
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("code", code);
            errorJson.put("message", message);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns whatever was put before any failure; for example, code "1" and message "x" give
        // {"code":"1","message":"x"}.
        return errorJson.toString();
    }

    public static JSONObject buildRequest(String serviceName, String methodName,
            JSONObject jsonArgs) throws JSONException {
        JSONObject requestJson = new JSONObject();
        requestJson.put("service", serviceName);
        requestJson.put("method", methodName);
        requestJson.put("args", jsonArgs);
        requestJson.put("version", "2.0");
        Log.i("me", "GetCall service=" + serviceName + " method=" + methodName);

        // CheckUpdate requests are sent without an appKey.
        if (!methodName.equals("CheckUpdate")) {
            String ret = "";
            int ilen = 0;
            if (jsonArgs != null) {
                ret = jsonArgs.toString();
                if (ret != null && ret.length() > 0) {
                    // The value passed to encrypt is the length of the arguments' JSON text, or 0
                    // when jsonArgs is null; for example, {"a":1} gives 7.
                    ilen = ret.length();
                }
            }

            // 加密
            String appKey = JniClient.encrypt(serviceName, methodName, ilen);

            requestJson.put("appKey", appKey);
        }

        return requestJson;
    }
}
