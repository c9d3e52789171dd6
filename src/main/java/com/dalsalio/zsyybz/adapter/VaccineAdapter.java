package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.DataCache;
import com.dalsalio.zsyybz.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 疫苗接种Adapter
 */
public final class VaccineAdapter extends BaseListAdapter {

    public VaccineAdapter(Context context) {
        super(context);
    }

    public int getCount() {
    	// The cached JSON is parsed again on every call; a missing cache or a missing "data" array
    	// gives 0 rows.
    	JSONObject jsonObj = DataCache.parseCachedJson(getCacheKey());
    	if(jsonObj != null){
	    	JSONArray jsonArray = JsonUtil.getArray(jsonObj, "data");
	    	if(jsonArray != null) {
	    		return jsonArray.length();
	    	}
    	}
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        boolean isNew = view == null;

        if ( isNew ) {
            view = inflater.inflate( R.layout.yimiaojiezhong_item, parent, false );
        }
        JSONObject jsonObj = DataCache.parseCachedJson(getCacheKey());
    	if( jsonObj != null ){
	    	JSONArray jsonArray = JsonUtil.getArray(jsonObj, "data");
	    	if( jsonArray!=null && jsonArray.length()>0 ){
	    		// A missing entry leaves the recycled view's old name in place.
	    		JSONObject jobj = JsonUtil.getObject(jsonArray, position);
		    	if( jobj != null ) {
		    		String vaccineName = JsonUtil.getString(jobj, "vaccineName");
		    		((TextView)view.findViewById(R.id.ymjz_name)).setText(vaccineName);
		    	}
	    	}
    	}
        return view;
    }

}
