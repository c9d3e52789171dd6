/*
 * Filters the doctors cached for the current hospital and department as the user types, and shows
 * the stored search history while the box is empty. onCreate reads the schemeList array from a
 * cache file named after the hospitalId and deptHisCode preferences into DoctorSchedule objects,
 * and filterDeparts matches the trimmed input against them. Picking a history row stores the box
 * text as "doctorTitle" and closes the screen. Focus goes to the search box at once, and a timer
 * task opens the keyboard 100 ms later.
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
import com.dalsalio.zsyybz.adapter.DoctorTitleAdapter;
import com.dalsalio.zsyybz.adapter.StringListAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.StaticVar;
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
 * Filters the cached doctors by name or pinyin code. A chosen doctor opens his schedule.
 */
public class SearchDoctorActivity extends BaseActivity {
  
  private Button backButton3;						//	返回按钮
  ListView historyListView = null,resultList;
  StringListAdapter historyAdapter = null;
  ArrayList historyList = new ArrayList();
  String clearHistoryText = "清空搜索历史";
  
  EditText searchInput;								//输入框  
  /**
   * Built when the activity object is created from both preferences at that moment, so hospital
   * "12" and department "34" give "h12d34.dat".
   */
  private String doctorsCacheFile = "h"+AppPrefs.readString("hospitalId", null)+"d"+AppPrefs.readString("deptHisCode", null)+".dat";
  /**
   * Every DoctorSchedule read from the cache; it stays empty when the cache yields no schemeList.
   */
  private ArrayList doctorEntries;          
  
  private View layout = null;	 
 
  DoctorTitleAdapter doctorAdapter ;
  /**
   * Trimmed input, set by filterDeparts and by onResume.
   */
  String keyword;
  
