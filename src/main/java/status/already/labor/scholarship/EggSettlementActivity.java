/*
 * Shows the result of session.loadRiskResult for eggId and lets the user pick one of the returned
 * product ids before opening it. onLoaded chooses the text and background from the returned level
 * and fills a two-column list with the ids OrderManager can resolve. The adapter and the activity
 * share selectedId, which is read from and written to a channel-prefixed GTConfig key so the
 * choice persists. initLayoutView must run before initViewData, which sets the layout manager on
 * recommendList, and eggId must be set before onLoaded sends its request.
 */
package status.already.labor.scholarship;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import callback.ResultCallback;
import image.assets.AssetBitmaps;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$drawable;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;

import java.util.ArrayList;
import java.util.List;

import move.incorporate.ceiling.lab.PerhapsPeak;

import scandal.note.animal.woman.HimInform;

public class EggSettlementActivity extends BaseActivity {

    public LinearLayout riskResultLayout;
    public TextView riskResultText;
    public RecyclerView recommendList;
    public TextView restartButton;
    public TextView signInButton;

    public String[] ids;
    public RecommendAdapter adapter;
    public String prefKey = StringHelper.combine("", "");
    public int eggId = 0;
    public int selectedId = 0;
    public FrustrationScholarship detail = null;
    public CampaignDistribute distribute = null;
    /**
     * Written when a row is clicked; the choice itself is tracked by selectedId.
     */
    public int selectedPosition = 0;//当前选中的行

    @Override
    public void onLoaded() {
        showLoading();
        session.loadRiskResult(eggId, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoading();

                try {
                    // A parse error, null field or non-numeric id throws into the empty catch
                    // below. The list is then left without an adapter, though the result text may
                    // already be set.
                    HimInform result = gson.fromJson(response.toString(), HimInform.class);
                    // Two specific level strings select the first and second text and background;
                    // every other value gets the third.
                    String grade = result.getData().getRiskLevel();
                    if (grade.equals(StringHelper.combine("", ""))) {
                        riskResultText.setText(QuiteRepresent.getAppString(R$string.layfresh));
                        riskResultLayout.setBackgroundDrawable(AssetBitmaps.loadDrawable(QuiteRepresent.getApp(), PerhapsPeak.bg_risk_one));
                    } else if (grade.equals(StringHelper.combine("", ""))) {
                        riskResultText.setText(QuiteRepresent.getAppString(R$string.livegang));
                        riskResultLayout.setBackgroundDrawable(AssetBitmaps.loadDrawable(QuiteRepresent.getApp(), PerhapsPeak.bg_risk_two));
                    } else {
                        riskResultText.setText(QuiteRepresent.getAppString(R$string.everydayfighter));
                        riskResultLayout.setBackgroundDrawable(AssetBitmaps.loadDrawable(QuiteRepresent.getApp(), PerhapsPeak.bg_risk_three));
                    }
                    // An id is kept only if OrderManager resolves it. If the ids are 3, 7 and 9
                    // and only 7 resolves, the list holds just 7.
                    ids = result.getData().getProduct().split(StringHelper.combine("", ""));//分割串，并保存
                    List idsList = new ArrayList();
                    for (int i = 0; i < ids.length; i++) {
                        CampaignDistribute obj = OrderManager.getInstance().getById(Integer.valueOf(ids[i]));
                        if (obj != null) {
                            idsList.add(Integer.valueOf(ids[i]));
                        }
                    }
                    // The adapter constructor loads the stored selectedId, replacing any earlier
                    // value.
                    adapter = new RecommendAdapter(idsList);//加载数据到适配器中
                    recommendList.setAdapter(adapter);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(String message, String code) {
                // On failure the screen closes instead of showing an empty result.
                hideLoading();
                finish();
            }
        });
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R$string.laygap));
        riskResultLayout = (LinearLayout) findViewById(R$id.ll_risk_result);
        riskResultText = (TextView) findViewById(R$id.tv_risk_result);
        recommendList = (RecyclerView) findViewById(R$id.rv_risk_recomment);
        restartButton = (TextView) findViewById(R$id.restart_in_button);
        signInButton = (TextView) findViewById(R$id.sign_in_button);

        restartButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
        // eggId falls back to 0 when the extra is missing.
        eggId = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        recommendList.setLayoutManager(new GridLayoutManager(mContext, 2));//每排2个
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Checked after super.onClick, so the base handling still runs on rapid taps; only the
        // actions below are skipped.
        if (TradeUtil.isRapidClick()) {
            return;
        }

        if (id == R$id.restart_in_button) {//重新评测按钮
            // Writes 0 under a channel-prefixed GTConfig key, then calls
            // ActivityManager.openCornOil and closes this screen.
            GTConfig.instance().setRawInt(GTConfig.instance().getChannel() + StringHelper.combine("", "") + StringHelper.combine("", ""), 0);
            ActivityManager.openCornOil(mContext, true);
            finish();
        } else if (id == R$id.sign_in_button) {//马上报名按钮
            try {
                int selectId = selectedId;
                // Uses selectedId, which is the stored choice or the first row once a row has been
                // bound. If OrderManager no longer resolves it, nothing happens and the screen
                // stays open.
                CampaignDistribute detail = OrderManager.getInstance().getById(selectId);
                if (detail != null) {
                    ActivityManager.openComedyUnderstandingNewTask(mContext, selectId, detail.getValue(StringHelper.combine("", "")), 18, null);
                    finish();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getLayoutView() {
        return R$layout.chairknock;
    }

    /**
     * 列表适配器
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Integer> items;


        public RecommendAdapter(List<Integer> items) {
            this.items = items;
            // Restores the last chosen id; 0 means none was stored.
            selectedId = GTConfig.instance().getRawInt(GTConfig.instance().getChannel() + StringHelper.combine("", "") + StringHelper.combine("", ""), 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R$layout.bluesignificance, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {//初始化每一行中的内容，text和背景
            try {
                int itemId = items.get(position);
                CampaignDistribute detail = OrderManager.getInstance().getById(itemId);

                // A zero selection defaults to the first item. An empty list binds no rows, so
                // items.get(0) is only reached when items exist.
                if (selectedId == 0) {//如果没有选中，则默认选择第一行
                    selectedId = Integer.valueOf(items.get(0));
                }

                // The row whose id equals selectedId gets the highlighted background and color. If
                // the stored id is not among items, no row is highlighted.
                if (selectedId == itemId) {//已选中
                    ((ItemViewHolder) holder).label.setBackgroundResource(R$drawable.brieftell);
                    ((ItemViewHolder) holder).label.setTextColor(getResources().getColor(R$color.accompanymeaning));
                } else {//未选中
                    ((ItemViewHolder) holder).label.setBackgroundResource(R$drawable.inflationocean);
                    ((ItemViewHolder) holder).label.setTextColor(getResources().getColor(R$color.forwarddeputy));
                }
                ((ItemViewHolder) holder).label.setText(detail.getText(StringHelper.combine("", "")));
                ((ItemViewHolder) holder).label.setOnClickListener(new View.OnClickListener() {
                    // A click records the row and stores its id. notifyDataSetChanged then redraws
                    // every row, so the highlight moves from the old row to the new one.
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        selectedId = Integer.valueOf(items.get(selectedPosition));//当前选中的id
                        GTConfig.instance().setRawInt(GTConfig.instance().getChannel() + StringHelper.combine("", "") + StringHelper.combine("", ""), itemId);//保存选中的Id
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public ItemViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R$id.item_pro);
            }
        }
    }
}
