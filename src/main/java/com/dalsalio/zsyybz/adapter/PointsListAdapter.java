/*
 * Binds a caller-supplied list of PatientInfo entries to rows that show name, id card, phone and a
 * coloured address line. Each field is written on every bind, and a field that is empty is set to
 * empty text.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.PatientInfo;

import java.util.ArrayList;

public final class PointsListAdapter extends BaseListAdapter {

    /**
     * Stored as given, not copied; a null list makes getCount throw, while getView returns the
     * bare row for a null or empty list.
     */
    private ArrayList items7;

    /**
     * Holds PatientInfo objects, which getView casts to that type.
     */
    public PointsListAdapter( Context context, ArrayList items7 ) {
        super( context );
        this.items7 = items7;
    }

    public int getCount() {
        return items7.size();
    }

    public Object getItem( int position ) {
        return items7.get( position );
    }

    public long getItemId( int position ) {
        // The position itself serves as the row id.
        return position;
    }

    public View getView( int position, View convertView, ViewGroup parent ) {
        View view = convertView;
        // A recycled row is kept as it is, and each of its text fields is overwritten below.
        if ( view == null ) {
            view = inflater.inflate( R.layout.xyjf_list_item, parent, false );
        }

        // Returns the inflated row without binding when there is nothing to show.
        if ( items7 == null || items7.isEmpty() ) {
            return view;
        }

        TextView tvName = (TextView)view.findViewById(R.id.tv_title);
        TextView tvDateTime = (TextView)view.findViewById(R.id.tv_datetime);
        TextView tvXYD = (TextView)view.findViewById(R.id.tv_xyd);
        TextView tvXYDInfo = (TextView)view.findViewById(R.id.tv_xyd_info);

        // A null entry leaves the row with whatever text it held before.
        PatientInfo item = (PatientInfo)items7.get(position);
        if(item != null)
        {
        	// Empty fields are cleared, so a recycled row does not keep the old text for them.
        	if(!TextUtils.isEmpty(item.getName()))
        		tvName.setText(item.getName());
        	else
        		tvName.setText("");
        	if(!TextUtils.isEmpty(item.getIdCard()))
        		tvDateTime.setText(item.getIdCard());
        	else
        		tvDateTime.setText("");
        	if(!TextUtils.isEmpty(item.getPhone()))
        		tvXYD.setText(item.getPhone());
        	else
        		tvXYD.setText("");
        	if(!TextUtils.isEmpty(item.getAddress()) && !TextUtils.isEmpty(item.getGender())){
        		// Gender "0" colours the address green and any other value colours it red. Both
        		// fields must be non-empty, or the line is cleared.
        		if("0".equals(item.getGender()))
        			tvXYDInfo.setText(Html.fromHtml("<font color='#7DCF00'>" + item.getAddress() + "</font>"));
        		else
        			tvXYDInfo.setText(Html.fromHtml("<font color='red'>" + item.getAddress() + "</font>"));
        	} else {
        		tvXYDInfo.setText("");
        	}

            // The tag holds the PatientInfo itself; this adapter keeps no view holder in it.
            view.setTag( items7.get( position ) );
        }
        return view;
    }

}