  // 历史记录点击事件
  private OnItemClickListener historyItemListener = new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
              long arg3) {
          
          // The last row of historyList is treated as the clear-history entry added in onCreate.
          // Tapping it wipes the list and the "searchDoctorText" preference, then adds that row
          // back.
          if (arg2==historyList.size()-1) {
                searchInput.setText("");
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                AppPrefs.writeString("searchDoctorText", null);
                historyAdapter.getStrings().add(clearHistoryText);
                historyAdapter.notifyDataSetChanged();
          } else {
              // Setting the text fires the TextWatcher, which shows history for empty text and
              // filters for anything else.
              searchInput.setText(((TextView)arg1).getText());
          }
          
          historyListView.setVisibility(View.GONE);
          resultList.setVisibility(View.VISIBLE);
          
          // The box text, which is empty after clearing, is saved as "doctorTitle" before the
          // screen closes.
          AppPrefs.writeString("doctorTitle", searchInput.getText().toString());
          
          SearchDoctorActivity.this.finish();
      }
  };
  
  /**
   * 将当前关键词存入搜索历史
   */
  private void saveSearchHistory() {
      if (!TextUtils.isEmpty(keyword)) {
          boolean isNew = true;
          String searchDoctorText = AppPrefs.readString("searchDoctorText", null);
          if (!TextUtils.isEmpty(searchDoctorText)) {
              String[] parts = searchDoctorText.split(",");
              if (parts != null && parts.length > 0) {
                  for (String part : parts) {
                      // 已有记录时移到最前
                      if (part.equals(keyword)) {
                          historyList.remove(keyword);
                          historyList.add(0, keyword);
                          isNew = false;
                          break;
                      }
                  }
              }
          }
          if (isNew) {
              if (searchDoctorText != null) {
                  AppPrefs.writeString("searchDoctorText", searchDoctorText + "," + keyword);
              } else {
                  AppPrefs.writeString("searchDoctorText", keyword);
              }
              historyList.add(0, keyword);
          }
      }
  }
  
  /**
   * 过滤医生
   */
  public final void filterDeparts() {
    keyword = searchInput.getText().toString().trim();
    // An empty keyword or a missing list leaves the current results unchanged.
    if (!"".equals(keyword) && (doctorEntries != null)) { // 关键词不为空时才筛选
          ArrayList model = new ArrayList();
          Iterator items = doctorEntries.iterator();
          com.dalsalio.zsyybz.data.DoctorSchedule doctor;
          // getDeptName() holds docName here, getQuota() holds jpin and getRemaining() holds qpin,
          // as filled in onCreate. A doctor matches when that name contains the keyword or either
          // code starts with it, so "zs" matches a jpin of "zsl".
          while (items.hasNext()) { // 遍历数据列表
            doctor= (com.dalsalio.zsyybz.data.DoctorSchedule) items.next();
                  // 名称包含关键词，或者含有关键词拼音码，或者与关键词拼音码相同
            if (doctor.getDeptName().contains(keyword.trim())
                        || ((doctor.getQuota() != null) && doctor.getQuota()
                              .startsWith(keyword.trim()))
                        || ((doctor.getRemaining() != null) && doctor.getRemaining()
                              .startsWith(keyword.trim()))) {
              model.add(doctor);
            }
          }
          // When nothing matches, the adapter keeps its previous items and a message is shown.
          if (model.size() > 0) {
              doctorAdapter.setItems(model);
              resultList.setAdapter(doctorAdapter);
              doctorAdapter.notifyDataSetChanged();
          }else{
              showToast("无匹配医生");
              return;
          }
    } 
  }
  
  
  //列表项目点击事件
  private OnItemClickListener resultItemListener = new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
              long arg3) {    
          com.dalsalio.zsyybz.data.DoctorSchedule item = (com.dalsalio.zsyybz.data.DoctorSchedule) doctorAdapter.getItem(arg2); 
          String doctorTitle = item.getDeptName();
          AppPrefs.writeString("doctorTitle", doctorTitle + "job");
          saveSearchHistory();
          // 将搜索的值传出去
          AppPrefs.writeString("doctorTitle", item.getTimeSlot());
          
          SearchDoctorActivity.this.finish();
              
          InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); 
      }
  };   
  

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Result 1 is passed up from any request. Otherwise, request 18 with result 7 clears login
      // data, and request 15 closes this screen whatever its result.
      if (resultCode == 1) {// 将结果传输给上级activity
          setResult(1);
          finish();
      } else if (requestCode == 18) {
          if (resultCode == 7) {
              LogoutHelper.clearLoginData();
          }
      } else if (requestCode == 15) {
          finish();
      }
  }
  
  @Override  
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_depart);
        
        backButton3 = (Button)findViewById(R.id.iv_backtitle);
        searchInput = (EditText)findViewById(R.id.search_input);
        resultList = (ListView) findViewById(R.id.list);
        historyListView = (ListView) findViewById(R.id.lv_histry_list);
        layout = findViewById(R.id.rl_lay);
        backButton3.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // A back press stores "no" in StaticVar.canDoctorName, then closes the screen and
                // hides the keyboard.
                StaticVar.canDoctorName = "no";
                SearchDoctorActivity.this.finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); 
            }
        }); 
        
        doctorAdapter = new DoctorTitleAdapter(this);
        historyAdapter = new StringListAdapter(this, historyList);
        historyListView.setAdapter(historyAdapter);
        doctorEntries = new ArrayList();
        
        // 获取医生
        JSONObject jsonObject = AppDataStore.readTmpFile08(doctorsCacheFile);

        // The setters take values under other names: docName goes to setDeptName, docId to
        // setDoctorName, pltHosId to setEndTime, pltDocId to setTimeSlot, jpin to setQuota and
        // qpin to setRemaining. filterDeparts depends on this mapping.
        JSONArray items = JsonUtils.getChildArray(jsonObject, "schemeList");// 获取医生信息
        if ((items != null) && (items.length() > 0)) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject value = JsonUtils.getObjectAt(items, i);
                if (value != null) {
                    // 医生姓名、编码、拼音码
                    String code = JsonUtils.getString(value, "docName");
                    String name = JsonUtils.getString(value, "docId");
                    String deptName = JsonUtils.getString(value, "pltHosId");
                    String endTime = JsonUtils.getString(value, "pltDocId");
                    String quota = JsonUtils.getString(value, "jpin");
                    String remaining = JsonUtils.getString(value, "qpin");
                    
                    com.dalsalio.zsyybz.data.DoctorSchedule scheme = new com.dalsalio.zsyybz.data.DoctorSchedule();
                    scheme.setDoctorName(name);
                    scheme.setDeptName(code);
                    scheme.setTimeSlot(endTime);
                    scheme.setEndTime(deptName);
                    scheme.setQuota(quota);
                    scheme.setRemaining(remaining);
                    doctorEntries.add(scheme);
                }
            }
        }
        doctorEntries = doctorEntries;
        searchInput.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            	// Non-empty text hides the history and filters the doctors; an empty box shows the
            	// history again.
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
        resultList.setOnItemClickListener(new SearchDoctorResultClickListener(this));
        
        // 获取搜索历史
        String searchDoctorText = AppPrefs.readString("searchDoctorText", null);
        if (!TextUtils.isEmpty(searchDoctorText)) {
            // Reversed so the last stored name is listed first, then the clear-history row goes at
            // the end, where historyItemListener looks for it.
            String[] parts = searchDoctorText.split(",");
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
            	SearchDoctorActivity.this.finish(); 
            }
        });   
        
        // 历史记录列表点击事件
        historyListView.setOnItemClickListener(historyItemListener);
      
        //焦点可获取
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        // Focus is requested now; ShowKeyboardTask3 shows the keyboard 100 ms later.
        searchInput.requestFocus();
        //延迟100ms再打开输入法
        Timer timer = new Timer();            
        timer.schedule(new ShowKeyboardTask3(), 100);
    }
    
    
    /**
     * One-shot TimerTask that runs on the Timer's thread and asks the input method manager from
     * searchInput's context to show the keyboard for that field.
     */
    class ShowKeyboardTask3 extends TimerTask {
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
        MobclickAgent.onEvent(this, "comeSearchDoctorActivity");
        
        // With an empty box, the history is shown only if it holds entries; otherwise the result
        // list becomes visible with whatever filterDeparts last put in its adapter.
        keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            if (historyList!=null && !historyList.isEmpty()) {
                historyListView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            historyListView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
    }
      
}
