/*
 * Runs a child vaccination screen with three panels: planned shots, vaccine search and a hint
 * list; tabMode picks the panel through updateTabs. Every server action follows one pattern: check
 * the network, show the shared loading dialog with cancelListener, then send a vaccineService
 * request through requestService, passing requestCallback and one of the request-code fields.
 * onCreate wires the views and listeners, shows the hint panel (tabMode starts at 3) and requests
 * the plan for a birthday read from preferences, falling back to today. The hint adapter posts
 * plan changes through handler, and handleMessage turns them into update requests.
 */
package com.dalsalio.hospital.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.VaccineAdapter;
import com.dalsalio.zsyybz.adapter.VaccineHintAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DeviceInfo;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

/**
 * 《儿童疫苗接种提醒》主程序
 */
public class YiMiaoJieZhongActivity extends BaseActivity implements Handler.Callback {

    /**
     * 标签：计划接种
     */
    private TextView planTab;
    /**
     * 标签：疫苗查询
     */
    private TextView queryTab;
    /**
     * 标签：计划接种View
     */
    private View planLayout;
    /**
     * 标签：选择日期View
     */
    private LinearLayout dateView = null;
    /**
     * 日期选择器
     */
    private DatePicker datePicker;
    /**
     * 标签：疫苗查询View
     */
    private View queryLayout;
    /**
     * 选择生日date
     */
    private TextView babyBirthday;
    /**
     * 保存疫苗接种计划
     */
    private Button saveButton;
    /**
     * 疫苗筛选edittext
     */
    EditText searchInput;
    /**
     * 疫苗list
     */
    private ListView vaccineListView;
    VaccineAdapter vaccineAdapter;
    /**
     * 通知信息View
     */
    private View hintLayout;
    /**
     * 生日显示布局
     */
    private View birthdayShowLayout;
    /**
     * 生日显示TextView
     */
    TextView birthdayShow;
    /**
     * 通知信息list
     */
    private ListView hintListView;
    VaccineHintAdapter hintAdapter;
    /**
     * It is created in onCreate with this activity as its callback, so its messages reach
     * handleMessage on the thread that created it.
     */
    private Handler handler;
    /**
     * 宝宝出生日期：年、月、日
     */
    String babyYear, babyMonth, babyDay;
    /**
     * 标签选择：1、2、3
     */
    int tabMode = 3;
    /**
     * These are indicator views under the two tabs. updateTabs makes one visible and the other
     * invisible, so the tab row keeps its layout.
     */
    private View imageOne = null;
    private View imageTwo = null;

    /**
     * One dialog is shared by every request here, and each show call passes cancelListener.
     */
    ProgressHelper loadingDialog = new ProgressHelper();
    protected SocketRequester requestService = new SocketRequester();
    /**
     * These codes go to send with requestCallback and tell the request types apart. They are
     * distinct values, and no field uses 6.
     */
    int listRequest = 1, infoRequest = 2, searchRequest = 3, bulletinRequest = 4, updateRequest = 5, planRequest = 7;
    /**
     * 疫苗列表数据
     */
    String vaccineListFile = "vaccineList.dat";
    /**
     * 疫苗搜索数据
     */
    String searchListFile = "searchVaccineList.dat";
    /**
     * 疫苗接种计划
     */
    String planListFile = "childVaccinePlanList.dat";
    /**
     * 识别用户
     */
    String userId = "";

    /**
     * 选择生日、疫苗接种选择
     *
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new BirthDateSetListener(this);
    /**
     * OnItemClickListener:ListView疫苗选择
     */
    private AdapterView.OnItemClickListener vaccineItemClickListener = new VaccineListItemClickListener(this);
    /**
     * OnItemClickListener:通知信息ListView动态显示疫苗信息
     */
    private AdapterView.OnItemClickListener hintItemClickListener = new VaccineItemClickListener(this);

    /**
     * ResponseCallback:处理请求结果
     */
    ResponseCallback requestCallback = new VaccineDataCallback(this);

    /**
     * CancelCallback:刷新页面
     */
    CancelCallback cancelListener = new ActivityRefreshCallback(this);

