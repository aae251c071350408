/*
 * Runs a login screen: it reads the username and password fields, checks the network and the
 * phone-number format, and may send a pre-check request and a device verification request before
 * handing the credentials to a LoginPresenter. The presenter reports back through onItemAction on
 * failure and onItemData on success. Both callbacks do nothing until one of the start methods sets
 * loginStarted. The presenter's distributeHandled flag works as a busy flag: it is set before each
 * request, cleared in every callback, and blocks repeat submissions. Lifecycle methods detach the
 * presenter on stop, reattach it on restart, and release it on finish and destroy.
 */
package run.believe.sentence;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import api.ApiClient;
import app.search.BaseActivity;
import binder.ClearButtonBinder;
import bridge.NativeBridge;
import app.callback4.LoginResultListener;
import callback.RequestCallback;
import click.ClickGuard;
import contract.ResultCallback;
import app.ui.touch.DebugLog;
import app.device2.DeviceHelper;
import app.fallback.DeviceIdHelper;
import dialog.DialogUtil;
import app.channel.IdentifierHolder;
import app.log2.LogUtil;
import app.login.LoginPresenter;
import app.home.menu.MenuDispatcher;
import network.NetworkUtil;
import app.order.OrderManager;
import registry.ActivityRegistry;
import session.SessionManager;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;
import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.google.gson.Gson;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.testing.speaker.CalculateRegime;
import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import java.util.ArrayList;

import move.incorporate.approximately.ie.WoundPastActivity;

import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import poor.cable.power.announce.ExistSon;

import scandal.negotiation.marketing.label.BagBrush;

/**
 * Activity that is also the presenter's ResultCallback, so the presenter's results come back into
 * the onItem methods below.
 */
