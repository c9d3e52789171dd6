/*
 * Runs the login screen: it reads the card number and password, sends them to the patient service,
 * and stores the returned profile and token in AppPrefs. A successful login reaches
 * handleLoginResult either through the response listener via deliverLoginResult or, after request
 * 17 returns, through AppDataStore. handleLoginResult then updates the comma-separated account
 * history under "selectAccountId" and calls openNextScreen, which picks the next activity from the
 * pending value under key "0000". The history list also feeds a dropdown PopupWindow built on
 * first window focus. Selecting a row or asking to delete one arrives through handleMessage.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.OptionAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.FileUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements
		Handler.Callback {
	/**
	 * Bound in onCreate; the remaining view fields are bound there too, except usernameLayout,
	 * which is bound on first window focus.
	 */
	EditText usernameEdit = null;
	EditText passwordEdit = null;
	private Button loginButton = null;
	CheckBox autoLoginCheckBox = null;
	private TextView autoLoginText = null;
	ImageView selectAccountIcon = null;
	/**
	 * Set only in onCreate when the saved "autologin" preference is true.
	 */
	boolean autoLoginPending = false;
	private Button registButton = null;
	private TextView forgetPasswordText = null;
	private PopupWindow accountPopup = null;
	OptionAdapter accountAdapter = null;
	/**
	 * This list object is handed to OptionAdapter, so loadAccountHistory clears and refills it in
	 * place rather than replacing it.
	 */
	ArrayList<String> accountList = new ArrayList();
	private ListView accountListView = null;
	/**
	 * Guards onWindowFocusChanged so the popup, handler and adapter are built once, even though
	 * focus changes repeat.
	 */
	boolean popupInitialized = false;
	private LinearLayout usernameLayout;
	private LinearLayout selectAccountLayout = null;
	private int popupWidth;
	private Handler accountHandler;
	ProgressHelper loadingHelper = new ProgressHelper();
	protected SocketRequester httpService = new SocketRequester();
	/**
	 * Taken from the "pushHosId" extra and forwarded only by the "1000" branch of openNextScreen.
	 */
	private String pushHospitalId = "";
	private boolean forgetPasswordFlag = false;
	/**
	 * Read from the "flag" extra and forwarded only to OrderRecordActivity.
	 */
	private boolean orderRecordFlag = false;

	private CancelCallback loginCallback = new LoginCallback(this);
	private ResponseCallback loginResponseListener = new LoginResultListener(
			this);

	/** Removes an account from the saved login history. */
	static void removeAccountHistory(LoginActivity activity, String account) {
		// Rebuilds the list without the account, using an exact match per entry; e.g. "A,B,C" with
		// B removed is written back as "A,C".
		String text = AppPrefs.readString("selectAccountId", null);
		String result = "";
		if (!TextUtils.isEmpty(text)) {
			String[] texts = text.split(",");
			if ((texts != null) && (texts.length > 0)) {
				for (String text2 : texts) {
					if ((text2 != null) && (!text2.equals(account))) {
						result = result.equals("") ? text2 : result + "," + text2;
					}
				}
				AppPrefs.writeString("selectAccountId", result);
			}
		}
		// An empty result, including no stored history at all, hides the dropdown icon and clears
		// the typed username.
		if (TextUtils.isEmpty(result)) {
			activity.selectAccountIcon.setVisibility(View.GONE);
			activity.usernameEdit.setText(null);
		}
	}

	/** Passes a successful login response on to the activity. */
	static void deliverLoginResult(LoginActivity activity, JSONObject obj) {
		// Static bridge so listener classes can reach the private handleLoginResult.
		activity.handleLoginResult(obj);
	}

	final void login(String userName, String password, final String message) {
		// Without a network it only shows a toast; no progress dialog or request is started.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.showToast(getString(R.string.no_network));
			return;
		}
		JSONObject obj = new JSONObject();
		try {
			// The card number is trimmed and upper-cased before sending, and the password is
			// trimmed.
			obj.put("patientCard", userName.trim().toUpperCase());
			obj.put("password", password.trim());
			// The progress dialog is shown before send, so a response or a cancellation through
			// loginCallback is expected to close it.
			this.loadingHelper.show(this, message, this.loginCallback);
			this.httpService.send("patientService", "Login", obj.toString(),
					"MT2", this.loginResponseListener, 1);
		} catch (JSONException e) {
			// On a JSON error it only logs, and no request is sent.
			Log.v("me", "LoginActivity登录出错" + e.getMessage());
		}
	}

	private void handleLoginResult(JSONObject obj) {
		// The token is stored even when the response has no "patient" object, and no other profile
		// field is written in that case.
		String token = JsonUtils.getString(obj, "token");
		AppPrefs.writeString("token", token);
		JSONObject subObj = JsonUtils.getChildObject(obj, "patient");
		if (subObj != null) {
			String patientCard = JsonUtils.getString(subObj, "patientCard");
			JsonUtils.getString(subObj, "patientId");
			String patientName = JsonUtils.getString(subObj, "patientName");
			String patientMobile = JsonUtils.getString(subObj, "patientMobile");
			String patientAddr = JsonUtils.getString(subObj, "patientAddr");
			String patientEmail = JsonUtils.getString(subObj, "patientEmail");
			String patientMediCard = JsonUtils.getString(subObj, "patientMediCard");
			String patientMediCardType = JsonUtils.getString(subObj, "patientMediCardType");
			String xydString = JsonUtils.getString(subObj, "xyd");
			// Profile fields are saved and navigation happens only when both the card and the name
			// are non-empty.
			if ((!TextUtils.isEmpty(patientCard))
					&& (!TextUtils.isEmpty(patientName))) {
				AppPrefs.writeString("username", patientName);

				// When the saved id card equals this fixed value, a fixed phone string is stored
				// instead of the server's mobile.
				if ("10086".equals(AppPrefs.readString("idcard", null))) {
					AppPrefs.writeString("phoneNumber", "186xxxxxxxx");
				} else {
					AppPrefs.writeString("phoneNumber", patientMobile);
				}
				AppPrefs.writeString("userEmail", patientEmail);
				AppPrefs.writeString("userAddress", patientAddr);
				AppPrefs.writeString("mediCard", patientMediCard);
				AppPrefs.writeString("mediCardType", patientMediCardType);
				AppPrefs.writeString("xydString", xydString);

				// count is the number of non-empty history entries other than this card; the entry
				// matching this card is erased from the text so it can be re-appended at the end.
				int count = 0;
				String text = AppPrefs.readString("selectAccountId", null);
				if (!TextUtils.isEmpty(text)) {
					text = text.replace(",,", ",");
					String[] texts = text.split(",");
					if ((texts != null) && (texts.length > 0)) {
						for (String v : texts) {
							if (!TextUtils.isEmpty(v)) {
								if (v.equals(patientCard)) {
									text = text.replace(patientCard, "");
								} else {
									count++;
								}
							}
						}
					}

				}

				// With three or more other entries, the first non-empty one (the oldest) is erased
				// before appending. For example, "A,B,C" with login D becomes ",B,C,D". Empty
				// slots are skipped when loading.
				if (count >= 3) {
					String[] texts = text.split(",");
					for (String text2 : texts) {
						if (!TextUtils.isEmpty(text2)) {
							text = text.replace(text2, "");
							break;
						}
					}
					if (!TextUtils.isEmpty(text)) {
						text = text + "," + patientCard;
						AppPrefs.writeString("selectAccountId", text);
					}
				} else {
					// For example, "A,B" with login A becomes ",B" after the erase, then ",B,A",
					// which moves A to the most recent position.
					if (!TextUtils.isEmpty(text)) {
						text = text + "," + patientCard;
						AppPrefs.writeString("selectAccountId", text);
					}else {
						AppPrefs.writeString("selectAccountId", patientCard);
					}
				}

				openNextScreen();
			}
		}
	}

	/** Hides the soft keyboard for the focused view. */
	static void hideSoftInput(LoginActivity activity) {
		View currentFocus = activity.getCurrentFocus();
		// "input_method" is Context.INPUT_METHOD_SERVICE, and flag 2 is
		// InputMethodManager.HIDE_NOT_ALWAYS.
		if (currentFocus != null) {
			((InputMethodManager) activity.getSystemService("input_method"))
					.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
		}
	}

	/********
	 * 加载历史登录账户*
	 **************/
	private void loadAccountHistory() {
		// Empty entries from the ",," or leading-comma forms written by handleLoginResult are
		// skipped.
		accountList.clear();
		String text = AppPrefs.readString("selectAccountId", null);
		if (!TextUtils.isEmpty(text)) {
			String[] texts = text.split(",");
			if ((texts != null) && (texts.length > 0)){
				for (String text2 : texts) {
					if (!TextUtils.isEmpty(text2)) {
						accountList.add(text2);
					}
				}
			}

			if ((accountList != null) && (!accountList.isEmpty())) {
				// Entries are appended newest-last, so reversing puts the most recent account
				// first in the dropdown.
				Collections.reverse(accountList);
			}

		}
	}

	private void openNextScreen() {
		// Each recognised value starts its activity with its own request code and then clears the
		// key, so the redirect applies only once. Any other value, including null, returns result
		// 8 and finishes.
		String directActivity = AppPrefs.readString("0000", null);
		if ("0001".equals(directActivity)) {
			startActivityForResult(
					new Intent(this, ConfirmOrderActivity.class), 6);
			AppPrefs.writeString("0000", null);
		} else if ("0002".equals(directActivity)) {
			Intent recordIntent = new Intent(this, OrderRecordActivity.class);
			recordIntent.putExtra("flag", orderRecordFlag);
			startActivityForResult(recordIntent, 7);
			AppPrefs.writeString("0000", null);
		} else if ("0004".equals(directActivity)) {
			startActivityForResult(new Intent(this, FeedBackActivity.class), 35);
			AppPrefs.writeString("0000", null);
		} else if ("0006".equals(directActivity)) {
			startActivityForResult(new Intent(this, MyCollectActivity.class),
					36);
			AppPrefs.writeString("0000", null);
		} else if ("0008".equals(directActivity)) {
			startActivityForResult(new Intent(this,
					NumberSelectHospitalActivity.class), 37);
			AppPrefs.writeString("0000", null);
		} else if ("0003".equals(directActivity)) {
			startActivityForResult(new Intent(this, MyServiceActivity.class),
					38);
			AppPrefs.writeString("0000", null);
		} else if ("0009".equals(directActivity)) {
			Intent checkIntent = new Intent(this, CheckActivity.class);
			checkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(checkIntent, 39);
			AppPrefs.writeString("0000", null);
		} else if ("1000".equals(directActivity)) {
			Intent numberIntent = new Intent(this,
					NumberActivityNoLogin.class);
			numberIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			numberIntent.putExtra("pushHosId", pushHospitalId);
			startActivityForResult(numberIntent, 40);
			AppPrefs.writeString("0000", null);
		} else if ("1002".equals(directActivity)) {
			Intent bodyCheckIntent = new Intent(this,
					BodyCheckActivity.class);
			bodyCheckIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(bodyCheckIntent, 41);
			AppPrefs.writeString("0000", null);
		} else {
			setResult(8);
			finish();
		}
	}

	final void requestUsernameFocus() {
		usernameEdit.setFocusable(true);
		usernameEdit.setFocusableInTouchMode(true);
		usernameEdit.requestFocus();
		// The keyboard is shown by ShowKeyboardTask on a Timer thread 100 ms later, after focus
		// has been requested.
		new Timer().schedule(new ShowKeyboardTask(this), 100L);
	}

	public final void showAccountPopup() {
		// Both popup methods do nothing before onWindowFocusChanged has built the popup.
		if (accountPopup != null) {
			accountPopup.showAsDropDown(usernameLayout, 0, 0);
		}
	}

	public final void hideAccountPopup() {
		if (accountPopup != null) {
			accountPopup.dismiss();
		}
	}

	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		int what = msg.what;
		if (what == 1) {
			// what 1 carries the chosen row in "selIndex", which indexes accountList in its
			// reversed, newest-first order.
			int index = data.getInt("selIndex");
			usernameEdit.setText((String) accountList.get(index));
			hideAccountPopup();
		} else {
			if (what == 2) {
				// what 2 only asks for confirmation, and DeleteAccountClickListener receives the
				// same message data.
				DialogUtils.showConfirmDialog(this, "确认", "是否删除此账号记录",
						new DeleteAccountClickListener(this, data));
			}
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

	protected void onActivityResult(final int requestCode,
			final int resultCode, Intent data) {
		// Only results 6 (non-9), 18 (non-1), 19 (non-1) and 23 return early; every other path
		// reaches finish() at the end. That includes this branch, after handleLoginResult may
		// already have started the next screen.
		if (requestCode == 17 && resultCode != RESULT_CANCELED) {
			handleLoginResult(AppDataStore.readLoginInfo());
		} else if (requestCode == 18) {
			if (resultCode == 1) {
				openNextScreen();
			} else {
				// Any result other than 1 from request 18 clears the stored session and the cached
				// order history file, and keeps this screen open.
				AppPrefs.writeString("token", null);
				AppPrefs.writeString("username", null);
				AppPrefs.writeString("phoneNumber", null);
				AppPrefs.writeBoolean("autologin", false);
				AppPrefs.writeString("userEmail", null);
				AppPrefs.writeString("userAddress", null);
				AppPrefs.writeString("mediCard", null);
				AppPrefs.writeString("mediCardType", null);
				AppDataStore.clearCache();
				String tmpDir = AppDataStore.getTmpDir();
				String historyLocalPath = tmpDir + AppPrefs.readString("idcard", null) + File.separator
						+ "histryOrder.dat";
				FileUtils.deleteRecursively(historyLocalPath, true);
				AppDataStore.putJsonCache(historyLocalPath, null);
				// The username box is refilled with the saved id card only when no token remains.
				if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
					usernameEdit.setText(AppPrefs.readString("idcard", null));
				}
				return;
			}
		} else if (requestCode == 6) {
			if (resultCode == 9) {
				setResult(9);
			} else {
				finish();
				return;
			}
		} else if (requestCode == 19) {
			if (resultCode == 1) {
				setResult(1);
			} else {
				return;
			}
		} else if (requestCode == 23) {
			// Request 23 only clears the password field and stays on this screen.
			passwordEdit.setText("");
			return;
		}
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		pushHospitalId = getIntent().getStringExtra("pushHosId");
		orderRecordFlag = getIntent().getBooleanExtra("flag", false);
		MobclickAgent.onEvent(this, "loginClickEvent");
		this.usernameEdit = ((EditText) findViewById(R.id.et_username));
		this.passwordEdit = ((EditText) findViewById(R.id.et_password));
		this.loginButton = ((Button) findViewById(R.id.login));
		this.autoLoginCheckBox = ((CheckBox) findViewById(R.id.ck_autologin));
		this.registButton = ((Button) findViewById(R.id.tv_free_regist));
		this.forgetPasswordText = ((TextView) findViewById(R.id.tv_forget_password));
		this.autoLoginText = ((TextView) findViewById(R.id.tv_autologin));
		selectAccountIcon = (ImageView) findViewById(R.id.iv_select_account);
		selectAccountLayout = (LinearLayout) findViewById(R.id.ll_select_account);
		setTitle(R.string.title_login);
		this.autoLoginText
				.setOnClickListener(new RememberToggleClickListener(this));
		this.autoLoginCheckBox
				.setOnCheckedChangeListener(new RememberCheckedChangeListener(
						this));
		this.forgetPasswordText
				.setOnClickListener(new ForgotPasswordClickListener(this));
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.registButton.setOnClickListener(new RegisterClickListener(this));
		// With auto-login on, the saved password is filled in, and a login starts only if both the
		// id card and the password are saved.
		boolean isLoginListener = AppPrefs.readBoolean("autologin", false);
		if (!isLoginListener) {
			requestUsernameFocus();
		} else {
			this.autoLoginPending = true;
			String userID = AppPrefs.readString("idcard", null);
			String userPassword = AppPrefs.readString("password", null);
			this.passwordEdit.setText(userPassword);
			if ((!TextUtils.isEmpty(userID))
					&& (!TextUtils.isEmpty(userPassword))) {
				login(userID, userPassword, "自动登陆中");
			}
		}
		String i = AppPrefs.readString("idcard", null);
		// The username is filled from the saved id card whether or not auto-login ran.
		usernameEdit.setText(i);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back returns result 1 to the caller instead of the default result.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			setResult(1);
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		if ((intent != null)
				&& (intent.getBooleanExtra("forgetPassword", false))) {
			forgetPasswordFlag = true;
		}
		MobclickAgent.onResume(this);
		// The dropdown icon shows only while some history is saved; removeAccountHistory may hide
		// it again later.
		String accountList = AppPrefs.readString("selectAccountId", null);
		if (!TextUtils.isEmpty(accountList)) {
			selectAccountIcon.setVisibility(View.VISIBLE);
		} else {
			selectAccountIcon.setVisibility(View.GONE);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!popupInitialized) {
			accountHandler = new Handler(this);
			usernameLayout = ((LinearLayout) findViewById(R.id.username_lay));
			// Read on first focus, after layout, so the popup width matches the username row.
			popupWidth = usernameLayout.getWidth();
			selectAccountLayout
					.setOnClickListener(new AccountDropdownClickListener(this));
			loadAccountHistory();
			LayoutInflater inflater = getLayoutInflater();
			View v = inflater.inflate(R.layout.options, null);
			accountListView = ((ListView) v.findViewById(R.id.list));
			accountAdapter = new OptionAdapter(this, accountHandler, accountList);
			accountListView.setAdapter(accountAdapter);
			accountPopup = new PopupWindow(v, popupWidth,
					LayoutParams.WRAP_CONTENT, true);
			accountPopup.setOutsideTouchable(true);
			// A background drawable is set alongside setOutsideTouchable, which PopupWindow needs
			// on older platform versions for outside touches to dismiss it.
			accountPopup.setBackgroundDrawable(new BitmapDrawable());
			accountPopup
					.setOnDismissListener(new DropdownDismissListener(this));
			popupInitialized = true;
		}
		// The "isSwitchAccount" flag is consumed once. The dropdown opens automatically only when
		// the split history has more than one entry.
		if (AppPrefs
				.readBoolean("isSwitchAccount", false)) {
			AppPrefs.writeBoolean("isSwitchAccount",
					false);
			String temp = AppPrefs.readString("selectAccountId", null);
			if (!TextUtils.isEmpty(temp) && temp.split(",").length > 1) {
				selectAccountIcon.setImageResource(R.drawable.group_up);
				showAccountPopup();
			}
		}
	}

	public void setTitle(int resid) {
		// Binds the title bar views from this layout, hides the more button and routes the back
		// button to LoginCancelListener.
		this.titleView = ((TextView) findViewById(R.id.tv_titlebar));
		this.backButton = ((Button) findViewById(R.id.iv_backtitle));
		this.moreButton = ((Button) findViewById(R.id.btn_more));
		this.titleView.setText(resid);
		this.moreButton.setVisibility(View.GONE);
		this.backButton.setOnClickListener(new LoginCancelListener(this));
	}
}
