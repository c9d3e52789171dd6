package com.dalsalio.zsyybz.util;

import static org.junit.Assert.assertEquals;

import com.dalsalio.hospital.activity.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own transport (SocketRequester, SocketTask, SoapHelper) against the replacement
 * server, started here on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class SoapHelperTest extends ServerTestBase {
    /**
     * Null until the answer arrives; JUnit gives each test a fresh instance, so no reply carries
     * over.
     */
    private String reply;

    private JSONObject send(String service, String method, String args, String type) throws Exception {
        new SocketRequester().send(service, method, args, type, new ResponseCallback() {
            public void onResponse(String res, int id) {
                reply = res;
            }
        }, 1);
        // SocketTask is an AsyncTask: its result reaches the callback through the main looper.
        waitFor(() -> reply != null);
        return new JSONObject(reply);
    }

    @Test
    public void checkUpdateAnswersTheLatestVersionToAnOlderApp() throws Exception {
        // Version 0 is older than any release, so the server must offer the update.
        JSONObject result = send("updateService", "CheckUpdate", "{\"version\":0,\"apkName\":\"jxzyyy\"}", "MT");

        assertEquals("0", result.getString("code"));
        JSONObject data = result.getJSONObject("data");
        assertEquals("1", data.getString("update"));
        // The download address carries the test server's own port.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/download/jxzyyy.apk",
                data.getString("url"));
        assertEquals("1,2", data.getJSONArray("sysCfgList").getJSONObject(0).getString("configVal"));
    }

    @Test
    public void encryptedCallIsDecryptedAndItsAppKeyAccepted() throws Exception {
        // The server can only name the call after decrypting it, and names an unserved call only
        // when its appKey is right.
        JSONObject result = send("noService", "NoMethod", "{\"patientCard\":\"A1\"}", "MT2");

        // Only a decrypted call can be named in the message.
        assertEquals("-1", result.getString("code"));
        assertEquals("不支持的接口：noService.NoMethod", result.getString("message"));
    }
}
