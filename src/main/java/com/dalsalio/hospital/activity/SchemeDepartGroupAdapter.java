/*
 * Expandable-list adapter for the schedule of SpecialSchemeByDepartActivity. Each group is one
 * entry of that activity's weekSchemes list, and its header shows the matching weekTitles entry.
 * Each group has a single child: a non-scrolling grid driven by SpecialSchemeDoctorGridAdapter
 * with that group's scheme list and position. Views are reused only when their tag equals the
 * position requested, and are inflated anew otherwise.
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

final class SchemeDepartGroupAdapter extends
	    BaseExpandableListAdapter
	  {
	    private LayoutInflater inflater;
	    
	    private Context context;
	    final SpecialSchemeByDepartActivity activity;

	    public SchemeDepartGroupAdapter(SpecialSchemeByDepartActivity activity,Context context)
	    {
	    	this.activity= activity;
	      this.inflater = LayoutInflater.from(context);
	      this.context = context;
	    }

	    public Object getChild(int groupPosition, int childPosition)
	    {
	    	
	      // Child data is never looked up here, because the child view takes its list from
	      // weekSchemes directly.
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
	        // The child tag joins the group and child positions as text. For example, group 1 and
	        // child 0 give "10".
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
	        // Unlike getGroup, this lookup has no bounds check, so the group must already exist in
	        // weekSchemes.
	        ArrayList schemeList = (ArrayList)this.activity.weekSchemes.get(groupPosition);
	        SpecialSchemeDoctorGridAdapter adapter = new SpecialSchemeDoctorGridAdapter(this.activity,context,schemeList,groupPosition);
	        gridView.setAdapter(adapter);
	        convertView.setTag(new StringBuilder(String.valueOf(groupPosition)).append(childPosition).toString());
	      }
	      return convertView;
	    }

	    public int getChildrenCount(int groupPosition)
	    {
	      // There is exactly one child per group, holding all of that day's doctors in one grid.
	      return 1;
	    }

	    public Object getGroup(int groupPosition)
	    {
	      Object group = null;
	      // Both out-of-range positions and null entries return null instead of throwing.
	      if ((this.activity.weekSchemes.size() > groupPosition) && (this.activity.weekSchemes.get(groupPosition) != null))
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
	      // Group views are tagged with their Integer position, and any view tagged for another
	      // group is rebuilt.
	      if ((convertView != null) && (((Integer)convertView.getTag()).intValue() == groupPosition))
	    	bool = false;
	      else
	    	bool = true;
	      
	      if (bool)
	      {
	        Object group = getGroup(groupPosition);
	        
	        ArrayList schemeList = group != null ? (ArrayList)group : null;
	        // For a null group nothing is inflated, and the incoming convertView, possibly null,
	        // is returned.
	        if (schemeList != null)
	        {
	          convertView = this.inflater.inflate(R.layout.group_item2, null);
	          TextView nameText = (TextView)convertView.findViewById(R.id.rl_list_bg).findViewById(R.id.text_name);
	          // The title is read from weekTitles at the same index, so weekTitles must cover
	          // every index of weekSchemes.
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

	    public boolean isChildSelectable(int groupPosition, int childPosition)
	    {
	      // Children are not selectable, so taps are left to the views inside the grid.
	      return false;
	    }
	  }
