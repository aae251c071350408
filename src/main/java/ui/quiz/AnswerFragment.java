/*
 * Base fragment for an answer screen hosted in an OrderBaseActivity. A confirm click, debounced by
 * ClickGuard, runs submit, which checks the network, uses the host's ready flag as a lock,
 * validates through isAnswerValid and hands off to the subclass's advance. onSizeChanged later
 * receives a result for the matching index, stores it on currentItem, reports it to the listener
 * and hides the loading view. restoreAnswer and computeScore exchange JSON with NativeBridge,
 * either filling resultItem or returning one string field from the reply. Subclasses supply
 * isAnswerValid, advance and onAnswerResult.
 */
package ui.quiz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.ui.base.BaseFragment;

import app.click.ClickGuard;

import app.json.JsonUtils;

import app.network.NetworkUtil;

import app.numbers.NumberUtils;

import app.pricing.PriceConfig;

import app.promotion.PromotionManager;

import app.text2.StringHelper;

import app.ui.orderactivity.OrderBaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import org.json.JSONObject;

import scandal.negotiation.education.CommercialAppoint;

public abstract class AnswerFragment extends BaseFragment implements View.OnFocusChangeListener, View.OnClickListener {

    public String questionType;
    /**
     * Together with questionId, picks what NativeBridge returns in restoreAnswer, and both values
     * are sent in computeScore's request.
     */
    public int pageNumber = 1;
    public int questionId;
    public int subjectId;
    public JSONObject payload;
    /**
     * Set in onCreate only when the host is an OrderBaseActivity; while it is null, submit skips
     * the ready lock entirely.
     */
    public OrderBaseActivity hostActivity2;
    public TextView confirmButton;
    public String token = "";
    public PriceConfig controller;
    public AnswerListener listener;
    /**
     * Compared with the index passed to onSizeChanged; results for any other index are ignored.
     */
    public int index = 0;
    public CampaignDistribute currentItem = new CampaignDistribute();
    public int sequence;
    public CampaignDistribute selectedItem = null;
    public CampaignDistribute pendingItem = null;
    public CampaignDistribute resultItem = new CampaignDistribute();
    public TextView titleView = null, subtitleView = null;
    public View loadingView;
    public PromotionManager dialogHelper = null;

    /**
     * Reused across computeScore calls, so each call overwrites the same keys in one object.
     */
    public JSONObject requestJson = new JSONObject();

    /**
     * Shows the loading view and clears the confirm button's text while a submit is in progress.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (confirmButton != null) {
            confirmButton.setText("");
        }
    }

    public void onConfirm() {
        if (ClickGuard.isRapidClick()) {
            return;
        }

        submit();
    }

    public abstract boolean isAnswerValid();

    public void submit() {
        // When offline, a message is shown and the method returns before the ready flag is
        // touched, so a later submit can still proceed.
        if (!NetworkUtil.isNetworkAvailable()) {
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }

        if (hostActivity2 != null) {
            // A false ready flag means an earlier submit is still in progress, so this call is
            // dropped.
            if (!hostActivity2.ready) {
                return;
            }
        }

        // Block further submits while this one is being handled.
        if (hostActivity2 != null) {
            hostActivity2.ready = false;
        }

        // A rejected answer releases the lock so the user can correct the answer and try again.
        if (!isAnswerValid()) {
            if (hostActivity2 != null) {
                hostActivity2.ready = true;
            }
            return;
        }

        if (listener != null) {
            listener.onBeforeSubmit();
        }
        showLoading();

        advance();
    }

    public abstract void advance();

    public void onAnswerChanged(CampaignDistribute select) {
        restoreAnswer();
    }

    public abstract void onAnswerResult(int changed, int verify, CampaignDistribute response);

    /**
     * resultItem is replaced only when JsonUtils accepts the reply as wrapped JSON; otherwise it
     * keeps its old values, and any parse error is ignored.
     */
    public void restoreAnswer() {
        try {
            String str = NativeBridge.getInstance().getRange(questionId, pageNumber);
            if (JsonUtils.isJsonWrapped(str)) {
                JSONObject json = new JSONObject(str);
                resultItem.reset();
                JsonUtils.fillFromJsonFlat(resultItem, json);
            }
        } catch (Exception e) {
        }
    }

    /** Reads the answer again and shows it (the order it stands for has changed). */
    public void refresh() {
        restoreAnswer();
        refreshTitles();
    }

