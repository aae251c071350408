/*
 * Shows a full-screen campaign reward dialog and routes the user on to another screen when the
 * reward is claimed. The constructor inflates the layout and binds the views. setDistribution
 * stores a CampaignDistribute, wires the action button and adds a show listener that fills the
 * text views from it. The button runs requestReward, which initializes an ApiClient, submits an
 * index read from the distribution and, when the reply carries the expected order id, toasts,
 * dismisses and calls handleAction. handleAction is a static dispatcher that matches an action
 * string against a chain of keys and uses GTConfig's app mode to open an ActivityManager screen,
 * start a CampaignFlow, switch a tab on a registered WoundPastActivity or fetch data first.
 */
package app.campaign.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.json.JsonUtils;
import app.search.BaseActivity;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.trade.widget.ToastUtil;

import bean.up.grass.imply.CampaignDistribute;

import chart.listener.ChartListener;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.google.gson.Gson;

import expand.market.abuse.owner.QuiteRepresent;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import registry.ActivityRegistry;

import run.believe.sentence.PrayChristianActivity;

import scandal.note.animal.woman.HimInform;

public class CampaignDialog extends Dialog {

    /**
     * The constructor argument cast to FragmentActivity; requestReward uses it for toasts, for the
     * ApiClient and as the activity handed to handleAction after a successful claim.
     */
    public FragmentActivity host;

    /**
     * Assigned only in setDistribution; fillData skips its work while this is null, but
     * requestReward reads from it directly. The button listener that calls requestReward is
     * attached right after this field is assigned.
     */
    public CampaignDistribute distribution;

    public ImageView adsImage;
    public TextView moneyView1;
    public TextView moneyView2;
    public TextView moneyView3;
    public TextView titleView;
    public TextView buttonView1;

    /**
     * Inflating inside the constructor means the view fields are bound before any setter runs. A
     * context that is not a FragmentActivity throws ClassCastException at the cast below.
     */
    public CampaignDialog(Activity context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        host = (FragmentActivity) context;
        inflateLayout();
    }

