/*
 * Grid adapter for one day group of the _bak schedule. items holds maps keyed by day title. Each
 * cell fetches its DoctorSchedule under weekTitles at this adapter's group position, shows a
 * photo, the name and a half-day label, and opens the doctor screen when tapped. The count is
 * padded to whole rows of four, and the padding cells only get another background.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

final class SchemeDoctorGridAdapter extends BaseAdapter {

    private ArrayList items;
    private int groupPosition = 0;
    /**
     * The padding branches in getCount handle remainders 1 to 3 only, which fits this value of 4.
     */
    private int columns = 4;

    Context context;
    
    final SpecialSchemeByDepartActivity_bak activity;

    public SchemeDoctorGridAdapter(SpecialSchemeByDepartActivity_bak activity,Context context,
            ArrayList items,int position) {
    	this.activity=activity;
        this.context = context;
        this.items = items;
        this.groupPosition=position;
    }

    public int getCount(){
        if(items==null){
            return 0;
        }
        // Worked example: 5 items give 5 % 4 = 1, so there are 5 + 3 = 8 cells. 6 items also give
        // 8, and 8 items stay at 8.
        if(items.size()%columns==1) {
            return (items.size()+columns-1);
        }
        if(items.size()%columns==2) {
            return (items.size()+columns-2);
        }
        if(items.size()%columns==3) {
            return (items.size()+columns-3);
        }
        return items.size();
    }    

    public Object getItem(int position) {
        return items!=null?items.get(position):null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent){
    	boolean bool=true;
        if (convertView != null) {
            String tag=(String) convertView.getTag();
            // The tag joins the group and the position as text. For example, group 2 and position
            // 5 give "25". A view with another tag is rebuilt.
            if (new StringBuilder(String.valueOf(groupPosition)).append(position).toString().equals(tag)){
            	bool=false;
            }
        }
        if(bool){
            convertView=LayoutInflater.from(context).inflate(R.layout.child_grid_item,
            		null,false);
            View layView=convertView.findViewById(R.id.child_grid_itemlay);
            if(layView!=null){
                ImageView picImageView=(ImageView)layView.findViewById(R.id.grid_image);
                TextView nameTextView=(TextView)layView.findViewById(R.id.text_name);
                TextView timeTextView=(TextView)layView.findViewById(R.id.arrange_time);
                if(items!=null){
                    // Positions at or beyond items.size() are the padding cells added by getCount.
                    if(position<=items.size()-1){
                        // If no doctor is stored under this group's day title, the cell stays
                        // empty and gets no click listener.
                        DoctorSchedule doctor=(DoctorSchedule)((HashMap) items.get(position)).
                        		get(activity.weekTitles.get(groupPosition));
                        if(doctor!=null){
                            if(picImageView!=null){
                            	picImageView.setImageResource(R.drawable.iv_doctor_img);
                            	// The format is filled with endTime, endTime again and timeSlot.
                            	// The default drawable is set first and also handed to
                            	// ImageLoader.
                            	String picUrl = String.format(activity.docPicUrlFormat, doctor.getEndTime(), doctor.getEndTime(), doctor.getTimeSlot());
                                ImageLoader.loadImage(picImageView,picUrl,AppDataStore.getDownloadDir(),R.drawable.iv_doctor_img);

                            }
                            if(nameTextView!=null)
                                nameTextView.setText(doctor.getDeptName());
                            if(timeTextView!=null){
                                String time="";
                                // Status values "0", "1" and "2" each select a fixed label; any
                                // other value leaves the time text empty.
                                String re=doctor.getStatus();
                                if("0".equals(re)){
                                    time="(\u4e0a\u5348)";
                                }else if("1".equals(re)){
                                    time="(\u4e0b\u5348)";
                                }
                                if("2".equals(re)){
                                    time="(\u5168\u5929)";
                                }
                                timeTextView.setText(time);
                            }
                            if(layView!=null){
                                // The listener is set only on cells that hold a doctor, so empty
                                // and padding cells do not react to taps.
                                layView.setOnClickListener(new DoctorItemClickListener2(this,doctor));
                            }
                        }
                    }else if(layView!=null){
                        layView.setBackgroundResource(R.drawable.child_grid_item_bg2);
                    }
                }
            }
            // Every rebuilt cell is tagged, including padding and empty ones, so it can be reused
            // for the same position.
            convertView.setTag(new StringBuilder(String.valueOf(groupPosition)).append(position).toString());
        }
        return convertView;
    }
}
