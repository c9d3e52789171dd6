/*
 * Runs the hospital app's home screen: a fixed grid of feature tiles, a banner gallery, the
 * current weather and the entry point for several deep-link paths. onCreate builds the twelve
 * tiles, then either forwards to another screen based on the "fromHome" extra or, when a saved
 * card and password exist and no token is stored, sends a Login request. onResume refreshes the
 * title, starts a Baidu location lookup until a city is known, and loads the system config from
 * cache or asks the server for it. The location listener starts a WeatherQueryTask, whose result
 * feeds showWeather, and the shared responseListener handles replies to both the Login and
 * CheckUpdate requests.
 */
package com.dalsalio.hospital.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.AppVersion;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SoapHelper;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.util.StringUtils;
import com.dalsalio.zsyybz.util.CityCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen activity; most of its logic lives in static helpers and package-visible fields that
 * separate listener and callback classes reach through the instance they are given.
 */
public class HomepageActivityGrid extends BaseActivity {
    Handler handler3 = new Handler();

    ImageView weatherImage = null;
    TextView cityView = null;

    /**
     * Shows the modal progress dialog for the auto-login and update-check requests, with
     * dialogListener as its cancel callback.
     */
    ProgressHelper progressHelper = new ProgressHelper();
    /**
     * One requester carries both the Login and CheckUpdate calls, and the back key cancels
     * whatever it has in flight.
     */
    protected SocketRequester requester = new SocketRequester();
    /**
     * Non-null only while a location lookup is running; onResume creates it, and onPause,
     * onDestroy and the listener's first good fix release it and set it back to null.
     */
    LocationClient locationClient = null;

    HomepageActivityGrid.MyLocationListenner locationListener;
    // 天气地址由设置 hospital.server 指向（见 SoapHelper.getServerUrl）
    String weatherUrl = SoapHelper.getServerUrl() + "/data/cityinfo/%s.html";

    /**
     * Retry count for the auto-login request; the update check passes 1 instead.
     */
    int retryCount = 3;
    String healthListFile = "healthList.dat";
    /**
     * Copied from the launching intent in onCreate; each is null when the extra is absent.
     */
    private String fromHome,toTypeId="",pushHosId="",pushBchao="";
    String specialHosId;
    /**
     * Stays empty until showWeather stores a city name; onResume and onPause both use that to
     * decide whether a location lookup is needed or can be stopped.
     */
    String city = "";
    TextView tempView;

    /**
     * A single listener serves all tiles; it can tell them apart by the layout id that
     * setupGridItem stores as each tile's tag.
     */
    private View.OnClickListener itemClickListener4 = new HomepageGridClickListener(HomepageActivityGrid.this);

    CancelCallback dialogListener = new GridHideLoadingCallback(HomepageActivityGrid.this);
    private View.OnTouchListener touchListener = new GridTouchListener(HomepageActivityGrid.this);

    static int defaultMode = 2;

    /**
     * Receives the replies of every request sent through requester, for both the Login and
     * CheckUpdate calls.
     */
    ResponseCallback responseListener = new GridResponseHandler(HomepageActivityGrid.this);