    /**
     * The view is inflated with no parent and then added with MATCH_PARENT on both axes so it
     * fills the dialog. If getLayoutInflater returns null, nothing is bound and every view field
     * stays null.
     */
    public final void inflateLayout() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.walkeasy, null, false);
            bindViews(view);
            addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final void bindViews(View view) {
        // Taps on list_layout and on btn_cancel both just dismiss the dialog.
        view.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adsImage = (ImageView) view.findViewById(R.id.ads_imageview);
        moneyView1 = (TextView) view.findViewById(R.id.money_view1);
        moneyView2 = (TextView) view.findViewById(R.id.money_view2);
        moneyView3 = (TextView) view.findViewById(R.id.money_view3);
        titleView = (TextView) view.findViewById(R.id.title_view);
        buttonView1 = (TextView) view.findViewById(R.id.btn_view1);
        // Typefaces are applied only when the number typeface is set. The title and button take
        // appTypeface and the three money views take appTypefaceNumber; moneyView3 gets a typeface
        // even though fillData writes no text to it.
        if(GTConfig.instance().appTypefaceNumber!=null){
            titleView.setTypeface(GTConfig.instance().appTypeface);
            moneyView1.setTypeface(GTConfig.instance().appTypefaceNumber);
            moneyView2.setTypeface(GTConfig.instance().appTypefaceNumber);
            moneyView3.setTypeface(GTConfig.instance().appTypefaceNumber);
            buttonView1.setTypeface(GTConfig.instance().appTypeface);
        }
    }

    /**
     * Copies four strings from the distribution into moneyView1, moneyView2, titleView and
     * buttonView1. It runs from the show listener, so it reads whatever distribution is stored
     * when the dialog appears; a null distribution leaves the views as inflated.
     */
    public final void fillData() {
        if (distribution != null) {
            String cost_balance = distribution.getString(StringHelper.combine("", ""));
            moneyView1.setText(cost_balance);
            moneyView2.setText(distribution.getString(StringHelper.combine("", "")));
            titleView.setText(distribution.getString(StringHelper.combine("", "")));
            buttonView1.setText(distribution.getString(StringHelper.combine("", "")));
        }
    }

    public void setDistribution(CampaignDistribute disy) {
        // 宿主为 PrayChristianActivity 时不做处理
        if (host instanceof PrayChristianActivity) {
            return;
        }
        // For any other host, the value is stored first so the button and show listeners below
        // read it later.
        this.distribution = disy;

        buttonView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestReward();
            }
        });

        // Filling on show rather than immediately means a later setDistribution call before show()
        // still wins. Each call replaces the previous show listener.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                fillData();
            }
        });
    }

    /**
     * Two requests run in sequence: initOrRefresh first, then submitIndex inside its success
     * callback. The index is read once here and captured as final, so later changes to the
     * distribution do not affect this claim. Init failure toasts formallucky and dismisses.
     */
    public final void requestReward() {
        final int index = distribution.getInt(StringHelper.combine("", ""));
        final ApiClient apiman = new ApiClient(host);
        apiman.initOrRefresh(new ChartListener() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.formallucky));
                dismiss();
            }

            @Override
            public void onSuccess(int code) {
                apiman.submitIndex(index, new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The response is cast to String; text that is not JSON-wrapped is ignored
                        // and the dialog stays open with no message.
                        String result = (String) response;
                        if (JsonUtils.isJsonWrapped(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                String order_id = json.optString(StringHelper.combine("", ""));
                                // Only an order_id equal to the expected key value gives the
                                // success toast, dismissal and routing. Any other value, or a
                                // parse exception, which is swallowed, leaves the dialog open.
                                if (order_id.equals(StringHelper.combine("", ""))) {
                                    ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.smilereceive));
                                    dismiss();

                                    // 领取成功后按配置的 action 跳转
                                    handleAction(host, distribution.getString(StringHelper.combine("", "")), "", false);
                                }
                            } catch (Exception e) {
                                // 忽略解析错误
                            }
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        // A submit failure is handled the same way as an init failure: toast
                        // formallucky, then dismiss.
                        ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.formallucky));
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * The window gets a black background with alpha 0x4D (77 of 255, about 30% opacity) and is
     * stretched to full screen, so the dim covers the whole display.
     */
    @Override
    public void onStart() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    // 按 action 跳转到对应页面
    public static void handleAction(Activity activity, String action, String txt, boolean click) {
        // action must be non-null because equals is called on it. The else-if order decides which
        // branch runs if two keys coincide. click makes the branches that check it finish the
        // activity after navigating; activity is null-checked only before finish(), and every
        // other call receives it as given.
        if (action.equals("") || action.equals(StringHelper.combine("", ""))) {
            // This branch acts only on a non-empty txt. If txt contains the configured upgrade
            // message, it shows the config message or starts a flow. Otherwise it opens
            // openCognitiveSlideDefault with txt packed into a new CampaignDistribute.
            if (txt != null && !"".equals(txt)) {
                ConfigUtil pm = ConfigUtil.instance();
                String upgradeMessage = pm.mConfigObject.optString(StringHelper.combine("", ""));
                if (!TextUtils.isEmpty(upgradeMessage) && txt.contains(upgradeMessage)) {
                    // Mode 1 and any mode other than 2 both call showConfigMessage; only mode 2
                    // starts a CampaignFlow instead.
                    if (GTConfig.instance().getAppMode() == 1) {
                        ActivityManager.showConfigMessage(activity, false);
                    } else if (GTConfig.instance().getAppMode() == 2) {
                        CampaignFlow flw = new CampaignFlow(activity);
                        flw.startFlowNoView(1, StringHelper.combine("", ""));
                    } else {
                        ActivityManager.showConfigMessage(activity, false);
                    }
                } else {
                    // Five entries are put, and txt is the value of the last one.
                    CampaignDistribute data = new CampaignDistribute();
                    data.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    data.put(StringHelper.combine("", ""), "");
                    data.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    data.put(StringHelper.combine("", ""), "");
                    data.put(StringHelper.combine("", ""), txt);
                    ActivityManager.openCognitiveSlideDefault(activity, data);
                }
            }
        } else if (action.equals(StringHelper.combine("", ""))) {
        	// Only mode 0 opens openBasePerform, but the activity is finished in every mode when
        	// click is true.
        	if (GTConfig.instance().getAppMode() == 0) {
                ActivityManager.openBasePerform(activity, StringHelper.combine("", ""));
            }
        	if (click && activity != null) {
        		activity.finish();
        	}
        } else if (action.equals(StringHelper.combine("", ""))) {
            // Same shape as the branch above, with openWineAgain in place of openBasePerform.
            if (GTConfig.instance().getAppMode() == 0) {
                ActivityManager.openWineAgain(activity, 200, 1);
            }
            if (click && activity != null) {
        		activity.finish();
        	}
        } else if (action.equals(StringHelper.combine("", ""))) {
            // Three-way pattern reused by later branches: mode 0 opens openWineAgain and finishes
            // if click; mode 2 starts a CampaignFlow; any other mode opens this branch's own
            // screen without finishing. Example: mode 1 with click true calls
            // openMistakeBirthday(activity, 1, 10) and the activity stays.
            if (GTConfig.instance().getAppMode() == 0) {
                ActivityManager.openWineAgain(activity, 200, 1);
                if (click && activity != null) {
            		activity.finish();
            	}
            } else if (GTConfig.instance().getAppMode() == 2) {
                CampaignFlow flw = new CampaignFlow(activity);
                flw.startFlowNoView(1, StringHelper.combine("", ""));
            } else {
            	ActivityManager.openMistakeBirthday(activity, 1, 10);
            }
        } else if (action.equals(StringHelper.combine("", ""))) {
            // Same pattern as above; in modes other than 0 and 2 it opens openWithAmount with 0.0.
            if (GTConfig.instance().getAppMode() == 0) {
                ActivityManager.openWineAgain(activity, 200, 1);
                if (click && activity != null) {
            		activity.finish();
            	}
            } else if (GTConfig.instance().getAppMode() == 2) {
                CampaignFlow flw = new CampaignFlow(activity);
                flw.startFlowNoView(1, StringHelper.combine("", ""));
            } else {
            	ActivityManager.openWithAmount(activity, 0.0);
            }
        } else if (action.equals(StringHelper.combine("", ""))) {
            // Looks up the WoundPastActivity registered under its simple name plus
            // FamilyStop.mainNum. The tab switches only if one is found, but finishing on click
            // happens whether or not it is.
            WoundPastActivity msg = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (msg != null) {
                msg.switchTab(StringHelper.combine("", ""), "");
            }
            if (click && activity != null) {
        		activity.finish();
        	}
        } else if (action.equals(StringHelper.combine("", ""))) {
            // Opens openNoiseReplace in every mode and never finishes the activity, whatever click
            // is.
            ActivityManager.openNoiseReplace(activity);
        } else if (action.equals(StringHelper.combine("", ""))) {
            WoundPastActivity msg = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (msg != null) {
                msg.switchTab(StringHelper.combine("", ""), "");
            }
            if (click && activity != null) {
        		activity.finish();
        	}
        } else if (action.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getAppMode() == 0) {
                ActivityManager.openWineAgain(activity, 200, 1);
                if (click && activity != null) {
            		activity.finish();
            	}
            } else if (GTConfig.instance().getAppMode() == 2) {
                CampaignFlow flw = new CampaignFlow(activity);
                flw.startFlowNoView(1, StringHelper.combine("", ""));
            } else {
            	// In modes other than 0 and 2, the wallet is opened with both extra arguments
            	// null.
            	ActivityManager.verifyAndOpenWalletDefault(activity, null, null);
            }
        } else if (action.equals(StringHelper.combine("", ""))) {
            // No mode 0 case: every mode except 2, including 0, opens openTruthServeForResult.
            if (GTConfig.instance().getAppMode() == 2) {
                CampaignFlow flw = new CampaignFlow(activity);
                flw.startFlowNoView(1, StringHelper.combine("", ""));
            } else {
            	ActivityManager.openTruthServeForResult(activity);
            }
        } else if (action.equals(StringHelper.combine("", ""))) {
            // Like the tab branches above, but the second switchTab argument is a key rather than
            // an empty string.
            WoundPastActivity msg = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (msg != null) {
                msg.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
            if (click && activity != null) {
        		activity.finish();
        	}
        } else if (action.equals(StringHelper.combine("", ""))) {
            WoundPastActivity msg = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (msg != null) {
                msg.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
            if (click && activity != null) {
        		activity.finish();
        	}
        } else if (action.equals(StringHelper.combine("", ""))) {
        	// Hands off to SettingsDispatcher.checkAndEnter with false and never finishes the
        	// activity.
        	new SettingsDispatcher().checkAndEnter(activity,false);
        } else if (action.equals(StringHelper.combine("", ""))) {
            // Same three-way pattern, but the activity is never finished, even in mode 0 with
            // click true.
            if (GTConfig.instance().getAppMode() == 0) {
                ActivityManager.openWineAgain(activity, 200, 1);
            } else if (GTConfig.instance().getAppMode() == 2) {
                CampaignFlow flw = new CampaignFlow(activity);
                flw.startFlowNoView(1, StringHelper.combine("", ""));
            } else {
            	ActivityManager.openExamineEventIfNotOpen(activity);
            }
        } else if (action.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getAppMode() == 0) {
                ActivityManager.openWineAgain(activity, 200, 1);
                if (click && activity != null) {
            		activity.finish();
            	}
            } else if (GTConfig.instance().getAppMode() == 2) {
                CampaignFlow flw = new CampaignFlow(activity);
                flw.startFlowNoView(1, StringHelper.combine("", ""));
            } else {
            	// Modes other than 0 and 2 require a BaseActivity, since the cast throws
            	// otherwise. Loading shows while fetchWithChannel(0) runs.
            	BaseActivity base = (BaseActivity) activity;
                base.showLoading();
                ApiClient apiman = new ApiClient(activity);
                apiman.fetchWithChannel(0,new ResultCallback(){
				
					@Override
					public void onSuccess(Object result) {
						// Loading is hidden before parsing, so a Gson error or a null data field
						// only shows the coverroll popup. A tested result opens openEggSettlement
						// with its score; otherwise openCornOil(false) runs.
						base.hideLoading();
							try {
								Gson gso =  new Gson();
								HimInform bean = gso.fromJson(result.toString(), HimInform.class);
								if(bean.getData().isTested() ){
									ActivityManager.openEggSettlement(activity, bean.getData().getScore());
								} else{
									ActivityManager.openCornOil(activity,false);
								}
							} catch (Exception e) {
								base.showToastPopWindow(QuiteRepresent.getAppString(R.string.coverroll));	
							}
						
					}

					@Override
					public void onFailure(String s, String s1) {
						// On failure the popup is shown first and then loading is hidden, the
						// reverse of the success path.
						base.showToastPopWindow(QuiteRepresent.getAppString(R.string.coverroll));
						base.hideLoading();
						
					}
            	});
            }
        }
    }
}
