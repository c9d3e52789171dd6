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
 * Expandable list over activity.weekSchemes. Each entry is one group, and each group has a single
 * child row holding a grid of that group's doctors.
 */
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
	      // A recycled child view is reused only when its tag equals the group index followed by
	      // the child index, e.g. "30" for group 3, child 0. Otherwise a fresh grid is inflated.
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
	        // The grid adapter gets this group's row list plus the group index.
	        SpecialSchemeDoctorGridAdapter adapter = new SpecialSchemeDoctorGridAdapter(this.activity,context,localArrayList,paramInt1);
	        localGridView.setAdapter(adapter);
	        paramView.setTag(new StringBuilder(String.valueOf(paramInt1)).append(paramInt2).toString());
	      }
	      return paramView;
	    }

	    public int getChildrenCount(int paramInt)
	    {
	      // Always one child per group, because the whole grid sits in that one row.
	      return 1;
	    }

	    public Object getGroup(int paramInt)
	    {
	      Object localObject = null;
	      // The size check makes an out-of-range index return null instead of reaching get().
	      if ((this.activity.weekSchemes.size() > paramInt) && (this.activity.weekSchemes.get(paramInt) != null))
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
	      // Group views carry an Integer tag holding their group index. A view is reused only when
	      // that tag matches this group.
	      if ((paramView != null) && (((Integer)paramView.getTag()).intValue() == paramInt))
	    	bool = false;
	      else
	    	bool = true;
	      
	      if (bool)
	      {
	        Object localObject = getGroup(paramInt);
	        
	        ArrayList localArrayList = localObject != null ? (ArrayList)localObject : null;
	        // For a null group entry nothing is inflated, and the passed view is returned as it
	        // is.
	        if (localArrayList != null)
	        {
	          paramView = this.inflater.inflate(R.layout.group_item2, null);
	          TextView localTextView = (TextView)paramView.findViewById(R.id.rl_list_bg).findViewById(R.id.text_name);
	          // The title is read from weekTitles at the same index, so weekTitles must cover
	          // every index of weekSchemes.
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