    /**
     * 显示疫苗详细信息
     */
    static void showVaccineInfo(YiMiaoJieZhongActivity activity, JSONObject vaccine) {
        // Builds one HTML string for showInfoDialog, with each field on a labelled line and double
        // line breaks between lines. Empty fields print as blank; only an empty description shows
        // a placeholder text instead.
        String name = JsonUtils.getString(vaccine, "vaccineName");
        String abbreviation = JsonUtils.getString(vaccine, "vaccineSx");
        String disease = JsonUtils.getString(vaccine, "vaccineDisease");
        String parts = JsonUtils.getString(vaccine, "vaccineParts");
        String way = JsonUtils.getString(vaccine, "vaccineWay");
        String count = JsonUtils.getString(vaccine, "vaccineCount");
        String dose = JsonUtils.getString(vaccine, "vaccineDose");
        String description = JsonUtils.getString(vaccine, "vaccineDes");
        JsonUtils.getString(vaccine, "vaccineOrder");
        JsonUtils.getString(vaccine, "vaccineState");
        activity.showInfoDialog("【疫苗名称】&nbsp;&nbsp;" + (TextUtils.isEmpty(name) ? "" : name)
                + "<br><br>【疫苗缩写】&nbsp;&nbsp;" + (TextUtils.isEmpty(abbreviation) ? "" : abbreviation)
                + "<br><br>【疫苗疾病】&nbsp;&nbsp; " + (TextUtils.isEmpty(disease) ? "" : disease)
                + "<br><br>【接种部位】&nbsp;&nbsp; " + (TextUtils.isEmpty(parts) ? "" : parts)
                + "<br><br>【接种方式】&nbsp;&nbsp;" + (TextUtils.isEmpty(way) ? "" : way)
                + "<br><br>【接种次数】 &nbsp;&nbsp;" + (TextUtils.isEmpty(count) ? "" : count)
                + "<br><br>【接种剂量】&nbsp;&nbsp; " + (TextUtils.isEmpty(dose) ? "" : dose)
                + "<br><br>【接种说明】<br><br>" + (TextUtils.isEmpty(description) ? "暂无" : description));
    }

