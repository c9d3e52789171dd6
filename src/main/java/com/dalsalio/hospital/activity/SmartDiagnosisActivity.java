/*
 * Runs the symptom triage screen. A ViewPager holds two pages: a body picture, drawn by a
 * HotClickView loaded from an asset image and xml pair with a flip icon over it, and a symptom
 * list. On create it loads the body assets that match the stored sex, and it opens the age and sex
 * dialog when no age is stored. Parts and symptom queries share responseCallback and
 * loadingCancelListener and are told apart by partsRequestCode and symptomRequestCode. Most
 * behaviour sits in listener classes built with this activity, which read and write its package
 * fields.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.SmartTitleAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.util.StreamUtils;
import com.dalsalio.zsyybz.view.HotClickView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 智能分诊
 */
public class SmartDiagnosisActivity extends BaseActivity {

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();

	ViewPager pager = null;
	ArrayList<View> pageViews = null;
	private FrameLayout pictureLayout = null; // 显示png图片的布局
	private LinearLayout listLayout = null; // 显示列表的布局
	HotClickView bodyHotView; // 自定义的人体部位图片视图
	TextView picTab = null; // 切换到显示图片的标签页
	TextView listTab = null; // 切换到显示列表的标签页
	boolean pictureMode = true;
	int partsRequestCode = 1;
	int symptomRequestCode = 2;
	ArrayList symptoms = new ArrayList();
	SmartTitleAdapter symptomAdapter = null;
	private ListView recommendList = null; // 显示部位对应症状的列表
	String symptomFileName = "symptomList.dat";
	String partsName = null;
	View imageOne = null; // 控制滑动时的指示灯
	View imageTwo = null;
	/**
	 * These are field initializers, so both exist before onCreate and before any query is sent.
	 */
	CancelCallback loadingCancelListener = new SmartDiagnosisCancelListener(this);
	ResponseCallback responseCallback = new SmartDiagnosisResponseListener(this);