    /**
     * Shrinks a view to 90% about its centre over 500 ms; setFillAfter keeps it shrunk until
     * startReleaseAnimation scales it back.
     */
    static void startPressAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Parses the "weatherinfo" object of the weather reply and updates the city, temperature and
     * icon views of the given activity; a null result changes nothing.
     */
    static void showWeather(HomepageActivityGrid grid, String result) {
        if (result != null) {
            try {
                // getJSONObject throws when "weatherinfo" is missing, so a reply without it lands
                // in the catch below and leaves the views untouched.
                JSONObject info = new JSONObject(result).getJSONObject("weatherinfo");
                if (info != null) {
                    String cityName = info.getString("city");
                    // Setting city here is what stops later onResume calls from starting another
                    // location lookup.
                    grid.city = cityName;
                    grid.cityView.setText(cityName);
                    if (!TextUtils.isEmpty(cityName)
                            && !grid.getString(R.string.default_city).equals(cityName)) {
                        // The placeholder default city name is never saved as the user's area, so
                        // a real name saved earlier is not overwritten.
                        AppPrefs.writeString("areaName", cityName);
                    }
                    String temp1 = info.getString("temp1");
                    String temp2 = info.getString("temp2");
                    int high = StringUtils.parseInt(temp1);
                    int low = StringUtils.parseInt(temp2);
                    // The two values are ordered so the lower one is printed first. For example,
                    // temp1 "8" and temp2 "15" give high 8 and low 15; since 8 <= 15 they swap and
                    // the text reads "8/15℃". Equal values swap with no visible effect.
                    if (high <= low) {
                        int swap = low;
                        low = high;
                        high = swap;
                    }
                    grid.tempView.setText(low + "/" + high + "℃");
                    int weatherCode = StringUtils.parseInt(info.getString("img1"));
                    // Only codes 0 to 31 are passed to CityCodes; any other code leaves the
                    // previous icon in place.
                    if (weatherCode >= 0 && weatherCode < 32) {
                        grid.weatherImage.setImageResource(CityCodes.getIconResId(weatherCode));
                    }
                    Log.i("me", temp1 + "   " + temp2);
                }
            } catch (JSONException e) {
                // malformed weather data is ignored
            }
        }
    }