    /**
     * Does nothing unless selectedItem and both title views are present; prefixing with "" turns
     * each value into text.
     */
    public void refreshTitles() {
        if (selectedItem == null) {
            return;
        }

        if (titleView == null || subtitleView == null) {
            return;
        }

        titleView.setText("" + selectedItem.getString(StringHelper.combine("", "")));
        subtitleView.setText("" + selectedItem.getString(StringHelper.combine("", "")));
    }

    @Override
    public void initViews() {

        confirmButton = rootView.findViewById(R.id.btn_custom_confirm);
        loadingView = rootView.findViewById(R.id.loading_in_progress);
        confirmButton.setOnClickListener(this);
        dialogHelper = new PromotionManager(getActivity());
        // Runs once, on the first global layout after initViews: it builds a CommercialAppoint
        // whose click on ll_teach5_action runs submit, then removes itself.
        confirmButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                new CommercialAppoint(hostActivity2, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        int id = arg0.getId();
                        if (id == R.id.ll_teach5_action) {
                            AnswerFragment.this.submit();
                        }
                    }
                }, 3);
                confirmButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onSizeChanged(int index, int b) {
        // Only results for this fragment's index are handled, and only when a listener is set; a b
        // of 0 is ignored. A b of 1 is replaced by a number parsed from a combined string, and any
        // other b is stored as it is; then the listener gets currentItem and the loading view is
        // hidden.
        if (this.index == index && listener != null) {
            if (b != 0) {
                if (b == 1) {
                    currentItem.setInt(StringHelper.combine("", ""), NumberUtils.toInt(StringHelper.combine("", "")));
                } else {
                    currentItem.setInt(StringHelper.combine("", ""), b);
                }

                listener.onAnswerSubmitted(currentItem);

                hideLoading();
            }
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_custom_confirm) {
            onConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payload = new JSONObject();
        if (getActivity() != null) {
            if (getActivity() instanceof OrderBaseActivity) {
                hostActivity2 = (OrderBaseActivity) getActivity();
            }
        }
    }

    /**
     * Chooses between two backgrounds; which drawable goes with isAbled is swapped when the server
     * URL equals the combined string.
     */
    public void updateConfirmBackground(boolean isAbled) {
        if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
            if (isAbled) {
                confirmButton.setBackgroundResource(R.drawable.permanentsport);
            } else {
                confirmButton.setBackgroundResource(R.drawable.distinguishcrew);
            }
        } else {
            if (isAbled) {
                confirmButton.setBackgroundResource(R.drawable.distinguishcrew);
            } else {
                confirmButton.setBackgroundResource(R.drawable.permanentsport);
            }
        }
    }

    /**
     * Divides and multiplies a by c, formats both results with an int read from selectedItem, and
     * sends the page, question, a, b and both formatted values to NativeBridge as JSON. It returns
     * one field of the reply with a combined substring removed. Any exception, including a null
     * selectedItem, an empty reply or a missing field, gives an empty string.
     */
    public String computeScore(String a, String b, String c) {
        try {
            float sc = NumberUtils.toFloat(c);
            float aa = NumberUtils.toFloat(a);

            float fb = NumberUtils.divide(aa, sc);

            float fa = NumberUtils.multiply(aa, sc);

            String sfa = NumberUtils.formatValue(fb, selectedItem.getInt(StringHelper.combine("", "")));
            String sfb = NumberUtils.formatValue(fa, selectedItem.getInt(StringHelper.combine("", "")));

            requestJson.put(StringHelper.combine("", ""), pageNumber);
            requestJson.put(StringHelper.combine("", ""), questionId);
            requestJson.put(StringHelper.combine("", ""), a);
            requestJson.put(StringHelper.combine("", ""), b);
            requestJson.put(StringHelper.combine("", ""), sfb);
            requestJson.put(StringHelper.combine("", ""), sfa);

            String result = NativeBridge.getInstance().getString(requestJson.toString());
            if (TextUtils.isEmpty(result)) {
                return "";
            } else {
                JSONObject json = new JSONObject(result);
                if (json.has(StringHelper.combine("", ""))) {
                    return json.getString(StringHelper.combine("", "")).replace(StringHelper.combine("", ""), "");
                } else {
                    return "";
                }
            }

        } catch (Exception e) {
        }
        return "";
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the screen hosting the fragment; this class itself calls only onBeforeSubmit
     * and onAnswerSubmitted.
     */
    public interface AnswerListener {
        void onAnswerSelected(CampaignDistribute update);

        void onCleared();

        void onAnswerSubmitted(CampaignDistribute remove);

        void onBeforeSubmit();

        void onMessage(String msg);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