	/**
	 * 查询部位对应的症状列表
	 */
	static void querySymptoms(SmartDiagnosisActivity activity, String partsId,
			String age, String sex) {
		JSONObject object = new JSONObject();
		try {
			activity.loadingDialog.show(activity, "正在查询中...",
					activity.loadingCancelListener);
			object.put("partsId", partsId);
			object.put("age", age);
			object.put("sex", sex);
			activity.requestService.send("symptomService", "QuerySymptomList",
					object.toString(), "MT2", activity.responseCallback,
					activity.symptomRequestCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取本地的asset图片
	 * 
	 * @param imagePath
	 *            图片文件名
	 * @param xmlPath
	 *            配置xml文件名
	 */
	final void loadBodyAssets(String imagePath, String xmlPath) {
		AssetManager am = getResources().getAssets();
		InputStream xml = null;
		InputStream image = null;
		try {
			image = am.open(imagePath);
			xml = am.open(xmlPath);
			bodyHotView.load(xml, image);
			bodyHotView.setHandler(handler6);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			StreamUtils.close(image);
			StreamUtils.close(xml);
		}

	}

	/**
	 * 显示输入年龄和性别的对话框
	 */
	final void showAgeSexDialog() {
		final Dialog dlg = new Dialog(this, R.style.pauseDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		ScrollView ageSexLayout = (ScrollView) inflater.inflate(
				R.layout.diagnosis_select_sex, null);
		dlg.setContentView(ageSexLayout);
		final EditText ageEditText = (EditText) ageSexLayout
				.findViewById(R.id.et_age);
		final RadioButton manButton = (RadioButton) ageSexLayout
				.findViewById(R.id.rb_man);
		final RadioButton womanButton = (RadioButton) ageSexLayout
				.findViewById(R.id.rb_woman);
		final RadioGroup rg = (RadioGroup) ageSexLayout
				.findViewById(R.id.rg_select);
		final TextView trueText = (TextView) ageSexLayout
				.findViewById(R.id.tv_true);
		final TextView falseText = (TextView) ageSexLayout
				.findViewById(R.id.tv_false);
		// The dialog is filled from preferences: a stored sex of "2" checks the woman button, any
		// other value leaves the layout's default, and the age field shows the stored age or empty
		// text.
		final String sex = AppPrefs.readString("smartDiagnosisSex", null);
		if ("2".equals(sex)) {
			womanButton.setChecked(true);
		}
		String age = AppPrefs.readString("smartDiagnosisAge", "");
		ageEditText.setText(age);

		// The confirm listener gets the age field, both buttons, the group and the dialog so it
		// can read the input and close the dialog.
		trueText
				.setOnClickListener(new SmartDiagnosisAgeConfirmListener(this, ageEditText, manButton,
						rg, womanButton, dlg));
		falseText.setOnClickListener(new DialogDismissClickListener3(this, dlg));
		final Window window = dlg.getWindow();
		window.setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog takes 95% of the display width; a 720-pixel display gives 684.
		lp.width = (int) (display.getWidth() * 0.95);
		window.setAttributes(lp);
		dlg.show();
		ageEditText.setFocusable(true);
		ageEditText.setFocusableInTouchMode(true);
		ageEditText.requestFocus();
		// The task on the age field runs 500 ms later on a new Timer, after the dialog is shown
		// and the field has requested focus.
		new Timer().schedule(new ShowKeyboardTask4(this, ageEditText),
						500);
	}

	/**
	 * 查询人体部位列表
	 */
	static void queryParts(SmartDiagnosisActivity activity) {
		JSONObject object = new JSONObject();
		try {
			activity.loadingDialog.show(activity, "正在查询中...",
					activity.loadingCancelListener);
			object.put("sex", 1);
			activity.requestService.send("partsService", "QueryPartsList",
					object.toString(), "MT2", activity.responseCallback,
					activity.partsRequestCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载图片完成后的消息Handler
	 */
	protected Handler handler6 = new SmartDiagnosisHandler(this);

	@Override
	public final void initTitleBar(String titleStr) {
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		moreButton = (Button) findViewById(R.id.btn_more);
		titleView.setText(titleStr);
		moreButton.setBackgroundResource(R.drawable.btn_iv_login_img);
		moreButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new SmartDiagnosisFinishClickListener(this));
		moreButton.setOnClickListener(new SmartDiagnosisResetClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smart_diagnosis);
		// Must run after setContentView, because initTitleBar looks up views in this layout.
		initTitleBar("智能分诊");
		symptomAdapter = new SmartTitleAdapter(this, symptoms);
		// 滑动动画，打出和收回，同时控制指示灯
		final Animation fontIn = AnimationUtils.loadAnimation(this,
				R.anim.font_in);
		final Animation backOut = AnimationUtils.loadAnimation(this,
				R.anim.back_out);
		bodyHotView = new HotClickView(this);
		pageViews = new ArrayList<View>();
		pager = (ViewPager) findViewById(R.id.vp_viewpager);
		picTab = (TextView) findViewById(R.id.tv_body_pic);
		listTab = (TextView) findViewById(R.id.tv_body_list);
		imageOne = findViewById(R.id.iv_image_one);
		imageTwo = findViewById(R.id.iv_image_two);
		// 实例化两个界面的view视图联系
		final LayoutInflater layoutInflater = getLayoutInflater();
		pictureLayout = (FrameLayout) layoutInflater.inflate(
				R.layout.body_picture, null);
		listLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.body_list, null);
		RelativeLayout turnLayout = (RelativeLayout) layoutInflater.inflate(
				R.layout.turn_layout, null);
		final ImageView turnView = (ImageView) turnLayout
				.findViewById(R.id.tv_turn);
		recommendList = (ListView) listLayout
				.findViewById(R.id.lv_recommend_list);
		recommendList.setAdapter(symptomAdapter);
		// 将两个界面的布局放入到集合中共享ViewPager，通过左右滑动实现切换
		pageViews.add(pictureLayout);
		pageViews.add(listLayout);
		pictureLayout.addView(bodyHotView);
		pictureLayout.addView(turnLayout);
		bodyHotView.setViewPager(pager);    //响应点击事件
		pager.setOnPageChangeListener(new SmartDiagnosisPageChangeListener(this));
		pager.setAdapter(new SmartDiagnosisPagerAdapter(this));
		picTab.setOnClickListener(new SmartDiagnosisFirstTabClickListener(this));
		listTab.setOnClickListener(new SmartDiagnosisSecondTabClickListener(this));
		// 推荐列表部位项目的点击事件。
		recommendList.setOnItemClickListener(new SmartDiagnosisPartItemClickListener(this));
		// backOut gets its own listener here, while fontIn goes to the flip icon's click listener.
		backOut.setAnimationListener(new SmartDiagnosisAnimationListener(this, backOut));
		// 旋转（反转）图标的点击事件
		turnView.setOnClickListener(new SmartDiagnosisFlipClickListener(this, fontIn));

		// 加载人体部件asset文件
		String sex = AppPrefs.readString("smartDiagnosisSex", null);
		String age = AppPrefs
				.readString("smartDiagnosisAge", null);
		// Only a stored sex of "2" loads the female assets; any other value, including null, loads
		// the male ones.
		if ("2".equals(sex)) {
			loadBodyAssets("women_fore.png", "women_fore.xml");
		} else {
			loadBodyAssets("male_fore.png", "male_fore.xml");
		}
		// 如果年龄为空。则显示设置年龄性别对话框
		if (TextUtils.isEmpty(age)) {
			showAgeSexDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
