package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.AreaGridAdapter;
import com.dalsalio.zsyybz.adapter.BaseListAdapter;
import com.dalsalio.zsyybz.adapter.SearchResultAdapter;
import com.dalsalio.zsyybz.adapter.StringListAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.SearchResultItem;
import com.dalsalio.zsyybz.util.ActivityStack;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DataTemplateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.RequestResultInfo;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search screen for hospitals, departments or doctors. The "searchType" pref ("0", "1" or "2")
 * picks the service, the result fields read on click, and the next screen.
 */
public class SearchDepAndDocActivity extends ListActivity implements OnScrollListener {

    ProgressHelper loadingDialog = new ProgressHelper();
    protected SocketRequester requestClient = new SocketRequester();
    BaseListAdapter departAdapter = null, historyAdapter = null;
    String pendingKeyword = null;
    int page = 0;// 当前页码
    private int lastVisibleItem = 0;// 最后一项可见
    boolean hasMore = false;// 是否还有下一页标识符
    ArrayList departList = new ArrayList();
    ArrayList historyList = new ArrayList();
    private Toast toast;
    private LinearLayout selectLayout = null;
    private TextView searchTypeText = null;							// 搜索类型
    ListView resultListView, historyListView;
    LinearLayout clearHistoryLayout = null;
    private Button backButton = null;								// 返回按钮
    EditText searchInput;														// 输入框
    Button searchButton;								// 搜索按钮
    TextView allText = null;															// 全部标签
    TextView areaText = null;															// 地区按钮
    LinearLayout categoryLayout = null;
    ArrayList areaNames = null;
    String[] areaCodes = null;
    String areaCacheFile = "areas.dat";
    String areaId = null;

    /**
     * 弹出地区选择框
     */
    private void showAreaDialog(Context context) {
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        View view = View.inflate(this, R.layout.custom_dialog, null);
        dialog.setContentView(view);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        AreaGridAdapter areaAdapter = new AreaGridAdapter(context);
        areaAdapter.setAreas(areaNames);
        gridView.setAdapter(areaAdapter);
        gridView.setOnItemClickListener(new AreaItemClickListener(this, areaAdapter, dialog));
        // 选中上次选择的地区
        if (!TextUtils.isEmpty(AppPrefs.readString("searchAreaName", ""))) {
            int index = areaNames.indexOf(AppPrefs.readString("searchAreaName", ""));
            // indexOf gives -1 for a name not in the list, so nothing is marked then. Index 0, the
            // first area, is never re-marked either.
            if (index > 0) {
                areaAdapter.setSelected(Integer.valueOf(index));
            }
        }
        Window window = dialog.getWindow();
        // 53 is Gravity.TOP (48) | Gravity.RIGHT (5).
        window.setGravity(53);// 右上角
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Moves the dialog down by the title bar height so it opens below the title.
        attributes.y = (int) getResources().getDimension(R.dimen.title_height);
        // Dialog takes 60% of the screen width, e.g. 1080 px gives 648 px.
        attributes.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.6);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 解析地区列表
     */
    private void loadAreas(JSONObject response) {
        JSONArray items = JsonUtils.getChildArray(response, "areaList");
        // A missing or empty "areaList" leaves areaNames and areaCodes as they were. onResume sets
        // both to null first.
        if ((items != null) && (items.length() > 0)) {
            // areaCodes follows the JSON index. A non-object entry leaves its code slot null and
            // adds no name. Positions in areaNames then match areaCodes only while every entry is
            // an object.
            areaCodes = new String[items.length()];
            areaNames = new ArrayList();
            for (int i = 0; i < items.length(); i++) {
                JSONObject value = JsonUtils.getObjectAt(items, i);
                if (value != null) {
                    // 编码、名称
                    String code = JsonUtils.getString(value, "areaCode");
                    String name = JsonUtils.getString(value, "areaName");
                    areaCodes[i] = code;
                    areaNames.add(name);
                }
            }
        }
    }

