/*
 * Lists hospitals for the index screen from the hospital config JSON read by
 * AppDataStore.readHospitalConfigs. getCount picks the array key, "indexHos" when no token is
 * stored and "patientHos" when one is, and saves it in listKey. getView then reuses listKey, so
 * getCount must run before rows are drawn for that choice to take effect. Each row shows the
 * hospital name and loads an image named by hosCode, with a default drawable as the placeholder.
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
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IndexHospitalAdapter extends BaseListAdapter
{
  private String imageUrlFormat = "http://www.hospital-portal.example/static/hospic/%s.jpg";
  /**
   * Holds the key last chosen by getCount; it starts as "indexHos" until getCount runs.
   */
  private String listKey = "indexHos";

  public IndexHospitalAdapter(Context context)
  {
    super(context);
  }

  public final int getCount() {
    JSONObject configObject = AppDataStore.readHospitalConfigs();
    // An absent or empty token selects the public list; once a token is stored, the next getCount
    // switches rows to patientHos.
    if (TextUtils.isEmpty(AppPrefs.readString("token", null)))
      this.listKey = "indexHos";
    else {
      this.listKey = "patientHos";
    }

    JSONArray array = JsonUtils.getChildArray(configObject, this.listKey);
    if (null != array) {
      return array.length();
    }
    return 0;
  }

  public final Object getItem(int position)
  {
    return null;
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    boolean isfirst = convertView == null;

    // Only a null convertView is inflated; a recycled row is refilled with this position's data.
    if (isfirst) {
      convertView = this.inflater.inflate(R.layout.index_adapter_item, null);
    }

    JSONObject configObject = AppDataStore.readHospitalConfigs();
    JSONArray array = JsonUtils.getChildArray(configObject, this.listKey);

    if ((null != array) && (array.length() > 0)) {
      JSONObject object = JsonUtils.getObjectAt(array, position);
      if (null != object)
      {
        ((TextView)convertView.findViewById(R.id.text_name)).setText(JsonUtils.getString(object, "hosName"));
        ((ImageView)convertView.findViewById(R.id.grid_image)).setImageResource(R.drawable.hospital_default);
        String imageUrl = String.format(this.imageUrlFormat, new Object[] { JsonUtils.getString(object, "hosCode") });
        ImageLoader.loadImage((ImageView)convertView.findViewById(R.id.grid_image), imageUrl, AppDataStore.getDownloadDir(), R.drawable.hospital_default);
        String str = convertView.getContext().getResources().getString(R.string.showHosId);
        // When hosCode equals the showHosId string resource, the row's image is then set to
        // index_default.
        if (str.equals(JsonUtils.getString(object, "hosCode")))
          ((ImageView)convertView.findViewById(R.id.grid_image)).setImageResource(R.drawable.index_default);
      }
    }

    return convertView;
  }
}
