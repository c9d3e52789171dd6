/*
 * Shows ultrasound queue entries with the number now being called, the department and queue names,
 * and the state of the user's calling reminder. Rows come from the "list" array in the file read
 * by AppDataStore.readTmpFile11, which is reread on each call. For each row, the reminder value
 * stored in ConfigStore.readDownloadJson under the queueId decides hintState. hintState then
 * drives both the description text and the bell icon.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//B超排队叫号提醒
public final class NumberBChaoAdapter extends BaseListAdapter {
    private String bchaoFileName = AppPrefs.readString("reportHospitalId", "") + "bchaonumber.dat";

    /**
     * Reminder state, kept as a field across rows: 1 means not set, 2 means set and pending, 3
     * means completed.
     */
    private int hintState = 1;

    public NumberBChaoAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        int total = 0;
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile11(this.bchaoFileName), "list");
        if (childArray != null) {
            total = childArray.length();
        }
        return total;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean isNew = (convertView == null);
        if (isNew) {
            convertView = inflater.inflate(R.layout.number_bchao_item, parent, false);
        }
        JSONArray childArray = JsonUtils.getChildArray(AppDataStore.readTmpFile11(this.bchaoFileName), "list");
        if (childArray != null && childArray.length() > 0) {
            JSONObject curItem = JsonUtils.getObjectAt(childArray, position);
            if (curItem != null) {
                TextView tv_hint_count = (TextView) convertView.findViewById(R.id.hint_count);
                TextView tv_deptName = (TextView) convertView.findViewById(R.id.deptName);
                ImageView iv_hint_change = (ImageView) convertView.findViewById(R.id.hint_change);
                TextView tv_num_desc = (TextView)convertView.findViewById(R.id.num_desc);

                // 从json数据中具体读取出信息
                String queueId = JsonUtils.getString(curItem, "queueId");
                String curNo = JsonUtils.getString(curItem, "curNo");
                String deptName = JsonUtils.getString(curItem, "deptName");
                String queueName = JsonUtils.getString(curItem, "queueName");
                tv_hint_count.setText(curNo);
                tv_deptName.setText(deptName + "    "+queueName);

                //显示提醒
                JSONObject tempJSONObject = ConfigStore.readDownloadJson(queueId);
                Log.i("me","NumberBChaoAdapter bc保存的每一项tempJSONObject="+tempJSONObject);
                // Stays empty unless a stored value exists; in state 2 it holds the reminder
                // number shown in the text.
                String str = "";
                if (tempJSONObject != null) {
                    str = JsonUtils.getString(tempJSONObject, queueId);
                    if (!TextUtils.isEmpty(str)) {
                        // "isHinted" marks a reminder already delivered and "false" one never set;
                        // any other value is taken as the number to remind at.
                        if ("isHinted".equals(str)) {
                            hintState = 3;
                        } else if("false".equals(str)){
                            // 没设置提醒过
                            hintState = 1;
                        } else {
                            // 设置了提醒
                            hintState = 2;
                            //curNo超过提醒号时提醒已完成
                            if (!TextUtils.isEmpty(curNo)) {
                                // When both values are numeric, a reminder of 20 with a current
                                // number of 21 gives 21 > 20 and state 3, while a current number
                                // of 18 leaves state 2. When only one of the two is numeric, no
                                // comparison is made and state 2 stays.
                                if(StringUtils.isDigits(curNo)&&StringUtils.isDigits(str)){
                                    int hintNumber = StringUtils.parseDigits(curNo);
                                    int originNumber = StringUtils.parseDigits(str);
                                    if (hintNumber > originNumber) {
                                        hintState = 3;
                                    }
                                } else if (!StringUtils.isDigits(curNo)&&!StringUtils.isDigits(str)
                                        && StringUtils.parseDigits(curNo) > StringUtils.parseDigits(str)){
                                    // Reached only when neither value is purely numeric and the
                                    // digits parsed from curNo exceed those parsed from str.
                                    hintState = 3;
                                }

                            }

                        }

                    }
                } else {
                    // Having no stored object at all means the reminder was never set.
                    hintState = 1;
                }

                //设置提醒的绑定和状态
                if (hintState == 1) {
                    // Only state 1 touches this icon's visibility; states 2 and 3 leave it as the
                    // recycled view had it.
                    iv_hint_change.setVisibility(View.VISIBLE);
                    tv_num_desc.setText("您未设置提醒，设置叫号提醒，手机帮您排队");

                } else if (hintState == 2) {
                    // With str "20", this tells the user they will be reminded at number 20.
                    tv_num_desc.setText(Html.fromHtml("您已设置提醒，将在<font color='#f55100'>"+ str +"</font>号提醒您"));
                } else if (hintState == 3) {
                    tv_num_desc.setText("您的叫号提醒已完成");
                }

            }
        }

        if (convertView != null) {
            ImageView ivHintImg = (ImageView) convertView.findViewById(R.id.hint_img);
            if (ivHintImg != null) {
                // Same rule as the description: not set or completed shows bell_1, and pending
                // shows bell_2.
                if (hintState == 3 || hintState == 1) {
                    ivHintImg.setImageResource(R.drawable.bell_1);
                } else {
                    ivHintImg.setImageResource(R.drawable.bell_2);
                }
            }
        }


        return convertView;
    }
}
