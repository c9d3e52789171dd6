/*
 * Expandable-list adapter for the schedule of SpecialSchemeByDepartActivity_bak. Each group is one
 * entry of the activity's weekSchemes list, titled by weekTitles at the same index. Each group has
 * exactly one child: a non-scrolling grid backed by SchemeDoctorGridAdapter over that group's
 * scheme list. Group and child views are reused only when their tag matches the requested
 * position; otherwise a fresh view is inflated.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.view.NoScrollGridView;

import java.util.ArrayList;

final class SchemeBakDepartGroupAdapter extends
	    BaseExpandableListAdapter
	  {
	    private LayoutInflater inflater;
	    
	    private Context context;
	    final SpecialSchemeByDepartActivity_bak activity;

	    public SchemeBakDepartGroupAdapter(SpecialSchemeByDepartActivity_bak activity,Context context)
	    {
	    	this.activity= activity;
	      this.inflater = LayoutInflater.from(context);
	      this.context = context;
	    }

	    public Object getChild(int groupPosition, int childPosition)
	    {
	      // Child data is not served through this method, because getChildView reads weekSchemes
	      // directly.
	      return null;
	    }

	    public long getChildId(int groupPosition, int childPosition)
	    {
	      return 0L;
	    }

	    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	    {
	      boolean bool;
	      if (convertView != null)
	      {
	        String str = (String)convertView.getTag();
	        // The tag is the group and child positions joined as text. For example, group 3 and
	        // child 0 give "30".
	        if (new StringBuilder(String.valueOf(groupPosition)).append(childPosition).toString().equals(str))
	          bool = false;
	        else
	          bool = true;
	      }
	      else
	    	bool = true;

	      if (bool)
	      {
	        convertView = this.inflater.inflate(R.layout.child_grid, null);
	        convertView.findViewById(R.id.show_line).setVisibility(View.GONE);
	        NoScrollGridView gridView = (NoScrollGridView)convertView.findViewById(R.id.listview_item_gridview);
	        // groupPosition is passed on because the grid adapter uses weekTitles at this index as
	        // the key into each item map.
	        ArrayList schemeList = (ArrayList)this.activity.weekSchemes.get(groupPosition);
	        SchemeDoctorGridAdapter adapter = new SchemeDoctorGridAdapter(this.activity,context,schemeList,groupPosition);
	        gridView.setAdapter(adapter);
	        convertView.setTag(new StringBuilder(String.valueOf(groupPosition)).append(childPosition).toString());
	      }
	      return convertView;
	    }

	    /**
	     * Each group has one child, which holds the whole grid for that day.
	     */
	    public int getChildrenCount(int groupPosition)
	    {
	      return 1;
	    }

	    public Object getGroup(int groupPosition)
	    {
	      Object group = null;
	      // weekSchemes.get has no bounds check here, so groupPosition must be below
	      // getGroupCount().
	      if (this.activity.weekSchemes.get(groupPosition) != null)
	        group = this.activity.weekSchemes.get(groupPosition);
	      return group;
	    }

	    public int getGroupCount()
	    {
	      return this.activity.weekSchemes.size();
	    }

	    public long getGroupId(int groupPosition)
	    {
	      return groupPosition;
	    }

	    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	    {
	      boolean bool;
	      // Group views carry their group position as an Integer tag, and a recycled view with
	      // another position is replaced.
	      if ((convertView != null) && (((Integer)convertView.getTag()).intValue() == groupPosition))
	    	bool = false;
	      else
	    	bool = true;
	      
	      if (bool)
	      {
	        Object group = getGroup(groupPosition);
	        
	        ArrayList schemeList = group != null ? (ArrayList)group : null;
	        // When the group entry is null, nothing is inflated and the passed convertView is
	        // returned as it is.
	        if (schemeList != null)
	        {
	          convertView = this.inflater.inflate(R.layout.group_item2, null);
	          TextView nameText = (TextView)convertView.findViewById(R.id.rl_list_bg).findViewById(R.id.text_name);
	          nameText.setText((String)this.activity.weekTitles.get(groupPosition));
	          convertView.setTag(Integer.valueOf(groupPosition));
	        }
	        
	      }

	      return convertView;
	    }

	    public boolean hasStableIds()
	    {
	      return false;
	    }

	    /**
	     * Children are not selectable because clicks are handled by listeners on the individual
	     * grid cells.
	     */
	    public boolean isChildSelectable(int groupPosition, int childPosition)
	    {
	      return false;
	    }
	  }