    // 显示吐丝信息
    final void showToast(String msg) {
        // One Toast is reused, so a new message replaces the one on screen instead of queuing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // 隐藏输入法
    private void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根据关键字搜索相关记录
     */
    private void search(String key) {
        // An empty keyword only shows a toast; no request is sent.
        if (TextUtils.isEmpty(key)) {
            showToast("关键字不能为空！");
        } else {
            if (NetworkUtils.isConnected(SearchDepAndDocActivity.this)) {
                JSONObject jsonRequest = new JSONObject();

                try {
                    jsonRequest.put("key", key);
                    // The page number is sent as a string, e.g. 1 becomes "1".
                    jsonRequest.put("page", page + "");
                    if (!TextUtils.isEmpty(areaId)) {
                        jsonRequest.put("areaId", areaId);
                    }
                    loadingDialog.show(SearchDepAndDocActivity.this, "正在搜索中...", loadingCallback);
                    // The last send argument (1, 2 or 3) comes back as customInfo and tells the
                    // callback which list key to parse. Any other searchType value sends no
                    // request.
                    String searchType = AppPrefs.readString("searchType", null);
                    if ("0".equals(searchType)) {
                        requestClient.send("searchService", "SearchHos",
                                jsonRequest.toString(), "MT2", responseCallback, 1);
                    } else if ("1".equals(searchType)) {
                        requestClient.send("searchService", "SearchDept",
                                jsonRequest.toString(), "MT2", responseCallback, 2);
                    } else if ("2".equals(searchType)) {
                        requestClient.send("searchService", "SearchDoc",
                                jsonRequest.toString(), "MT2", responseCallback, 3);
                    }
                } catch (JSONException e) {

                }
            } else {
                showToast(getString(R.string.no_network));
            }
        }
    }

    /**
     * 网络连接取消回调
     */
    private CancelCallback loadingCallback = new CancelCallback() {

        @Override
        public void onCancelClick() {
            requestClient.cancel();
        }
    };

    private ResponseCallback responseCallback = new ResponseCallback() {

        @Override
        public void completed(String schemeId, Object customInfo,
                              RequestResultInfo resultInfo) {
            // The dialog is dismissed before any checks, so it closes on cancel (null result) and
            // on error too.
            loadingDialog.dismiss();
            // 请求取消
            if (resultInfo == null) {
                return;
            }

            if (resultInfo.result == RequestResultInfo.ERROR) { // 失败
                showToast(resultInfo.message);
            } else { // 成功

                // customInfo is the tag given to send. 4 is the area list, which is also written
                // to areaCacheFile so onResume can load it without the network.
                switch ((Integer) customInfo) {
                    case 1:
                        // Only the hospital search reads "hasMore". Department and doctor searches
                        // keep whatever value was set before; the search button resets it to
                        // false.
                        hasMore = JsonUtils.getBoolean(resultInfo.jsonObject, "hasMore");
                        JSONArray list = JsonUtils.getChildArray(resultInfo.jsonObject,
                                "hosList");
                        // Every binder fills departList, the list behind departAdapter, so
                        // notifyDataSetChanged must follow.
                        DataTemplateUtils.hospitalDataBinder02(list, departList);
                        departAdapter.notifyDataSetChanged();
                        break;

                    case 2:
                        list = JsonUtils.getChildArray(resultInfo.jsonObject,
                                "deptList");
                        DataTemplateUtils.departDataBinder02(list, departList);
                        departAdapter.notifyDataSetChanged();
                        break;

                    case 3:
                        list = JsonUtils.getChildArray(resultInfo.jsonObject,
                                "docList");
                        DataTemplateUtils.doctorDataBinder02(list, departList);
                        departAdapter.notifyDataSetChanged();
                        break;

                    case 4:
                        loadAreas(resultInfo.jsonObject);
                        AppDataStore.writeTmpFile01(areaCacheFile, resultInfo.jsonObject);
                        break;
                }


            }
        }
    };

    // 列表项目点击事件
    private AdapterView.OnItemClickListener departItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // arg2 indexes departList. The getValueN fields differ per search type, so they must
            // be read in the branch for the current searchType.
            String searchType = AppPrefs.readString("searchType", "");

            if ("0".equals(searchType)) {
                //预约挂号
                String hospitalId = ((SearchResultItem)departList.get(arg2)).getValue2();
                String pltHosId = ((SearchResultItem)departList.get(arg2)).getValue1();
                String hosName = ((SearchResultItem)departList.get(arg2)).getValue();
                // The chosen hospital is stored as JSON under "HosValue" in the "Hos" prefs for
                // the next screen to read. Request code 8 is handled in onActivityResult.
                SharedPreferences hosSettings = SearchDepAndDocActivity.this.getSharedPreferences("Hos", Context.MODE_PRIVATE);
                Editor hosEditor = hosSettings.edit();
                JSONObject customSerializable = new JSONObject();
                try {
					/*
					 * 写入手机
					 */
                    customSerializable.put("hosName", hosName);
                    customSerializable.put("hospitalId", hospitalId);
                    customSerializable.put("pltHosId", pltHosId);
                    customSerializable.put("resource", "resource");
                    hosEditor.putString("HosValue", customSerializable.toString());
                    hosEditor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent DepIntent = new Intent(SearchDepAndDocActivity.this, DepartActivity.class);
                startActivityForResult(DepIntent,8);
            } else if ("1".equals(searchType)) {
                //预约挂号		
                String hospitalId = ((SearchResultItem)departList.get(arg2)).getValue3();
                String departID = ((SearchResultItem)departList.get(arg2)).getValue1();
                String departName = ((SearchResultItem)departList.get(arg2)).getValue();
                String pltHosId = ((SearchResultItem)departList.get(arg2)).getValue2();
                String pltDeptId = ((SearchResultItem)departList.get(arg2)).getValue4();
                String hosName = ((SearchResultItem)departList.get(arg2)).getValue5();
                String deptCode = ((SearchResultItem)departList.get(arg2)).getValue6();
                // Department selection goes to "DepValue" in the "Dep" prefs. Request code 3 is
                // handled in onActivityResult.
                SharedPreferences depSettings = SearchDepAndDocActivity.this.getSharedPreferences("Dep", Context.MODE_PRIVATE);
                Editor depEditor = depSettings.edit();
                JSONObject DepjsonObject = new JSONObject();

                try {
                    DepjsonObject.put("pltHosId", pltHosId);
                    DepjsonObject.put("pltDeptId", pltDeptId);
                    DepjsonObject.put("hosName", hosName);
                    DepjsonObject.put("departName", departName);
                    DepjsonObject.put("hospitaId", hospitalId);
                    DepjsonObject.put("deptId", departID);
                    DepjsonObject.put("deptCode", deptCode);
                    DepjsonObject.put("resource", "resource");
                    depEditor.putString("DepValue", DepjsonObject.toString());
                    depEditor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent Intent = new Intent(SearchDepAndDocActivity.this, DoctorActivity.class);
                startActivityForResult(Intent, 3);
            } else if ("2".equals(searchType)) {
                //预约挂号		
                String hospitalId = ((SearchResultItem)departList.get(arg2)).getValue3();
                String departID = ((SearchResultItem)departList.get(arg2)).getValue1();
                String hosName = ((SearchResultItem)departList.get(arg2)).getValue5();
                String departName = ((SearchResultItem)departList.get(arg2)).getValue4();
                String pltHosId = ((SearchResultItem)departList.get(arg2)).getValue2();
                String pltDeptId = ((SearchResultItem)departList.get(arg2)).getValue();
                String pltDocId = ((SearchResultItem)departList.get(arg2)).getValue7();
                String docName = ((SearchResultItem)departList.get(arg2)).getValue6();
                String docId = ((SearchResultItem)departList.get(arg2)).getValue9();
                String deptCode = ((SearchResultItem)departList.get(arg2)).getValue8();
                // Doctor selection goes to "DocValue" in the "Doc" prefs. Request code 15 is
                // handled in onActivityResult.
                SharedPreferences docSettings = SearchDepAndDocActivity.this.getSharedPreferences("Doc", Context.MODE_PRIVATE);
                Editor docEditor = docSettings.edit();
                JSONObject DocValue = new JSONObject();
                try {
					/*
					 * 写入手机
					 */
                    DocValue.put("hosName", hosName);
                    DocValue.put("departName", departName);
                    DocValue.put("pltHosId", pltHosId);
                    DocValue.put("pltDeptId", pltDeptId);
                    DocValue.put("pltDocId", pltDocId);
                    DocValue.put("hospitalId", hospitalId);
                    DocValue.put("deptId", departID);
                    DocValue.put("docId", docId);
                    DocValue.put("docName", docName);
                    DocValue.put("deptCode", deptCode);
                    DocValue.put("resource", "resource");
                    docEditor.putString("DocValue", DocValue.toString());
                    docEditor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent DocIntent = new Intent(SearchDepAndDocActivity.this, DocVisitActivity.class);
                startActivityForResult(DocIntent,15);
            }

        }
    };

    // 历史记录点击事件
    private AdapterView.OnItemClickListener historyItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            String searchType = AppPrefs.readString("searchType", null);
            if ("医院".equals(((TextView) arg1).getText())) {
                if (AppPrefs.readString("searchText", null)!=null) {
                    searchInput.setText(((TextView) arg1).getText());
                }
                if ("0".equals(searchType)) {
                    if (AppDataStore.readTmpFile02("searchHos.dat")!=null) {
                        return;
                    }
                    searchType = "0";
                } else if ("1".equals(searchType)) {
                    searchType = "1";
                } else if ("2".equals(searchType)) {
                    searchType = "2";
                }
            } else {
                if (AppPrefs.readString("searchText", null) != null) {
                    searchInput.setText(((TextView) arg1).getText());
                }
                if ("科室".equals(((TextView) arg1).getText())) {
                    searchType = "0";
                } else if ("医生".equals(((TextView) arg1).getText())) {
                    searchType = "1";
                } else if ("病种".equals(((TextView) arg1).getText())) {
                    searchType = "2";
                }
                AppPrefs.writeString("searchType", searchType);
            }
            // performClick runs the search button handler, so the history is rewritten and page is
            // reset before searching.
            searchButton.performClick();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 8, 3 and 15, result code 9 is passed up and this screen closes. Other request codes,
        // such as 5 from the type picker, fall to default, where 1 or 4 closes with 1.
        switch (requestCode) {
            case 18:
                if(resultCode == 7){
                    LogoutHelper.clearLoginData();
                }
                break;
            case 8:
                if (resultCode == 9){
                    setResult(9);
                    finish();
                }
                break;
            case 3:
                if (resultCode == 9){
                    setResult(9);
                    finish();
                }
                break;
            case 15:
                if (resultCode == 9){
                    setResult(9);
                    finish();
                }
                break;
            default:
                if (resultCode==1 || resultCode==4){
                    setResult(1);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_dep_doc);

        searchInput = (EditText) findViewById(R.id.search_input);
        searchButton = (Button) findViewById(R.id.search_click);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select_search);
        searchTypeText = (TextView) findViewById(R.id.tv_search_type);
        historyListView = (ListView) findViewById(R.id.lv_listview);
        clearHistoryLayout = (LinearLayout) findViewById(R.id.ll_clear_hirsty);
        backButton = (Button) findViewById(R.id.iv_backtitle);
        allText = (TextView) findViewById(R.id.all);// 全部标签
        areaText = (TextView) findViewById(R.id.search_area);// 地区按钮
        categoryLayout = (LinearLayout) findViewById(R.id.search_category);

        resultListView = getListView();
        departAdapter = new SearchResultAdapter(this, departList);
        historyAdapter = new StringListAdapter(this, historyList);
        setListAdapter(departAdapter);
        historyListView.setAdapter(historyAdapter);
        resultListView.setOnItemClickListener(departItemListener);
        resultListView.setOnScrollListener(this);

        // 搜索初始化不翻页
        page = 1;
        // Rebuilds the history each time: removes an earlier copy of key, then puts key first.
        searchButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 将搜索框无数据时的提示去掉
                clearHistoryLayout.setVisibility(View.GONE);
                historyList.clear();

                String key = searchInput.getText().toString();
                if (!TextUtils.isEmpty(key)) {// 判断输入框是否为空
                    historyAdapter.notifyDataSetChanged();
                }
                String historyData = "";
                // 获取历史数据
                historyData = AppPrefs.readString("searchText", null);

                if (!TextUtils.isEmpty(historyData)) {
                    // contains and replace match substrings, not whole entries. With history
                    // "ab,c" and key "a", "a" is cut out of "ab" and the result is "a,b,c".
                    if (historyData.contains(key)) {
                        historyData = historyData.replace(key + ",", "");
                        historyData = historyData.replace(key, "");
                    }
                    if (!TextUtils.isEmpty(key)) {
                        historyData = key + "," + historyData;
                    }
                } else {// 此次历史数据为空
                    // First entry: commas are stripped so a single keyword cannot split into
                    // several entries.
                    historyData = key;
                    historyData = historyData.replace(",", "");
                }
                if (!TextUtils.isEmpty(historyData)) {
                    String[] parts = historyData.split(",");
                    if (parts != null && parts.length > 0) {
                        for (int x = 0; x < parts.length; x++) {
                            historyList.add(parts[x]);
                        }
                    }
                }
                // History is saved before the search runs, even when key is empty.
                AppPrefs.writeString("searchText", historyData);

                hasMore = false;
                page = 1;
                hideKeyboard();
                // The search uses the trimmed text, while history keeps the text as typed.
                search(searchInput.getText().toString().trim());

            }
        });
        // 选择搜索类型
        selectLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 将搜索框无数据时的提示去掉
                clearHistoryLayout.setVisibility(View.GONE);
                // 下拉框选择的搜索类型
                startActivityForResult(new Intent(
                                SearchDepAndDocActivity.this, SearchSelectActivity.class),
                        5);

            }
        });

        // 列表条目点击事件
        historyListView.setOnItemClickListener(historyItemListener);
        // 历史记录删除事件
        clearHistoryLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 将搜索框无数据时的提示去掉
                clearHistoryLayout.setVisibility(View.GONE);
                searchInput.setText("");
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                AppPrefs.removeString("searchText", this.getClass()
                        .getSimpleName());
            }
        });
        // 返回按钮
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setResult(4);
                finish();
            }
        });

        areaText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (areaNames == null) {
                    if (NetworkUtils.isConnected(SearchDepAndDocActivity.this)) {
                        JSONObject jsonRequest = new JSONObject();
                        loadingDialog.show(SearchDepAndDocActivity.this,
                                "正在查询地区...",loadingCallback);
                        requestClient.send("areaService", "QueryAreaList",
                                jsonRequest.toString(), "MT2", responseCallback, 4);

                    } else {
                        showToast(getString(R.string.no_network));
                    }

                } else {
                    showAreaDialog(SearchDepAndDocActivity.this);
                }

            }
        });
        allText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                areaText.setText("地区");
                areaId = null;
            }
        });
        // 文本监视器
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A lone "#" or "-" typed at position 0 does not replace pendingKeyword.
                if ((!"#".equals(s.toString()) && !"-".equals(s.toString()))
                        || start != 0) {
                    pendingKeyword = s.toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (TextUtils.isEmpty(s.toString())) {// 如果搜索框为空，将清空历史的提示去掉
                    clearHistoryLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a search with the current page.
                if (!TextUtils.isEmpty(s.toString())) {
                    search(pendingKeyword);
                }
            }
        });

        // 搜索历史取出
        String historyData = AppPrefs.readString("searchText", null);

        if (!TextUtils.isEmpty(historyData)) {
            String[] parts = historyData.split(",");
            if (parts != null && parts.length > 0) {
                for (int x = 0; x < parts.length; x++) {
                    historyList.add(parts[x]);
                }
            }
            if (historyList != null && !historyList.isEmpty()) {

                // The stored string is newest first, so reversing shows the oldest first on open.
                // The search button rebuilds the list without reversing, which shows the newest
                // first.
                Collections.reverse(historyList);
                // 有历史记录时显示清空历史提示字
                clearHistoryLayout.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
            }
        }

        // After this, the stack holds only this activity.
        ActivityStack.clear();
        //添加当前activity到acitvitystack
        ActivityStack.push(this);
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "comeSearchDepAndDocActivity");

        String searchString = searchInput.getText().toString();
        if ("0".equals(AppPrefs.readString("searchType", null))) {
            searchTypeText.setText("医院");
            if (!TextUtils.isEmpty(searchString)) {
                searchButton.performClick();
            }
        } else if ("1".equals(AppPrefs.readString("searchType", null))) {
            searchTypeText.setText("科室");
            if (!TextUtils.isEmpty(searchString)) {
                searchButton.performClick();
            }
        } else if ("2".equals(AppPrefs.readString("searchType", null))) {
            searchTypeText.setText("医生");
            if (!TextUtils.isEmpty(searchString)) {
                searchButton.performClick();
            }
        }

        // Areas are reloaded on every resume: the cache file first, and the network only when no
        // cache exists.
        areaNames = null;
        areaCodes = null;
        JSONObject areaObj = AppDataStore.readTmpFile01(areaCacheFile);
        if (areaObj != null) {
            loadAreas(areaObj);
        } else {
            if (NetworkUtils.isConnected(SearchDepAndDocActivity.this)) {
                JSONObject jsonRequest = new JSONObject();
                loadingDialog.show(SearchDepAndDocActivity.this,
                        "正在查询地区...",loadingCallback);
                requestClient.send("areaService", "QueryAreaList",
                        jsonRequest.toString(), "MT2", responseCallback, 4);

            } else {
                showToast(getString(R.string.no_network));
            }
        }
    }

    //列表中滚动时调用
    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //计算最后可见条目的索引
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    //滚动状态改变时调用
    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        int itemsLastIndex = departAdapter.getCount() - 1;
        // Loads more only when scrolling stops on the last row and the last hospital response
        // reported hasMore.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == itemsLastIndex) {
            //当滚到最后一行且停止滚动时，执行加载
            if (hasMore) {
                // 搜索
                search(pendingKeyword);
            }
        }
    }
}
