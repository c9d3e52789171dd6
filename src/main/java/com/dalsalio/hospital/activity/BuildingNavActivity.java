/*
 * Shows the hospital floor plan as a single page in a ViewPager, drawn by a HotClickView placed
 * inside the inflated body_picture frame. The plan image and its hot-spot definitions are read
 * from the assets "hospital.png" and "buildingnav.xml". Events from the view go to navHandler, a
 * BuildingDialogHandler created with this activity.
 */
package com.dalsalio.hospital.activity;

import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.StreamUtils;
import com.dalsalio.zsyybz.view.HotClickView;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 功能：展示楼栋导航
 * 
 */
public class BuildingNavActivity extends BaseActivity
{

	// 导航页面对象
	private ViewPager viewPager = null;

	// 页面视图列表
	ArrayList<View> pageViews = null;

	private FrameLayout pictureLayout = null;
	private HotClickView hotClickView;
	AlertDialog dialog = null;
	
	protected Handler navHandler = new BuildingDialogHandler(this);

	/**
	 * Pages come straight from pageViews, and instantiateItem returns the page view itself, so
	 * isViewFromObject can compare by identity.
	 */
	public class BuildingPagerAdapter extends android.support.v4.view.PagerAdapter
	{
		public Object instantiateItem(ViewGroup container, int position)
		{
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView(pageViews.get(position));
		}

		public int getCount()
		{
			return pageViews.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.buildingnav);
		initTitleBar("楼栋导航");
		pictureLayout = (FrameLayout) this.getLayoutInflater().inflate(R.layout.body_picture, null);
		this.pageViews = new ArrayList<View>();
		this.hotClickView = new HotClickView(this);
		this.pictureLayout.addView(this.hotClickView);
		pageViews.add(pictureLayout);
		viewPager = (ViewPager) findViewById(R.id.nav_viewpager);
		viewPager.setAdapter(new BuildingPagerAdapter());
		// The hot-click view gets the pager after the pager has its adapter.
		hotClickView.setViewPager(this.viewPager);

		//显示医院平面图
		InputStream map = null;
		InputStream xml = null;
		AssetManager assets = this.getResources().getAssets();
		try {
			//加载背景
			 map = assets.open("hospital.png");
			//加载属性
			xml = assets.open("buildingnav.xml");
			// If either asset fails to open or load, the exception is printed and setHandler is
			// skipped, so the view gets no handler; the finally block closes both streams in every
			// case.
			hotClickView.loadMap(xml, map);
			 hotClickView.setHandler(this.navHandler);
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			StreamUtils.closeQuietly(map);
			StreamUtils.closeQuietly(xml);
		}
	}

}