    /**
     * Rebuilds the banner list from the "sysCfgList" array and stores the comma-joined health type
     * ids for the current hospital from the "types" array; it is called from onResume with cached
     * startup data and can run again on each resume.
     */
    void handleSysConfig(JSONObject json) {
        JSONArray array = JsonUtils.getChildArray(json, "sysCfgList");


        // Clearing first stops repeated calls from adding the same banner URLs twice.
        items.clear();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj3 = JsonUtils.getObjectAt(array, i);
                // An entry becomes a banner only when its "source" matches this app's param_name
                // and its "page" is "1".
                if (getString(R.string.param_name).equals(JsonUtils.getString(obj3, "source")) && "1".equals(JsonUtils.getString(obj3, "page"))) {
                    String img = JsonUtils.getString(obj3, "configVal");
                    if (!TextUtils.isEmpty(img) && img.contains("http:") && img.contains(".png")) {
                        items.add(img);
                    }
                }
            }
        }
        // The gallery is rebuilt even when no entry matched, so banners from an earlier call are
        // removed.
        initGallery();
        // The placeholder image shows only when there are no banners to display.
        if (items.size() > 0) {
            gridImageView.setVisibility(View.GONE);
        } else {
            gridImageView.setVisibility(View.VISIBLE);
        }
        //健康
        JSONArray jsonArray = JsonUtils.getChildArray(json, "types");
        Log.i("me", "健康jsonArray2=" + jsonArray);
        StringBuilder sb = new StringBuilder();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj3 = JsonUtils.getObjectAt(jsonArray, i);
                String rootHosId = JsonUtils.getString(obj3, "hosId");
                String typeId = JsonUtils.getString(obj3, "typeId");
                Log.i("me", "健康每项=" + rootHosId + " " + typeId);

                // An entry's hosId may list several hospitals separated by commas; see
                // isCurrentHospital.
                if (isCurrentHospital(rootHosId)) {
                    sb.append(typeId);
                    sb.append(",");
                }
            }
        }
        // This removes the trailing comma added after the last matching typeId. For example,
        // "3,7," becomes "3,7". If nothing matched, an empty string is stored; with no hospital
        // chosen (a notification's tap after a fresh start) the last hospital's types stay.
        if (sb.length() > 0 && sb.toString().contains(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        if (!TextUtils.isEmpty(AppPrefs.readString("hospitalId", ""))) {
            AppPrefs.writeString("healthTypeId", sb.toString());
        }
    }

    /**
     * Fills one tile's icon and label from its layout id. Ids missing from the chain keep the
     * lay_yygh icon and text set as defaults below.
     */
    private void setupGridItem(int layoutId) {
        LinearLayout yghLayout = (LinearLayout) findViewById(layoutId);
        ImageView yghImage = (ImageView) yghLayout.findViewById(R.id.homepage_item_img);
        TextView yghText = (TextView) yghLayout.findViewById(R.id.homepage_item_text);

        int drawId = R.drawable.yygh_grid;
        int textId = R.string.yygh_text;

        // lay_yygh uses the default icon and text chosen above, so this branch has nothing to set.
        if (layoutId == R.id.lay_yygh) {
            //nothing
        } else if (layoutId == R.id.lay_pdjh) {
            drawId = R.drawable.pdjh_grid;
            textId = R.string.pdjh_text;
        } else if (layoutId == R.id.lay_jybg) {
            drawId = R.drawable.jybg_grid;
            textId = R.string.jybg_text;
        } else if (layoutId == R.id.lay_yyxx) {
            drawId = R.drawable.yyxx_grid;
            textId = R.string.yyxx_text;
        } else if (layoutId == R.id.lay_zjjs) {
            drawId = R.drawable.zjjs_grid;
            textId = R.string.zjjs_text;
        } else if (layoutId == R.id.lay_zjpb) {
            drawId = R.drawable.zjpb_grid;
            textId = R.string.zjpb_text;
        } else if (layoutId == R.id.lay_tjbg) {
            drawId = R.drawable.tjbg_grid;
            textId = R.string.tjbg_text;
        } else if (layoutId == R.id.lay_znfz) {
            drawId = R.drawable.znfz_grid;
            textId = R.string.znfz_text;
        } else if (layoutId == R.id.lay_jztx) {
            drawId = R.drawable.jztx_grid;
            textId = R.string.jztx_text;
        } else if (layoutId == R.id.lay_jkgw) {
            drawId = R.drawable.jkgw_grid;
            textId = R.string.jkgw_text;
        } else if (layoutId == R.id.lay_yybj) {
            drawId = R.drawable.yybj_grid;
            textId = R.string.yybj_text;
        } else if (layoutId == R.id.lay_yyjc) {
            drawId = R.drawable.yyjc_grid;
            textId = R.string.yyjc_text;
        }


        yghImage.setImageResource(drawId);
        yghText.setText(textId);
        // The tag holds the layout id so the shared click listener knows which tile was tapped.
        yghLayout.setTag(layoutId);
        yghLayout.setOnClickListener(itemClickListener4);
    }

    /**
     * Reverses startPressAnimation, growing the view from 90% back to full size over 500 ms about
     * its centre.
     */
    static void startReleaseAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Reads the login reply. If the server sets patientCheck to "1", the patient must confirm in
     * CheckLoginActivity first, and the result arrives in onActivityResult under request code 17.
     * Otherwise the login is applied right away.
     */
    static void handleLoginCheck(HomepageActivityGrid grid, JSONObject json) {
        JSONObject patient = JsonUtils.getChildObject(json, "patient");
        String patientCheck = JsonUtils.getString(json, "patientCheck");
        String patientId = JsonUtils.getString(patient, "patientId");
        String patientMobile = JsonUtils.getString(patient, "patientMobile");
        // the patient has to confirm the login before it is accepted
        if ("1".equals(patientCheck)) {
            Intent intent = new Intent();
            intent.putExtra("patientId", patientId);
            intent.putExtra("patientMobile", patientMobile);
            intent.setClass(grid, CheckLoginActivity.class);
            grid.startActivityForResult(intent, 17);
        } else {
            grid.handleLogin(json);
        }
    }

    /**
     * Always stores the token, even when "patient" is missing. Profile fields are written only
     * when both the card number and the name are non-empty. The card number is checked but not
     * written here.
     */
    private void handleLogin(JSONObject json) {
        AppPrefs.writeString("token", JsonUtils.getString(json, "token"));
        JSONObject jsonObject = JsonUtils.getChildObject(json, "patient");
        if (jsonObject != null) {
            String card = JsonUtils.getString(jsonObject, "patientCard");
            String patientName = JsonUtils.getString(jsonObject, "patientName");
            String patientMobile = JsonUtils.getString(jsonObject, "patientMobile");
            String patientAddr = JsonUtils.getString(jsonObject, "patientAddr");
            String patientEmail = JsonUtils.getString(jsonObject, "patientEmail");

            String patientMediCard = JsonUtils.getString(jsonObject, "patientMediCard");
            String patientMediCardType = JsonUtils.getString(jsonObject, "patientMediCardType");

            if (card != null && !card.equals("") && patientName != null && !patientName.equals("")) {

                AppPrefs.writeString("username", patientName);
                AppPrefs.writeString("phoneNumber", patientMobile);
                AppPrefs.writeString("userEmail", patientEmail);
                AppPrefs.writeString("userAddress", patientAddr);
                AppPrefs.writeString("mediCard", patientMediCard);
                AppPrefs.writeString("mediCardType", patientMediCardType);
                showToast("您已成功登录");

            }
        }

    }




    /**
     * Checks whether the saved "hospitalId" appears in a comma-separated id list. For example,
     * "12,,15" with hospitalId "15" splits into "12", "" and "15"; the empty entry is skipped and
     * "15" matches, so the result is true. When no hospitalId is saved, no non-empty entry can
     * match and the result is false.
     */
    private static boolean isCurrentHospital(String hospitalIds) {
        boolean isCurrentHospital = false;

        if (!TextUtils.isEmpty(hospitalIds)) {
            String[] ids = hospitalIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                if (!TextUtils.isEmpty(ids[i]) && ids[i].equals(AppPrefs.readString("hospitalId", ""))) {
                    isCurrentHospital = true;
                    break;
                }
            }
        }
        return isCurrentHospital;
    }

    @Override
    public final void initTitleBar(String title) {
        // Runs on every onResume, so the title follows whichever hospital name is currently saved.
        titleView = (TextView) findViewById(R.id.tv_titlebar);
        backButton = (Button) findViewById(R.id.iv_backtitle);
        titleView.setText(title);

        backButton.setOnClickListener(new GridFinishClickListener(HomepageActivityGrid.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 17 is the one handleLoginCheck uses when it opens CheckLoginActivity, so
        // returning from that screen without cancelling counts as a completed login, and
        // the stored login info is applied.
        if (requestCode == 17 && resultCode != RESULT_CANCELED) {
            // 登录成功页面
            showToast("您已成功登录");
            JSONObject json = AppDataStore.readLoginInfo();
            handleLogin(json);
        } else if (requestCode == 18 && resultCode == 7) {
            LogoutHelper.clearLoginData();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_grid);

        weatherImage = (ImageView) findViewById(R.id.iv_weather_img);
        cityView = (TextView) findViewById(R.id.tv_city);
        tempView = (TextView) findViewById(R.id.tv_temp);
        gridImageView = (ImageView) findViewById(R.id.grid_image);

        // grid
        setupGridItem(R.id.lay_yygh);
        setupGridItem(R.id.lay_pdjh);
        setupGridItem(R.id.lay_jybg);
        setupGridItem(R.id.lay_yyxx);
        setupGridItem(R.id.lay_zjjs);
        setupGridItem(R.id.lay_zjpb);
        setupGridItem(R.id.lay_tjbg);
        setupGridItem(R.id.lay_znfz);
        setupGridItem(R.id.lay_jztx);
        setupGridItem(R.id.lay_jkgw);
        setupGridItem(R.id.lay_yybj);
        setupGridItem(R.id.lay_yyjc);

        // Hands this activity to ImageLoader2; onDestroy cancels its pending requests with
        // clearRequests.
        ImageLoader2.setActivity(this);


        Intent intentFrom = getIntent();
        fromHome = intentFrom.getStringExtra("fromHome");
        toTypeId = intentFrom.getStringExtra("toTypeId");
        pushHosId = intentFrom.getStringExtra("pushHosId");
        pushBchao = intentFrom.getStringExtra("pushBchao");
        specialHosId = intentFrom.getStringExtra("specialHosId");
        // Each deep-link branch that needs a login writes its own value under the "0000"
        // preference, then opens LoginActivity with request code 5 when no token is saved.
        if ("homeToCheckActivity".equals(fromHome)) {
            String token = AppPrefs.readString("token", null);
            if (TextUtils.isEmpty(token)) {
                AppPrefs.writeString("0000", "0009");
                // 登录页面
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 5);
            } else {
                Intent jcIntent = new Intent(this, CheckActivity.class);
                startActivity(jcIntent);
            }
        } else if("homeToNumberActivityNoLogin".equals(fromHome)){
            // A non-empty pushBchao goes straight to NumberActivityNoLogin without checking for a
            // token.
            if (!TextUtils.isEmpty(pushBchao)) {
                Intent br = new Intent(this, NumberActivityNoLogin.class);
                br.putExtra("pushBchao", pushBchao);
                startActivity(br);
            } else {
                String token = AppPrefs.readString("token", null);
                if (TextUtils.isEmpty(token)) {
                    AppPrefs.writeString("0000", "1000");
                    // 登录页面
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("pushHosId", pushHosId);
                    startActivityForResult(intent, 5);
                } else {
                    Intent ihos = new Intent(this, NumberActivityNoLogin.class);
                    ihos.putExtra("pushHosId", pushHosId);
                    startActivity(ihos);
                }
            }
        }  else if ("homeToOrderRecordActivity".equals(fromHome)) {
            String token = AppPrefs.readString("token", null);
            if (TextUtils.isEmpty(token)) {
                AppPrefs.writeString("0000", "0002");
                // 登录页面
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 5);
            } else {
                // 预约记录
                Intent orderIntent = new Intent(this, OrderRecordActivity.class);
                startActivity(orderIntent);
            }
        } else if ("homeToHealthActivity".equals(fromHome)) {
            Intent health = new Intent(this, HealthActivity.class);
            health.putExtra("toTypeId",toTypeId);
            startActivity(health);
        } else {
            // Only the default path with no fromHome match needs the network; without it a toast
            // is shown and the auto-login attempt is skipped.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.no_network));
                return;
            }
            String token = AppPrefs.readString("token", null);
            if (TextUtils.isEmpty(token)) {
                // Auto-login needs three things: no token, the "autologin" flag set, and both a
                // saved idcard and a saved password.
                boolean autologin = AppPrefs.readBoolean("autologin", false);
                if (autologin) {
                    String idcard = AppPrefs.readString("idcard", null);
                    String password = AppPrefs.readString("password", null);

                    if (idcard != null && password != null) {


                        if (!NetworkUtils.isNetworkAvailable(this)) {
                            showToast(getString(R.string.no_network));
                        } else {

                            JSONObject json = new JSONObject();
                            try {
                                json.put("patientCard",idcard.trim());
                                json.put("password", password.trim());

                                // The progress dialog stays up until the reply handler or the
                                // cancel callback closes it.
                                progressHelper.show(this, "正在自动登录中...", dialogListener);
                                requester.send("patientService", "Login", json.toString(), "MT2", responseListener, retryCount);
                            } catch (JSONException e) {
                                Log.v("me", "LoginActivity登录出错" + e.getMessage());
                            }
                        }


                    }
                }
            }
        }


    }
    /**
     * Placeholder image that is shown whenever the banner list is empty.
     */
    private ImageView gridImageView;

    @Override
    protected void onDestroy() {
        // Cancels image loads first, then detaches the listener and stops the location client so
        // no fix arrives after the activity is gone.
        ImageLoader2.clearRequests();

        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When versionFlag is "1", the back key gets its default behaviour and no exit prompt is
        // shown.
        if ("1".equals(getString(R.string.versionFlag))) {
            return super.onKeyDown(keyCode, event);
        }
        // Only the first back press, with a repeat count of 0, opens the prompt; held-key repeats
        // go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Any pending request is cancelled before the exit prompt appears, whichever button is
            // pressed later.
            requester.cancel();
            new AlertDialog.Builder(this)
                    .setIcon(null)
                    .setTitle(R.string.hint)
                    .setMessage(getString(R.string.close_app_comfirm))
                    .setPositiveButton(R.string.dialog_ok, new GridRestartConfirmListener(this))
                    .setNeutralButton(R.string.dialog_cancel, new GridCancelListener(this))
                    .create().show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so the analytics session spans only the
        // visible time.
        MobclickAgent.onPause(this);
        paused = false;

        // The location client is released on pause only once a city is known; if none has resolved
        // yet, the lookup keeps running while paused.
        if (!TextUtils.isEmpty(city) && locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When versionFlag is "2", each resume resets the saved hospital selection to the built-in
        // default hospital.
        if("2".equals(getString(R.string.versionFlag)))
        {
            AppPrefs.writeString("hospitalIds",getString(R.string.default_hospital_id));
            AppPrefs.writeString("hospitalId",getString(R.string.default_hospital_id));
            AppPrefs.writeString("hospitalName",getString(R.string.default_hospital_name));
        }
        initTitleBar(AppPrefs.readString("hospitalName", getString(R.string.default_hospital_name)));

        // A location lookup is started only while no city has been resolved and none is running.
        // Once the weather sets the city, later resumes skip this step.
        if (TextUtils.isEmpty(city) && locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationListener = new HomepageActivityGrid.MyLocationListenner();

            locationClient.registerLocationListener(locationListener);
            locationClient.start();

            // The option is applied right after start and asks for the full address, which the
            // listener needs to read the city name.
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");
            locationClient.setLocOption(option);
        }
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "homepageClickEvent");

        paused = true;
        // Cached startup data is used when present; otherwise a CheckUpdate request is sent, and
        // responseListener handles the reply.
        JSONObject json1 = AppDataStore.readStartup();
        if (json1 == null) {
            JSONObject json = new JSONObject();
            try {
                json.put("version", AppVersion.getVersionCode(this));
                json.put("apkName", getString(R.string.param_name));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            progressHelper.show(this, "正在获取数据...", dialogListener);
            requester.send("updateService", "CheckUpdate", json.toString(), "MT", responseListener, 1);
        } else {
            handleSysConfig(json1);
        }

        // On the request path this reflects the banner list as it stands before the reply arrives.
        if (items.size() > 0) {
            gridImageView.setVisibility(View.GONE);
        } else {
            gridImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 百度地图
     */
    class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and the client keeps listening for the next one.
            if (location == null)
                return;

            String addrStr = location.getCity();
            // The client is released before the weather query starts, so only the first fix with a
            // city name triggers a query. String.replace removes every "市" in the name; for
            // example, "南京市" becomes "南京".
            if (addrStr != null && !addrStr.equals("")) {
                if (locationClient != null) {
                    if (locationListener != null) {
                        locationClient.unRegisterLocationListener(locationListener);
                        locationListener = null;
                    }
                    if (locationClient.isStarted()) {
                        locationClient.stop();
                    }
                    locationClient = null;
                }
                WeatherQueryTask weatherQueryTask1 = new WeatherQueryTask(HomepageActivityGrid.this);
                weatherQueryTask1.execute(new String[]{addrStr.replace("市", "")});
            }

            Log.i("me", "MyLocationListenner:onReceiveLocation");
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
