/*
 * Fills health_item rows from OrderInfo elements: the order number goes in the name field, the pay
 * status in the detail field, and the remark is appended to the img_website string to load an
 * image into health_img. A view is inflated only when none is passed in. Kept views are filled
 * again on every call.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.OrderInfo;
import com.dalsalio.zsyybz.util.ImageLoader;

/**
 * Shows the OrderInfo elements of the inherited items list. getItem returns the element itself.
 */
public final class HealthAdapter extends BaseListAdapter {

    private String title;
    
    public void setTitle(String title) {
        this.title = title;
    }
    public HealthAdapter(Context context) {
        super(context);
    }
    
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * 生成列表项
     * 
     * @param position
     *            列表位置索引
     * @param view
     *            当前(原)视图
     * @param parent
     *            视图容器
     */
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is used as it is, so any field that is not set again below keeps its
        // earlier content.
        boolean bUpdate = (view == null);
        
        if (bUpdate) {
           view = inflater.inflate(R.layout.health_item,parent, false);
        }
        // A null element leaves the view's earlier text and image in place.
        OrderInfo note = (OrderInfo) items.get(position);
        
        if (note != null) {
            String orderNo = note.getOrderNo();
            String payStatus = note.getPayStatus();
            String remark = note.getRemark();
            TextView health_name = (TextView) view.findViewById(R.id.health_name);
            health_name.setText(orderNo);
            TextView health_detail = (TextView) view.findViewById(R.id.health_detail);
            health_detail.setText(payStatus);
        // An empty remark skips the image load, so a reused row keeps the image it last showed.
        if (!TextUtils.isEmpty(remark)) {
            String website = context.getResources().getString(R.string.img_website);
            // The remark is appended with no separator. For example, a remark of "a.png" is added
            // directly after the website string.
            String imageUrl = String.valueOf(website)+remark;
            ImageView iv1 = (ImageView) view.findViewById(R.id.health_img);
            
            // The image goes through the download directory, with health_default shown as the
            // placeholder.
            ImageLoader.loadImage(iv1, imageUrl,
                    AppDataStore.getDownloadDir(),
                    R.drawable.health_default);
        } 
        }
        return view;
    }

}
