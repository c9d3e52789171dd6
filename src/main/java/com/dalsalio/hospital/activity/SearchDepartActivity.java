/*
 * Filters the departments cached for the current hospital as the user types, and shows the stored
 * search history while the box is empty. onCreate reads departments once from a cache file named
 * after the hospitalId preference, flattening groups into SortableRecord entries that
 * filterDeparts matches against the trimmed input. Picking a history row stores the box text as
 * "DepartName" and closes the screen. Focus goes to the search box at once, and a timer opens the
 * keyboard 100 ms later.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.StringListAdapter;
import com.dalsalio.zsyybz.adapter.TextItemAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.AppSettingDef;
import com.dalsalio.zsyybz.data.SortableRecord;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Filters the cached department list by name or pinyin code. A chosen department opens its doctor
 * list.
 */
public class SearchDepartActivity extends BaseActivity {

    private Button backButton2;// 返回按钮
    EditText searchInput;											//输入框
    /**
     * Trimmed input, set by filterDeparts and by onResume.
     */
    private String keyword;
    String pendingText;
    /**
     * The latest typed text, except when the whole text is just "#" or "-".
     */
    String pendingKeyword;
    /**
     * Flat list of every department read from the cache; it stays empty when the cache yields no
     * departList.
     */
    private ArrayList departEntries;
    ListView historyListView = null, resultList;

    /**
     * Built when the activity object is created, so it uses the hospitalId preference at that
     * moment: "12" gives "departs12.dat", and a missing id gives "departsnull.dat".
     */
    private String departsCacheFile = "departs"
            + AppPrefs.readString("hospitalId", null) + ".dat";
    ArrayList historyList = new ArrayList();
    private View layout = null;
    StringListAdapter historyAdapter = null;
    TextItemAdapter departAdapter;
    /**
     * Text of the extra last history row, which clears the history when tapped.
     */
    String clearHistoryText = "清空搜索历史";

    private OnItemClickListener historyItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {

            // The last row of historyList is treated as the clear-history entry added in onCreate.
            // Tapping it empties the list and the stored history, then adds that row back so it
            // stays on screen.
            if (arg2 == historyList.size() - 1) {
                searchInput.setText("");
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                AppPrefs.writeString("searchDepartText", null);
                historyAdapter.getStrings().add(clearHistoryText);
                historyAdapter.notifyDataSetChanged();
            } else {
                // Setting the text fires the TextWatcher, which shows history for empty text and
                // runs filterDeparts for anything else.
                searchInput.setText(((TextView) arg1).getText());
            }
            historyListView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);

            // Whatever the box now holds is saved as "DepartName", which is an empty string after
            // clearing, and the screen then closes.
            AppPrefs.writeString("DepartName", searchInput.getText().toString());

