/*
 * Lists vaccine names from the "data" array of a cached JSON file looked up by getKey(),
 * re-reading the file on every count and bind; getItem and getItemId return fixed placeholders.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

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
    	// A missing file or a missing "data" array gives zero rows.
    	JSONObject jsonObj = AppDataStore.readTmpFile21(getKey());
    	if(jsonObj != null){
	    	JSONArray jsonArray = JsonUtils.getChildArray(jsonObj, "data");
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

        // Only a missing view is inflated; a recycled one gets its name replaced below when an
        // entry exists at this position.
        if ( isNew ) {
            view = inflater.inflate( R.layout.yimiaojiezhong_item, parent, false );
        }
        JSONObject jsonObj = AppDataStore.readTmpFile21(getKey());
    	if( jsonObj != null ){
	    	JSONArray jsonArray = JsonUtils.getChildArray(jsonObj, "data");
	    	if( jsonArray!=null && jsonArray.length()>0 ){
	    		// When no object is found at this position, the row keeps the text it had.
	    		JSONObject jobj = JsonUtils.getObjectAt(jsonArray, position);
		    	if( jobj != null ) {
		    		String vaccineName = JsonUtils.getString(jobj, "vaccineName");
		    		((TextView)view.findViewById(R.id.ymjz_name)).setText(vaccineName);
		    	}
	    	}
    	}
        return view;
    }

}
