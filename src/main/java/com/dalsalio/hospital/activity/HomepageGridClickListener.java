/*
 * Click handler for the homepage function grid. Each item's view tag holds its layout id, which
 * picks the action. Most items post a runnable to the grid's handler3 with a 200 ms delay. The
 * physical-exam report, vaccination and coming-soon items act at once. Several branches first
 * store a hospitalId when specialHosId matches the showHosId resource, and the health-advisor item
 * needs a network first.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;

/**
 * 点击事件监听器：功能列表项
 * 
 */
final class HomepageGridClickListener implements View.OnClickListener {
    final HomepageActivityGrid grid;
    
    HomepageGridClickListener(HomepageActivityGrid grid) {
        this.grid = grid;
    }
    
    @Override
    public final void onClick(View view) {
        // The tag must be an Integer: a missing tag makes the unboxing throw, and a tag of any
        // other type makes the cast throw.
        int id = (Integer)view.getTag();
        
        // Tags that match no branch are ignored.
        if (id == R.id.lay_yygh) {
        	
        	//预约挂号
            grid.handler3.postDelayed(new HomepageAppointmentRunnable(this), 200);
            
        } else if (id == R.id.lay_pdjh) { // 排队叫号
        
            grid.handler3.postDelayed(new HomepageNumberRunnable(this), 200);
        } else if (id == R.id.lay_jybg) { // 检验报告事件

            // The event is logged at click time, before the 200 ms delay.
            MobclickAgent.onEvent(grid, "checkClickEvent");
            grid.handler3.postDelayed(new HomepageCheckRunnable(this), 200);
        } else if (id == R.id.lay_yyxx){ // 医院详情
        	
        	grid.handler3.postDelayed(new HomepageHospitalDetailRunnable(this), 200);
        } else if (id == R.id.lay_zjjs) { // 专家介绍

        	grid.handler3.postDelayed(new HomepageDepartmentRunnable(this), 200);
        } else if(id==R.id.lay_zjpb){

			grid.handler3.postDelayed(new SpecialArrangementLauncher(this), 200);

		} else if (id == R.id.lay_tjbg) { // 体检报告事件

			// Hospital id "7" is stored before the login check, so both target screens see it.
			if(grid.getString(R.string.showHosId).equals(grid.specialHosId)){
				
				AppPrefs.writeString("hospitalId", "7");
			}
			
			// 判断是否登陆
			String token = AppPrefs.readString("token", null);
            if (!TextUtils.isEmpty(token)) {
            	
            	Intent intent = new Intent(grid, BodyCheckActivity.class);
        		intent.putExtra("specialHosId",grid.specialHosId);
        		grid.startActivity(intent);
            } else {
            	
            	Intent intent = new Intent(grid, BodyCheckInputActivity.class);
        		intent.putExtra("specialHosId",grid.specialHosId);
        		grid.startActivity(intent);
            }
        } else if (id == R.id.lay_znfz) { // 智能分诊

            grid.handler3.postDelayed(new SmartDiagnosisLauncher(this), 200);
        } else if (id == R.id.lay_jztx) {
        	
			if (grid.getString(R.string.showHosId).equals(grid.specialHosId))
			{
				AppPrefs.writeString("hospitalId", "59");
			}

			Intent intent = new Intent(grid, YiMiaoJieZhongActivity.class);
			grid.startActivity(intent);
        } else if (id == R.id.lay_jkgw) {
        	
            // Without a network only a toast is shown and the query is never posted.
            if (!NetworkUtils.isNetworkAvailable(grid)) {
                grid.showToast(grid.getString(R.string.no_network));
            } else {
                grid.handler3.postDelayed(new BulletinQueryRunnable(this), 200);
            }
        } else if (id == R.id.lay_yybj) {

            grid.handler3.postDelayed(new BrowserLauncher(this), 200);
            
        } else if (id == R.id.lay_yyjc) {

            // This item only shows a coming-soon dialog.
            DialogUtils.showDialog(grid, grid.getString(R.string.hint), "该功能即将上线，敬请期待...");
            
        }
    }
}