            SearchDepartActivity.this.finish();
        }
    };

    public final void filterDeparts() {
        // An empty keyword or a missing list leaves the current results unchanged.
        keyword = searchInput.getText().toString().trim();
        if (!"".equals(keyword) && (departEntries != null)) {
            ArrayList model = new ArrayList();
            Iterator items = departEntries.iterator();
            SortableRecord item;
            // A record matches when its key (deptName) contains the keyword, or its value (jpin)
            // or extra (qpin) starts with it. So "nk" matches a value of "nkmz" but not "mznk".
            while (items.hasNext()) {// 遍历数据列表
                item = (SortableRecord) items.next();
                // 名称包含关键词，或者含有相应拼音码
                if (item.getKey().contains(keyword.trim())
                        || ((item.getValue() != null) && item.getValue().startsWith(
                        keyword.trim()))
                        || ((item.getExtra() != null) && item.getExtra().startsWith(
                        keyword.trim()))) {
                    model.add(item);
                }
            }
            // When nothing matches, the adapter keeps its previous items and only a message is
            // shown.
            if (model.size() > 0) {
                departAdapter.setItems(model);
                resultList.setAdapter(departAdapter);
                departAdapter.notifyDataSetChanged();
            } else {
                showToast("暂无匹配科室");
            }
        }
    }

    private OnItemClickListener resultItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            SortableRecord item = (SortableRecord) departAdapter
                    .getItem(arg2);
            String departName = item.getKey();
            AppPrefs.writeString("DepartName", departName + "");

            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                String departData = "";
                if ("清空搜索历史".equals(AppPrefs.readString("searchDepartText", null))) {
                    AppPrefs.writeString("searchDepartText", null);
                }
                departData = AppPrefs.readString("searchDepartText", null) + ",";

                if (!TextUtils.isEmpty(departData)) {
                    if (departData.contains(departName)) {
                        departData = departData.replace(departName + ",", "");
                        departData = departData.replace(departName, "");
                    }
                } else {// 此次历史数据为空
                    departData = departName;
                    departData = departData.replace(",", "");
                }
                AppPrefs.writeString("searchDepartText", departData);
            }

            AppPrefs.writeString(AppSettingDef.HOS_DEPART_CODE, item.getLabel());
            SearchDepartActivity.this.finish();

            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 is passed up from any request. Otherwise, request 18 with result 7 clears login
        // data, and request 3 closes this screen whatever its result.
        if (resultCode == 1) {// 将结果传输给上级activity
            setResult(1);
            finish();
        } else if (requestCode == 18) {
            if (resultCode == 7) {
                LogoutHelper.clearLoginData();
            }
        } else if (requestCode == 3) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_depart);
        backButton2 = (Button) findViewById(R.id.iv_backtitle);
        searchInput = (EditText) findViewById(R.id.search_input);
        resultList = (ListView) findViewById(R.id.list);
        historyListView = (ListView) findViewById(R.id.lv_histry_list);
        layout = findViewById(R.id.rl_lay);
        backButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        departAdapter = new TextItemAdapter(this);
        historyAdapter = new StringListAdapter(this, historyList);
        historyListView.setAdapter(historyAdapter);
        departEntries = new ArrayList();
        // The cache holds departList, an array of groups that each carry their own depart array;
        // all groups are flattened into departEntries in order.
        JSONObject jsonObject = AppDataStore.readTmpFile07(departsCacheFile);// 获取科室信息

        SortableRecord record = null;
        JSONArray list64 = JsonUtils.getChildArray(jsonObject,
                "departList");

        if ((list64 != null) && (list64.length() > 0)) {
            for (int i = 0; i < list64.length(); i++) {
                JSONObject departObj = JsonUtils.getObjectAt(list64, i);
                // 解析科室信息
                JSONArray items = JsonUtils.getChildArray(departObj, "depart");
                if ((items != null) && (items.length() > 0)) {
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject value = JsonUtils.getObjectAt(items, j);
                        if (value != null) {
                            // Each record takes key from deptName, label from deptId, value from
                            // jpin and extra from qpin; filterDeparts searches key, value and
                            // extra.
                            record = new SortableRecord();
                            // 名称、科室编码、拼音码
                            String name = JsonUtils.getString(value, "deptName");
                            String code = JsonUtils.getString(value, "deptId");
                            String yjpin = JsonUtils.getString(value, "jpin");
                            String pyjpin = JsonUtils.getString(value, "qpin");
                            record.setKey(name);
                            record.setLabel(code);
                            record.setValue(yjpin);
                            record.setExtra(pyjpin);
                            departEntries.add(record);
                        }
                    }
                }
            }
        }
        departEntries = departEntries;
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A text of just "#" or "-" does not replace pendingKeyword, but it is still
                // filtered like any other text.
                if (!"#".equals(s.toString()) && !"-".equals(s.toString())) {
                    pendingKeyword = s.toString();
                }
                // Non-empty text hides the history and filters; clearing the box brings the
                // history back.
                if (!TextUtils.isEmpty(s.toString())) {
                    historyListView.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                    filterDeparts();
                } else {
                    historyListView.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 列表条目点击事件
        resultList.setOnItemClickListener(new SearchDepartResultItemListener(this));

        // 获取搜索历史
        String searchDepartText = AppPrefs.readString("searchDepartText", null);
        if (!TextUtils.isEmpty(searchDepartText)) {
            // Reversed so the last stored name comes first, then the clear-history row goes at the
            // end, which is the position historyItemListener checks.
            String[] parts = searchDepartText.split(",");
            if (parts != null && parts.length > 0) {
                for (int x = 0; x < parts.length; x++) {
                    historyList.add(parts[x]);
                }
            }
            if (historyList != null && !historyList.isEmpty()) {
                // 获取最新的数据
                Collections.reverse(historyList);
                historyListView.setVisibility(View.VISIBLE);
                historyAdapter.getStrings().add(clearHistoryText);
                historyAdapter.notifyDataSetChanged();
            }
        }
        // Tapping the rl_lay view closes the screen without a choice.
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SearchDepartActivity.this.finish();
            }
        });

        // 历史记录列表点击事件
        historyListView.setOnItemClickListener(historyItemListener);


        //焦点可获取
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        // Focus is requested now; ShowKeyboardTask shows the keyboard 100 ms later.
        searchInput.requestFocus();

        //延迟100ms再打开输入法
        Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(), 100);
    }

    /**
     * One-shot TimerTask that runs on the Timer's thread and asks the input method manager from
     * searchInput's context to show the keyboard for that field.
     */
    class ShowKeyboardTask extends TimerTask {
        @Override
        public void run() {
            InputMethodManager inputManager =
                    (InputMethodManager) searchInput.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(searchInput, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "searchDepartEvent");

        // On return, an empty box shows the history if there is any; otherwise the result list is
        // shown and its adapter refreshed.
        keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            if (historyList != null && !historyList.isEmpty()) {
                historyListView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            historyListView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            departAdapter.notifyDataSetChanged();
        }
    }
}