public class PrayChristianActivity extends BaseActivity
		implements ResultCallback {
	public ExistSon usernameEdit;
	public ExistSon passwordEdit;
	public View progressView;
	public TextView signInButton;
	public QuarterTip passwordEyeButton;
	public CalculateRegime loginErrorView;
	public TextView forgotPasswordView;
	public QuarterTip dropDownButton;
	public View usernameLayout, passwordLayout;
	public String logTag = StringHelper.combine("", "");
	public String loginName = "";
	public String password = "";
	public BagBrush deviceSafeView;
	public LoginPresenter loginPresenter;
	public CheckBox rememberPasswordBox;
	/**
	 * Stays null until loadSavedAccounts fills it from the stored login history.
	 */
	public ArrayList<String> savedAccounts = null;
	/**
	 * Taken from FamilyStop.curSeq in doLogin through a post-increment, so each phone login gets
	 * the next value.
	 */
	public int sequence = 0;
	/**
	 * Set at the start of doLogin and subtracted in onItemData to log how long the login took.
	 */
	public long startTime = 0;
	/**
	 * Read from the launching intent and defaults to 0. It selects where onItemData navigates and
	 * what the title bar's right button does.
	 */
	public int loginType = 0;
	public boolean passwordHidden = true;
	/**
	 * Counts failed logins since the last onResume. For example, from 0, the first failure shows a
	 * toast and the second shows another toast. From the third failure on, the retry dialog is
	 * shown instead.
	 */
	public int retryCount = 0;
	/**
	 * Holds at most one retry dialog; showRetryDialog builds a new one only while this is null.
	 */
	public DialogUtil alertDialog = null;

	/**
	 * Dismiss listener for the retry dialog. It drops the reference so that the next repeated
	 * failure can build a fresh dialog.
	 */
	private void cancelAlertDialog(DialogInterface dialog) {
		if (alertDialog != null) {
			alertDialog.cancel();
			alertDialog = null;
		}
	}

	public final void showErrorToast(String message) {
		showToastPopWindow(message);
	}

	@Override
	public void onItemAction(int state, String message) {
		if (!loginPresenter.loginStarted) { return; }
		// Clears the busy flag so that attemptLogin accepts the next tap.
		loginPresenter.distributeHandled = false;
		LogUtil.infoTag(logTag, StringHelper.combine("", "") + state);
		hideLoading();
		if (deviceSafeView != null) {
			deviceSafeView.setVisibility(View.GONE);
		}
		// State 34 returns early, so it does not reset the mode, clear loggingIn or count toward
		// retryCount.
		if (state == 34) {
			showErrorToast(
					ConfigUtil.instance().getCacheConfig().optString("" + state));
			return;
		}
		String tip = "" + state;
		// States 1100 to 1199 build a message that embeds the state number. Every other state
		// looks up the config text keyed by the state as a string.
		if (state >= 1100 && state < 1200) {
			tip = ConfigUtil.instance().getCacheConfig()
					.optString(StringHelper.combine("", "")) + StringHelper.combine("", "")
					+ state + StringHelper.combine("", "");
		} else {
			tip = ConfigUtil.instance().getCacheConfig().optString(tip);
		}
		LogUtil.info(StringHelper.combine("", "") + tip);
		// Resets the global flag type and the login mode to 0 after any counted failure.
		GTConfig.instance().flagType = 0;
		GTConfig.instance().setMode(0);
		if (retryCount >= 2) {
			showRetryDialog();
		} else {
			// For state 1, a placeholder in the text is replaced with the remaining tries. For
			// example, with retryCount 1 the text shows 2 - 1 = 1.
			if (state == 1) {
				tip = tip.replace(StringHelper.combine("", ""), (2 - retryCount) + "");
			}
			showErrorToast(tip);
		}
		retryCount++;
		// Increments after the message or dialog so that the check above sees the count before
		// this failure.
		GTConfig.instance().loggingIn = false;
	}

	@Override
	public void onItemData(Object data) {
		if (!loginPresenter.loginStarted) { return; }
		String dataStr = new Gson().toJson(data);
		LogUtil.infoTag(logTag,
				StringHelper.combine("", "") + (System.currentTimeMillis()
						- startTime));
		LogUtil.infoTag(logTag, StringHelper.combine("", "") + dataStr);
		loginPresenter.distributeHandled = false;
		LogUtil.infoTag(logTag, StringHelper.combine("", "") + loginType);
		GTConfig.instance().loginExpired = false;
		if (ConfigUtil.instance().isFeatureThree()) {
			GTConfig.instance().loginPageClosed = true;
			// Types 0, 9, 7 and 8 run the same steps. If the main activity registered under its
			// simple name plus FamilyStop.mainNum is on the stack, it switches that activity's tab
			// and pops all but that class. Otherwise it starts the home activity and finishes this
			// one.
			if (loginType == 0 || loginType == 9) {
				WoundPastActivity activity = ((WoundPastActivity) ActivityRegistry
						.get(WoundPastActivity.class.getSimpleName()
								+ FamilyStop.mainNum));
				if (AppActivities.getSingleton().isStackActivity(activity)) {
					activity.switchTab(StringHelper.combine("", ""), "");
					AppActivities.getSingleton()
							.popAllActivityExceptOne(WoundPastActivity.class.getName());
				} else {
					ActivityManager.startHomeActivity(this,
							StringHelper.combine("", ""), 17);
					finish();
				}
				hideLoading();

			} else if (loginType == 7) {
				WoundPastActivity activity = ((WoundPastActivity) ActivityRegistry
						.get(WoundPastActivity.class.getSimpleName()
								+ FamilyStop.mainNum));
				if (AppActivities.getSingleton().isStackActivity(activity)) {
					activity.switchTab(StringHelper.combine("", ""), "");
					AppActivities.getSingleton()
							.popAllActivityExceptOne(WoundPastActivity.class.getName());
				} else {
					ActivityManager.startHomeActivity(this,
							StringHelper.combine("", ""), 17);
					finish();
				}
				hideLoading();

			} else if (loginType == 8) {
				WoundPastActivity activity = ((WoundPastActivity) ActivityRegistry
						.get(WoundPastActivity.class.getSimpleName()
								+ FamilyStop.mainNum));
				if (AppActivities.getSingleton().isStackActivity(activity)) {
					activity.switchTab(StringHelper.combine("", ""), "");
					AppActivities.getSingleton()
							.popAllActivityExceptOne(WoundPastActivity.class.getName());
				} else {
					ActivityManager.startHomeActivity(this,
							StringHelper.combine("", ""), 17);
					finish();
				}
				hideLoading();
			} else {
				// Any other login type returns result code 200 to the caller and closes.
				setResult(200,
						new Intent());
				finish();
				hideLoading();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.sign_in_button) {
			attemptLogin();
		} else if (v.getId() == R.id.tv_login_error) {
			new SettingsDispatcher().enterApp(this);
		} else if (v.getId() == R.id.login_forgot_password) {
			ActivityManager.startForgotPasswordActivity(this, false);
		} else if (v.getId() == R.id.lpassword_eye) {
			// Toggles between masked and plain password text and swaps the eye icon. After the
			// change the cursor is moved back to the end of the text.
			if (!passwordHidden) {
				passwordHidden = true;
				passwordEyeButton.setImageResource(R.mipmap.fundamentalinitially);
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				ExistSon et = passwordEdit;
				et.setSelection(et.getText().length());
			} else {
				passwordHidden = false;
				passwordEyeButton.setImageResource(R.mipmap.temporarybomb);
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				ExistSon et = passwordEdit;
				et.setSelection(et.getText().length());
			}
		} else if (v.getId() == R.id.login_drop_down) {
			dropDownFuc(v);
		}
	}

	public void dropDownFuc(View v) {
		throw null;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void initViewData() {
		applyLoginMode(GTConfig.instance().getMode());

		ClearButtonBinder.bind(usernameEdit,
				R.id.username_content_clean, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							// Message 100302 passes the new username on, empties the password,
							// then refreshes the button. With the password now empty,
							// refreshSignInState disables sign-in until a password is typed again.
							case 100302: {
								String content = usernameEdit.getText()
										.toString();
								handleAccountChanged(PrayChristianActivity.this, content);
								passwordEdit.setText("");
								handlePasswordChanged(PrayChristianActivity.this);
								break;
							}
							case 100303: {
								String content = usernameEdit.getText()
										.toString();
								handleAccountChanged(PrayChristianActivity.this, content);
								usernameLayout.setSelected(true);
								break;
							}
							// Messages 100301, 100304 and 100305 clear pending state and drop the
							// highlight on the username row.
							case 100301:
							case 100304:
							case 100305:
								handleUsernameCleared(PrayChristianActivity.this);
								usernameLayout.setSelected(false);
								break;
							default:
								break;
						}
					}
				});
		ClearButtonBinder.bind(passwordEdit,
				R.id.passwprd_content_clean, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							// For the password field, 100302 only rechecks whether sign-in should
							// be enabled.
							case 100302: {

								handlePasswordChanged(PrayChristianActivity.this);
								break;
							}
							case 100303://獲取焦點
								passwordLayout.setSelected(true);
								break;
							case 100304://失去焦點
								passwordLayout.setSelected(false);

								break;

							default:
								break;
						}
					}
				});
		passwordEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int id,
												  KeyEvent keyEvent) {
						// Only the Done action starts a login and consumes the event. Other editor
						// actions return false, so default handling continues.
						if (id == EditorInfo.IME_ACTION_DONE) {
							LogUtil.info(StringHelper.combine("", ""));
							handleImeSignIn(PrayChristianActivity.this);
							return true;
						}
						return false;
					}
				});

	}

	/**
	 * Clears pending state, stores the mode, then reloads the saved accounts, in that order, so
	 * the fields reflect the stored current account.
	 */
	public final void applyLoginMode(int mode) {
		clearPendingState();
		GTConfig.instance().setMode(mode);
		loadSavedAccounts();
	}

	public final void clearPendingState() {
	}

	public final void onAccountChanged(String content) {
	}

	/**
	 * Entry point for the sign-in button and the keyboard Done action. It runs the checks in this
	 * order: fast-click guard, network, busy flag, phone format. Each failed check stops here.
	 */
	public final void attemptLogin() {
		loginName = usernameEdit.getText().toString().trim();
		// Stored before the fast-click guard, so even a rejected tap updates the global
		// loginPhone.
		GTConfig.instance().loginPhone = loginName;
		if (ClickGuard.isFastClick()) {
			return;
		}
		if (!NetworkUtil.isConnected()) {
			showErrorToast(QuiteRepresent.getAppString(R.string.avoidalter));
			return;
		} else if (loginPresenter.distributeHandled) {
			return;
		} else if (!DeviceHelper.getInstance().isPhoneNumber(loginName)) {
			showErrorToast(QuiteRepresent.getAppString(R.string.westair));
			return;
		}
		// When ads are enabled, a pre-check request runs first. Success, or any failure whose
		// status is not one of the two compared values, continues to verifyDeviceThenLogin. Those
		// two statuses only show the returned tip.
		if (ConfigUtil.instance().isAdsEnabled()) {
			showLoading();
			loginPresenter.distributeHandled = true;
			new ApiClient().postWithConfig(mContext, loginName,
					StringHelper.combine("", ""),
					new RequestCallback() {
						@Override
						public void onSuccess(Object object) {
							hideLoading();
							loginPresenter.distributeHandled = false;
							handleLoginFallback(PrayChristianActivity.this);
						}

						@Override
						public void onFailure(String status, String tip) {
							hideLoading();
							loginPresenter.distributeHandled = false;
							if (status.equals(StringHelper.combine("", ""))
									|| status.equals(StringHelper.combine("", ""))) {
								DialogUtil.showTip(PrayChristianActivity.this, tip);
							} else {
								handleLoginFallback(PrayChristianActivity.this);
							}
						}
					});
		} else {
			verifyDeviceThenLogin();
		}
	}

	public static void handleImeSignIn(PrayChristianActivity activity) { activity.attemptLogin(); }

	@Override
	public void showLoading() {
		super.showLoading();
		View loading = mProgress.getFrameLayout();
		if (loading != null) {
			loading.setVisibility(View.INVISIBLE);
		}
		progressView.setVisibility(View.VISIBLE);
		signInButton.setText("");
	}

	@Override
	public void hideLoading() {
		// Restores the sign-in button's label after the inline progress is hidden.
		super.hideLoading();
		progressView.setVisibility(View.INVISIBLE);
		signInButton.setText(QuiteRepresent.getAppString(R.string.couplerepresentative));
	}

	@Override
	public void finish() {
		super.finish();
		NativeBridge.getInstance().notifyStep(0);
		if (loginPresenter != null) {
			loginPresenter.cancelPendingRequest();
			loginPresenter.attachView(null);
			loginPresenter.release();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Marks the login page as closed in the global config before the shared teardown.
		GTConfig.instance().loginPageClosed = true;
		NativeBridge.getInstance().notifyStep(0);
		if (loginPresenter != null) {
			loginPresenter.cancelPendingRequest();
			loginPresenter.attachView(null);
			loginPresenter.release();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (loginPresenter != null) {
			loginPresenter.cancelPendingRequest();
			loginPresenter.attachView(null);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (deviceSafeView != null) {
				if (deviceSafeView.getVisibility() == View.VISIBLE) {
					deviceSafeView.setVisibility(View.GONE);
					return false;
				}
			}
			if (ConfigUtil.instance().isFeatureTwo() || GTConfig.instance().getBooleanRaw(
					StringHelper.combine("", ""), false)) {
				loginPresenter.handleLoginError(this,
						loginType);
				return true;
			} else {
				finish();
				return false;
			}

		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public int getLayoutView() {
		return R.layout.remindboundary;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		if (loginPresenter != null) {
			loginPresenter.attachView(this);
		}
	}

	/**
	 * Each return to the page restarts the failure count, so the retry dialog needs two fresh
	 * failures again.
	 */
	@Override
	public void onResume() {

		super.onResume();
		retryCount = 0;
		GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
	}

	@Override
	public void initLayoutView() {

		signInButton = (TextView) findViewById(R.id.sign_in_button);

		progressView = findViewById(R.id.sign_in_progress);
		usernameEdit = (ExistSon) findViewById(R.id.loginnameEditText);
		dropDownButton = (QuarterTip) findViewById(R.id.login_drop_down);
		passwordEdit = (ExistSon) findViewById(R.id.password);
		rememberPasswordBox = (CheckBox) findViewById(R.id.login_remember_password);
		loginErrorView = (CalculateRegime) findViewById(R.id.tv_login_error);
		passwordEyeButton = (QuarterTip) findViewById(R.id.lpassword_eye);
		usernameLayout = findViewById(R.id.username_layout);
		passwordLayout = findViewById(R.id.pass_layout);
		forgotPasswordView = (TextView) findViewById(R.id.login_forgot_password);
		deviceSafeView = (BagBrush) findViewById(R.id.device_safe_view);

		signInButton.setOnClickListener(this);
		loginErrorView.setOnClickListener(this);
		forgotPasswordView.setOnClickListener(this);
		passwordEyeButton.setOnClickListener(this);
		dropDownButton.setOnClickListener(this);
		// Underlines the forgot-password link by adding the paint flag to the flags it already
		// has.
		forgotPasswordView.setPaintFlags(forgotPasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		loginType = getIntent().getIntExtra(StringHelper.combine("", ""),
				0);

		// The session and the prompt and menu login flags are reset every time this page is laid
		// out, before any login attempt.
		SessionManager.clearSession();
		GTConfig.instance().loginPromptShown = false;
		MenuDispatcher.loginRequested = false;
		NativeBridge.getInstance().notifyStep(1);
		GTConfig.instance().loginPageClosed = false;
		mTitleBar.rightView
				.setTextColorValue(getResources().getColor(R.color.viaproduce), getResources().getColor(R.color.viaproduce));
		mTitleBar.setRightResource(R.string.ensurefuneral);
		mTitleBar.rightView.getText().setPaintFlags(mTitleBar.rightView.getText().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		mTitleBar.rightView.setPadding(0, 0, 0, 0);
		// The left title button delegates to the presenter, like the gated Back key. The right
		// button is debounced: with loginType 7 it just closes the page, otherwise it opens
		// registration.
		mTitleBar.setBtnClickListener(new DialogClickListener() {

			@Override
			public void onButtonClick(int resId) {
				if (resId == R.id.title_left_btn) {// 返回

					loginPresenter.handleLoginError(PrayChristianActivity.this,
							loginType);
				} else if (resId == R.id.title_right_btn) {
					if (ClickGuard.isFastClick()) {

						return;
					}
					if (loginType == 7) {
						finish();

					} else {
						ActivityManager.startRegisterActivity(PrayChristianActivity.this,
								StringHelper.combine("", ""));
					}
				}
			}
		});

		mTitleBar.setDividerView(false);

		// The presenter is created and attached here. The lifecycle methods later detach it,
		// reattach it and release it.
		loginPresenter = new LoginPresenter(this);
		loginPresenter.attachView(this);// 关联
		GTConfig.instance().flagType = 0;
		GTConfig.instance().setMode(0);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The left title button stays visible only when featureTwo is on.
		if (ConfigUtil.instance().isFeatureTwo()) {
		} else {
			mTitleBar.leftView.setVisibility(View.GONE);
		}

	}

	/**
	 * Builds the dialog only when none exists. Each button dismisses the dialog first, which also
	 * clears the reference, then opens the forgot-password screen or the app entry.
	 */
	public final void showRetryDialog() {
		if (alertDialog == null) {
			alertDialog = DialogUtil.createAlert(mContext,
							R.string.translateexpensive,
							R.string.bindlanguage,
							R.string.restrictionsubject,
							new DialogClickListener() {

								@Override
								public void onButtonClick(int resId) {

									alertDialog.dismiss();

									if (resId == R.id.action_btn_pos) {
										ActivityManager.startForgotPasswordActivity(mContext,
												false);
									} else if (resId == R.id.action_btn_neg) {
										new SettingsDispatcher()
												.enterApp(mContext);
									}
								}
							});
			alertDialog.setOnDismissListener(dialog-> cancelAlertDialog(dialog));
			alertDialog.show();

		}
	}

	public static void handleLoginFallback(PrayChristianActivity activity) { activity.verifyDeviceThenLogin(); }

	/**
	 * The device verification step runs only when a stored suffix flag is false and updates are
	 * enabled. In every other case it logs in at once.
	 */
	public final void verifyDeviceThenLogin() {
		GTConfig.instance().loginPhone = loginName;
		if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""),
				false) && ConfigUtil.instance().isUpdateEnabled()) {
			// Falls back to DeviceIdHelper when the holder has no identifier. If both are empty,
			// the login goes ahead without verification.
			String idStr = IdentifierHolder.getIdentifier();
			if (TextUtils.isEmpty(idStr)) {
				idStr = DeviceIdHelper
						.getDeviceId2(QuiteRepresent.getApp());
			}
			String deviceName = DeviceHelper.getDeviceDescription(this);
			LogUtil.errorTag(logTag, StringHelper.combine("", "") + idStr + StringHelper.combine("", "") + deviceName);

			if (TextUtils.isEmpty(idStr)) {// 设备标识为空 直接登陆
				doLogin();
			} else {// 请求二级验证
				final String deviceId = idStr;
				// The busy flag and the loading state cover the verification request and are
				// cleared first in both callbacks.
				loginPresenter.distributeHandled = true;
				showLoading();
				new ApiClient().postForJsonObject(this, loginName,
						deviceId, new RequestCallback() {
							@Override
							public void onSuccess(Object object) {
								hideLoading();
								loginPresenter.distributeHandled = false;
								JSONObject jsData = (JSONObject) object;
								if (!jsData
										.isNull(StringHelper.combine("", ""))) {
									if (jsData.optBoolean(StringHelper.combine("", ""))) {// 需要二级验证
										if (deviceSafeView != null) {
											deviceSafeView.setPhoneName(loginName, deviceId);// 展示二级验证弹层
											deviceSafeView
													.setVisibility(View.VISIBLE);
											deviceSafeView
													.setOnClickNextListener(new LoginResultListener() {// 第二次回调，二级验证成功，登陆
														@Override
														public void onResult(Object object) {
															GTConfig
																	.instance()
																	.setBooleanWithSuffix(
																			StringHelper.combine("", ""),
																			true);
															doLogin();
														}
													});
										}
									} else {// 不需要二级验证,走正常登陆流程
										doLogin();
									}
								} else {// 没有解析到data
									doLogin();
								}

							}

							@Override
							public void onFailure(String code, String msg) {
								if (!TextUtils.isEmpty(msg)) {
									showToastPopWindow("" + msg);
								}
								hideLoading();
								loginPresenter.distributeHandled = false;
							}
						});
			}
		} else {// 不需要二级验证 ，或者二级验证第二次回调 进行登陆
			doLogin();
		}
	}

	/**
	 * 登录
	 */
	public void doLogin() {
		// Records the start time, stores the current account, reads the trimmed password, and
		// marks the login as in progress with auto-login off before branching.
		startTime = System.currentTimeMillis();
		GTConfig.instance().setCurrentAccount(loginName);
		LogUtil.errorTag(logTag, StringHelper.combine("", "") + loginName);
		password = passwordEdit.getText().toString().trim();
		showLoading();
		GTConfig.instance().loggingIn = true;
		GTConfig.instance().autoLogin = false;
		if (DeviceHelper.getInstance().isPhoneNumber(loginName)) {
			GTConfig.instance().loginPhone = loginName;
			GTConfig.instance().phoneLogin = true;
			// Phone numbers take the mapped-account path with mode 1.
			sequence = FamilyStop.curSeq++;
			DebugLog.log(logTag, StringHelper.combine("", "") + sequence);
			DebugLog.log(logTag, StringHelper.combine("", "") + loginName);
			startRememberedLogin(loginName, password, 1);

		} else {
			GTConfig.instance().loginPhone = "";
			GTConfig.instance().phoneLogin = false;
			// Other names use mode 2 when they start with BuildConfig_.ACCOUNT_PREFIX, otherwise
			// mode 1. Both then log in by account name.
			if (loginName.startsWith(BuildConfig_.ACCOUNT_PREFIX)) {
				GTConfig.instance().setMode(2);
				startAccountLogin(loginName, password);
			} else {
				GTConfig.instance().setMode(1);
				startAccountLogin(loginName, password);
			}
		}
		// Marks every cached section as not loaded, whichever login branch ran.
		GTConfig.instance().homeLoaded = false;
		GTConfig.instance().mineLoaded = false;
		GTConfig.instance().noticeLoaded = false;
		GTConfig.instance().walletLoaded = false;
		GTConfig.instance().userLoaded = false;
	}

	/**
	 * Sends the key through mappedAccount with account blank. The busy and loginStarted flags are
	 * set before the presenter call, so its callbacks are accepted.
	 */
	public final void startRememberedLogin(String userKey, String token, int mode) {
		showLoading();
		loginPresenter.account = "";
		loginPresenter.mappedAccount = userKey;
		loginPresenter.password = token;
		GTConfig.instance().setMode(mode);
		loginPresenter.distributeHandled = true;
		loginPresenter.loginStarted = true;
		OrderManager.getInstance().clearAll();
		loginPresenter.loginWithMappedAccount(true);
	}

	/**
	 * Same flag setup and order clearing as the phone path, but it fills account directly and
	 * relies on doLogin having shown the loading state.
	 */
	public final void startAccountLogin(String account, String password) {
		loginPresenter.account = account;
		loginPresenter.password = password;
		loginPresenter.distributeHandled = true;
		loginPresenter.loginStarted = true;
		OrderManager.getInstance().clearAll();
		loginPresenter.loginWithSaved();
	}

	/**
	 * Fills the fields from the stored current account and its saved password. If the current
	 * account is empty, it uses the last history entry instead; for example, with history [a, b]
	 * it picks b.
	 */
	public final void loadSavedAccounts() {
		savedAccounts = GTConfig.instance().getHistoryList();
		loginName = GTConfig.instance().getCurrentAccount();
		password = GTConfig.instance().getStringWithFallback(loginName);
		LogUtil.error(savedAccounts.toString() + StringHelper.combine("", "") + loginName);
		if ("".equals(loginName)) {
			if (savedAccounts != null && savedAccounts.size() > 0) {
				loginName = savedAccounts.get(savedAccounts.size() - 1);
				password = GTConfig.instance().getStringWithFallback(loginName);
			}
		}
		LogUtil.errorTag(logTag, StringHelper.combine("", "") + loginName);
		usernameEdit.setText(loginName);
		passwordEdit.setText(password);
		usernameEdit.setSelection(loginName.length());
		// The account list is shown only when the first history entry is not empty. Otherwise the
		// drop-down button is hidden and an empty list is passed.
		if (savedAccounts != null && savedAccounts.size() > 0 && !"".equals(savedAccounts.get(0))) {
			showAccountList(savedAccounts);
		} else {
			dropDownButton.setVisibility(View.GONE);
			showAccountList(new ArrayList<>());
		}
		// The checkbox is set before its listener is attached, so loading the saved state does not
		// write it back through setLoginFlag.
		rememberPasswordBox.setChecked(GTConfig.instance().isFlagSet());
		rememberPasswordBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						GTConfig.instance().setLoginFlag(isChecked);
					}
				});
		refreshSignInState();
	}

	public final void showAccountList(ArrayList<String> accounts) {
	}

	/**
	 * Enables sign-in only when both fields hold text. The text is not trimmed, so a field holding
	 * only spaces still counts as filled.
	 */
	public final void refreshSignInState() {
		String username = usernameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			signInButton.setEnabled(false);
		} else {
			signInButton.setEnabled(true);
		}
	}

	/**
	 * Static forwarders that the clear-button handlers and the editor listener call with the
	 * activity instance.
	 */
	public static void handleAccountChanged(PrayChristianActivity activity, String content) { activity.onAccountChanged(content); }

	public static void handlePasswordChanged(PrayChristianActivity activity) { activity.refreshSignInState(); }

	public static void handleUsernameCleared(PrayChristianActivity activity) { activity.clearPendingState(); }

}
