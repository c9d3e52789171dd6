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

/**
 * Same layout as SchemeDepartGroupAdapter, but built for the _bak activity. Titles come from
 * weekTitles and the grid uses SchemeDoctorGridAdapter.
 */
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

	    public Object getChild(int paramInt1, int paramInt2)
	    {
	      return null;
	    }

	    public long getChildId(int paramInt1, int paramInt2)
	    {
	      return 0L;
	    }

	    public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
	    {
	      boolean bool;
	      // The child view is reused only when its tag equals the group index followed by the
	      // child index. Otherwise the grid is rebuilt.
	      if (paramView != null)
	      {
	        String str = (String)paramView.getTag();
	        if (new StringBuilder(String.valueOf(paramInt1)).append(paramInt2).toString().equals(str))
	          bool = false;
	        else
	          bool = true;
	      }
	      else
	    	bool = true;

	      if (bool)
	      {
	        paramView = this.inflater.inflate(R.layout.child_grid, null);
	        // The show_line divider is set to GONE (8) in every child row.
	        paramView.findViewById(R.id.show_line).setVisibility(View.GONE);
	        NoScrollGridView localGridView = (NoScrollGridView)paramView.findViewById(R.id.listview_item_gridview);
	        ArrayList localArrayList = (ArrayList)this.activity.weekSchemes.get(paramInt1);
	        SchemeDoctorGridAdapter adapter = new SchemeDoctorGridAdapter(this.activity,context,localArrayList,paramInt1);
	        localGridView.setAdapter(adapter);
	        paramView.setTag(new StringBuilder(String.valueOf(paramInt1)).append(paramInt2).toString());
	      }
	      return paramView;
	    }

	    public int getChildrenCount(int paramInt)
	    {
	      // One child per group, because the grid holds all of the group's doctors.
	      return 1;
	    }

	    public Object getGroup(int paramInt)
	    {
	      Object localObject = null;
	      // No size check is made here. Only a null entry returns null.
	      if (this.activity.weekSchemes.get(paramInt) != null)
	        localObject = this.activity.weekSchemes.get(paramInt);
	      return localObject;
	    }

	    public int getGroupCount()
	    {
	      return this.activity.weekSchemes.size();
	    }

	    public long getGroupId(int paramInt)
	    {
	      return paramInt;
	    }

	    public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
	    {
	      boolean bool;
	      // The group view tag is an Integer index, and a view is reused only when it matches this
	      // group.
	      if ((paramView != null) && (((Integer)paramView.getTag()).intValue() == paramInt))
	    	bool = false;
	      else
	    	bool = true;
	      
	      if (bool)
	      {
	        Object localObject = getGroup(paramInt);
	        
	        ArrayList localArrayList = localObject != null ? (ArrayList)localObject : null;
	        // A null entry inflates nothing, and the passed view is returned unchanged.
	        if (localArrayList != null)
	        {
	          paramView = this.inflater.inflate(R.layout.group_item2, null);
	          TextView localTextView = (TextView)paramView.findViewById(R.id.rl_list_bg).findViewById(R.id.text_name);
	          // weekTitles must have an entry for every index of weekSchemes, since the same index
	          // reads both.
	          localTextView.setText((String)this.activity.weekTitles.get(paramInt));
	          paramView.setTag(Integer.valueOf(paramInt));
	        }
	        
	      }

	      return paramView;
	    }

	    public boolean hasStableIds()
	    {
	      return false;
	    }

	    public boolean isChildSelectable(int paramInt1, int paramInt2)
	    {
	      return false;
	    }
	  }