    /**
     * 加载计划接种
     */
    final void loadChildPlan(String birthday, String id) {
        JSONObject params;

        // With no network the user gets a toast and returns before the dialog is shown, so nothing
        // is left open to dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }

        params = new JSONObject();
        try {
            params.put("birthday", birthday);
            params.put("childId", id);
            Log.i("me", "getChildVaccinePlanList参数=" + params.toString());
            // The dialog is shown only after both params are put, so a JSONException from put
            // never leaves it open.
            loadingDialog.show(this, "正在获取数据...", cancelListener);
            // planRequest is the code passed for this request, alongside the shared
            // requestCallback.
            requestService.send("vaccineService", "ChildVaccinePlaneList", params.toString(), "MT2", requestCallback, planRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示第一条公告内容
     */
    static void showBulletin(YiMiaoJieZhongActivity activity, JSONObject result) {
        // Only the first element of the data array is used. A null or empty array, or empty
        // content, shows no dialog.
        JSONArray data = JsonUtils.getChildArray(result, "data");
        if (data != null && data.length() > 0) {
            String content = JsonUtils.getString(JsonUtils.getObjectAt(data, 0), "bulletinContent");
            if (!TextUtils.isEmpty(content)) {
                activity.showInfoDialog(content);
            }
        }
    }

    /**
     * 公告信息显示
     */
    final void showInfoDialog(String info) {
        // Each call builds a new dialog, so every call opens another one. Both close controls get
        // listeners holding this dialog.
        Dialog dialog = new Dialog(this, R.style.pauseDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View innerView = inflater.inflate(R.layout.yimiaojiezhong_info, null);
        dialog.setContentView(innerView);
        TextView bulletinCloseButton = (TextView) innerView.findViewById(R.id.tv_close);
        ImageView ivClose = (ImageView) innerView.findViewById(R.id.img_close);
        TextView tvInfo = (TextView) innerView.findViewById(R.id.tv_show_info);
        // The text is parsed as HTML, so callers pass markup such as the line breaks and
        // non-breaking spaces from showVaccineInfo.
        tvInfo.setText(Html.fromHtml(info));
        bulletinCloseButton.setOnClickListener(new DismissDialogClickListener2(this, dialog));
        ivClose.setOnClickListener(new DismissDialogOnClickListener(this, dialog));
        Window w = dialog.getWindow();
        w.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = w.getAttributes(); //获取对话框当前的参数值

        // The width is 95 percent of the display width, truncated: on a 720 px wide display the
        // dialog is 684 px wide.
        p.width = (int) (d.getWidth() * 0.95);
        w.setAttributes(p); //设置生效
        dialog.show();
    }

    /**
     * 接种计划、疫苗查询:标签切换
     */
    final void updateTabs() {

        // Every view touched here is assigned in onCreate, so this must not run earlier. Mode 1
        // shows the plan panel and the save button, mode 2 the search panel, and mode 3 the hint
        // panel. Modes 1 and 3 both style the plan tab as selected. Any other value changes
        // nothing.
        if (tabMode == 1) {
            planLayout.setVisibility(View.VISIBLE);
            queryLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            planTab.setSelected(true);
            queryTab.setSelected(false);
            imageOne.setVisibility(View.VISIBLE);
            imageTwo.setVisibility(View.INVISIBLE);
            planTab.setTextColor(getResources().getColor(R.color.titlebar_bg));
            queryTab.setTextColor(getResources().getColor(R.color.title_normal));
        } else if (tabMode == 2) {
            planLayout.setVisibility(View.GONE);
            queryLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            planTab.setSelected(false);
            queryTab.setSelected(true);
            imageOne.setVisibility(View.INVISIBLE);
            imageTwo.setVisibility(View.VISIBLE);
            planTab.setTextColor(getResources().getColor(R.color.title_normal));
            queryTab.setTextColor(getResources().getColor(R.color.titlebar_bg));
        } else if (tabMode == 3) {
            planLayout.setVisibility(View.GONE);
            queryLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            planTab.setSelected(true);
            queryTab.setSelected(false);
            imageOne.setVisibility(View.VISIBLE);
            imageTwo.setVisibility(View.INVISIBLE);
            planTab.setTextColor(getResources().getColor(R.color.titlebar_bg));
            queryTab.setTextColor(getResources().getColor(R.color.title_normal));
        }
    }

    /**
     * 加载疫苗详细信息
     */
    static void loadVaccineInfo(YiMiaoJieZhongActivity activity, String vaccineId) {
        // This follows the same network check, dialog and send pattern as loadChildPlan, using
        // infoRequest as the request code.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("vaccineId", vaccineId);
                activity.loadingDialog.show(activity, "正在获取数据...", activity.cancelListener);
                activity.requestService.send("vaccineService", "VaccineInfo", params.toString(), "MT2", activity.requestCallback, activity.infoRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载医院公告
     */
    static void loadBulletin(YiMiaoJieZhongActivity activity, String hosIds) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                // JSONObject.put with a null value removes the key, so a null hosIds sends an
                // empty object.
                params.put("hosIds", hosIds);
                activity.loadingDialog.show(activity, "正在获取数据...", activity.cancelListener);
                activity.requestService.send("vaccineService", "VaccineBulletin", params.toString(), "MT2", activity.requestCallback, activity.bulletinRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按关键字搜索疫苗
     */
    static void searchVaccine(YiMiaoJieZhongActivity activity, String key) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject params = new JSONObject();
            try {
                // A null key is likewise left out of the params, rather than sent as null.
                params.put("key", key);
                activity.loadingDialog.show(activity, "正在获取数据...", activity.cancelListener);
                activity.requestService.send("vaccineService", "SearchVaccineList", params.toString(), "MT2", activity.requestCallback, activity.searchRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载疫苗列表
     */
    static void loadVaccineList(YiMiaoJieZhongActivity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            activity.loadingDialog.show(activity, "正在获取数据...", activity.cancelListener);
            // The full list needs no parameters, so an empty JSON object is sent directly, with no
            // JSONException path.
            activity.requestService.send("vaccineService", "VaccineList", "{}", "MT2", activity.requestCallback, activity.listRequest);
        }
    }

    /**
     * TitleBar初始化：改写BaseActivity方法，实现Menu点击事件
     */
    @Override
    public final void initTitleBar(String title) {
        // Replaces the base title bar setup: the more button gets an info icon, is made visible
        // and gets its own listener, while the back button gets a separate listener.
        titleView = (TextView) findViewById(R.id.tv_titlebar);
        backButton = (Button) findViewById(R.id.iv_backtitle);
        moreButton = (Button) findViewById(R.id.btn_more);
        titleView.setText(title);

        moreButton.setBackgroundResource(R.drawable.btn_iv_info);
        moreButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FinishActivityClickListener(this));
        moreButton.setOnClickListener(new VaccineReloadClickListener(this));
    }

    /**
     * 接种计划：对疫苗接种更新
     *
     * @return boolean
     */
    @Override
    public boolean handleMessage(Message msg) {
        JSONObject params;
        Bundle data = msg.getData();

        // Only what == 1 is handled; other messages fall through. The Bundle keys, including the
        // planeId spelling, must match what the sender puts.
        if (msg.what == 1) {
            //接种计划Adapter CallBack：对疫苗是否接种计划更新
            String id = data.getString("childId");
            String planId = data.getString("planeId");
            String vaccineId = data.getString("vaccineId");
            String yes = data.getString("vaccineDate");
            params = new JSONObject();

            // Without a network the update is dropped after a toast; nothing is queued for a later
            // retry.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.no_network));
            } else {
                try {
                    params.put("childId", id);
                    params.put("planeId", planId);
                    params.put("vaccineId", vaccineId);
                    params.put("vaccineDate", yes);
                    Log.i("me", "更新接种param" + "JSON=" + params.toString());
                    loadingDialog.show(this, "正在获取数据...", cancelListener);
                    requestService.send("vaccineService", "UpdateChildVaccine", params.toString(), "MT2", requestCallback, updateRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.yimiaojiezhong);

        initTitleBar("疫苗接种提醒");
        // DeviceInfo is set up with this context first, so the no-argument getInstance can return
        // the device IMEI used as userId.
        DeviceInfo.getInstance(this, this);
        userId = DeviceInfo.getInstance().getImei();

        planTab = (TextView) findViewById(R.id.jiezhongjihua);
        queryTab = (TextView) findViewById(R.id.yimiaochaxun);
        planLayout = findViewById(R.id.view1);

        dateView = (LinearLayout) findViewById(R.id.date_view);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        queryLayout = findViewById(R.id.view2);

        babyBirthday = (TextView) findViewById(R.id.baby_birthday);
        saveButton = (Button) findViewById(R.id.save_yimiao_btn);
        searchInput = (EditText) findViewById(R.id.search_input);
        vaccineListView = (ListView) findViewById(R.id.list);
        imageOne = findViewById(R.id.iv_image_one);
        imageTwo = findViewById(R.id.iv_image_two);
        vaccineListView.setOnItemClickListener(vaccineItemClickListener);
        /**
         * 疫苗列表显示
         */
        vaccineAdapter = new VaccineAdapter(this);
        vaccineListView.setAdapter(vaccineAdapter);

        hintLayout = findViewById(R.id.view3);
        birthdayShowLayout = findViewById(R.id.baby_birthday_show_lay);
        /**
         * 生日显示
         */
        birthdayShow = (TextView) findViewById(R.id.baby_birthday_show);

        hintListView = (ListView) findViewById(R.id.ymjz_hint_list);
        hintListView.setOnItemClickListener(hintItemClickListener);

        handler = new Handler(this);
        // The adapter receives handler so its rows can post the what == 1 messages that
        // handleMessage sends on to the server.
        hintAdapter = new VaccineHintAdapter(this, handler);
        hintListView.setAdapter(hintAdapter);

        //设置接种计划初始画面
        updateTabs();

        //初始化宝宝生日：读取保存的日期，默认为当天，月、日补足两位
        Calendar calendar = Calendar.getInstance();
        // Stored values win. Otherwise today's date is used, with one added to the month because
        // Calendar months start at 0.
        String year = AppPrefs.readString("ymjzBabyYear", String.valueOf(calendar.get(Calendar.YEAR)));
        String month = AppPrefs.readString("ymjzBabyMonth", String.valueOf(calendar.get(Calendar.MONTH) + 1));
        String day = AppPrefs.readString("ymjzBabyDay", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // The shown text uses the unpadded values. Only the fields used to build request ids are
        // padded below.
        birthdayShow.setText("您的宝宝在" + year + "年" + month + "月" + day + "日出生");
        // This pads to two digits: month "3" becomes "03", and day "15" stays "15".
        if (month.length() < 2) {
            month = "0" + month;
        }
        if (day.length() < 2) {
            day = "0" + day;
        }
        babyYear = year;
        babyMonth = month;
        babyDay = day;
        // date joins the padded parts as year, two-digit month, two-digit day. strId puts userId
        // in front of the same digits, so each device and birthday pair forms its own child id.
        String date = babyYear + babyMonth + babyDay;
        String strId = userId + babyYear + babyMonth + babyDay;
        // The first plan request is sent while the hint panel is showing.
        loadChildPlan(date, strId);

        // Text changes in the search box go to a watcher that receives this activity.
        searchInput.addTextChangedListener(new VaccineSearchWatcher(this));
        //设置OnClick事件监听
        birthdayShowLayout.setOnClickListener(new BirthDatePickerClickListener(this));
        planTab.setOnClickListener(new VaccineQueryListener(this));
        queryTab.setOnClickListener(new VaccineTabListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
