/*
 * Serializable zone with a code, name, item list and integer outline. parseCoordinates fills the
 * outline from delimited text, and buildPath then wraps it in a ZoneShape for hit testing.
 */
package com.dalsalio.zsyybz.data;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ZoneData implements Serializable {

	private String zoneCode;
	private String zoneName;
	private List items = new ArrayList();
	private int[] coordinates;

	public final String getZoneName() {
		return zoneName;
	}

	public final void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public final void parseCoordinates(String rawData, String separator)//解析坐标
	{
	 if (!(TextUtils.isEmpty(rawData))) {
	   if (!(TextUtils.isEmpty(separator))) {
	     // split treats the separator as a regular expression, so "10,20,110,70" with "," yields
	     // four values; "." or "|" would need escaping.
	     String[] colofArrays = rawData.split(separator);
	     if ((colofArrays != null) && (colofArrays.length != 0)) {
	       int colofArrayLenth = colofArrays.length;
		       this.coordinates = new int[colofArrayLenth];
		       for (int i = 0; i < colofArrayLenth; ++i)
	         try {
	           // An empty or non-numeric piece, such as the middle of "10,,20", is stored as 0 and
	           // logged instead of stopping the parse.
	           this.coordinates[i] = Integer.parseInt(colofArrays[i]);
	         } catch (Exception ex) {
	        	 this.coordinates[i] = 0;
	        	 Log.e("SmartPit", ex.getMessage());
	         }
	     }
	   }
	}
	}

	public final String getZoneCode()
	{
		return zoneCode;
	}

	public final void setZoneCode(String zoneCode)
	{
		this.zoneCode = zoneCode;
	}

	public final List getItems() {
	   // Returns the live list, so a caller's changes alter this object.
	   return this.items;
	  }

	  public final ZoneShape buildPath() {
	   // Null until parseCoordinates stores an outline; each call builds a new ZoneShape.
	   return ((this.coordinates != null) ? new ZoneShape(this, this.coordinates) : null);
	  }
	}
