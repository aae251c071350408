/*
 * Binds a list of CampaignDistribute rows, held in a FrustrationScholarship container, into a
 * RecyclerView and handles their buttons. bindItem tags each row view with its position and calls
 * bindContent, which sets image, title, progress text and a status button whose look follows an
 * integer status field. A status-button click reads the tag back; when GTConfig's mode is not 0
 * and the row's status is 1, claimReward sends a request with campaignId and, on a success reply,
 * sets the row's status to 2 and rebinds it. The context is cast to BaseActivity for loading,
 * toasts and navigation, so it must be one.
 */
package taskcenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.callback.ResultCallback;
import app.click.ClickGuard;
import app.json.JsonUtils;
import app.pointdialog.PointDialog;
import app.ruledialog.RuleDialog;
import app.search.BaseActivity;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ui.adapter.BaseRecyclerAdapter;

public class TaskAdapter extends BaseRecyclerAdapter {

    public Context context;
    /**
     * Kept as one instance for the adapter's life; updateData refills it instead of replacing it.
     */
    public FrustrationScholarship distributes = new FrustrationScholarship();
    /**
     * Read once from GTConfig in the constructor, defaulting to false; when true every row's
     * status button gets the operatorthough background.
     */
    public boolean compactMode = false;
    /**
     * Sent with each claim request; stays 0 until setCampaignId is called.
     */
    public int campaignId = 0;

    public TaskAdapter(Activity ctx, RecyclerView rv) {
        super(ctx, rv);
        this.context = ctx;

        String key = StringHelper.combine("", "");
        // The config key is GTConfig's keyPrefix followed by the combined string.
        compactMode = GTConfig.instance().getBoolean(GTConfig.instance().keyPrefix + key, false);
    }

    @Override
    public int getItemCount() {
        // A null container counts as an empty list.
        return distributes != null ? distributes.getItemCount() : 0;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute distribute = getDistribute(position);
        TaskViewHolder vh = (TaskViewHolder) holder;
        if (distribute != null) {
            // The tag is how onButtonClick learns the row's position later, since the holder keeps
            // no position of its own.
            holder.itemView.setTag(position);
            bindContent(holder, position);
        }
    }

    public CampaignDistribute getDistribute(int position) {
        // Out-of-range positions, negative ones included, give null rather than an exception;
        // bindItem and bindContent skip the row on null.
        if (distributes != null && position >= 0 && position < distributes.getItemCount()) {
            return distributes.getItem(position);
        }
        return null;
    }

    public void updateData(FrustrationScholarship data) {
        // Reset before merging so rows from earlier data do not remain, then notifyIfNotPartial
        // runs.
        distributes.reset();
        distributes.mergeFrom(data);
        notifyIfNotPartial();
    }

    public final void bindContent(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder vh = (TaskViewHolder) holder;
        CampaignDistribute distribute = getDistribute(position);

        if (distribute != null) {
            int status;
            String image = distribute.getString(StringHelper.combine("", ""));
            // The same mipmap serves as placeholder while loading and as fallback on error.
            Glide.with(context)
                    .load(image)
                    .placeholder(R.mipmap.belowshell)
                    .error(R.mipmap.belowshell)
                    .into(vh.icon);

            String title = distribute.getString(StringHelper.combine("", ""));
            vh.title.setText(title);

            // The last row hides its divider with INVISIBLE, which keeps its layout height the
            // same as the other rows.
            if (position == getItemCount() - 1) {
                vh.divider.setVisibility(View.INVISIBLE);
            } else {
                vh.divider.setVisibility(View.VISIBLE);
            }

            // The title icon, which opens the rule dialog, appears only when the row's string
            // field is non-empty; GONE also frees its space.
            if (TextUtils.isEmpty(distribute.getString(StringHelper.combine("", "")))) {
                vh.titleIcon.setVisibility(View.GONE);
            } else {
                vh.titleIcon.setVisibility(View.VISIBLE);
            }

            String bgColor = StringHelper.combine("", "");
            vh.rewardItem.setBackgroundColor(Color.parseColor(bgColor));

            status = distribute.getInt(StringHelper.combine("", ""));

            // Status 1 gets the ontobreak look and strikecontest text. Status 2, which is also set
            // locally after a successful claim, gets nationaldefend text and a row background
            // chosen by position. Every other value gets chairsexual text.
            if (status == 1) {
                vh.statusButton.setBackgroundResource(R.mipmap.ontobreak);
                vh.statusButton.setText(QuiteRepresent.getAppString(R.string.strikecontest));
                vh.statusButton.setTextColor(context.getResources().getColor(R.color.framenut));
            } else if (status == 2) {
                vh.statusButton.setBackgroundResource(R.mipmap.operatorthough);
                vh.statusButton.setText(QuiteRepresent.getAppString(R.string.nationaldefend));

                // Row background for status 2: position 0 uses weeklydefendant, the last position
                // ethnicingredient, anything between a parsed colour; with 3 rows, positions 0, 2
                // and 1 take those three in turn, and a single row takes the first branch.
                if (position == 0) {
                    vh.rewardItem.setBackgroundResource(R.drawable.weeklydefendant);
                } else if (position == getItemCount() - 1) {
                    vh.rewardItem.setBackgroundResource(R.drawable.ethnicingredient);
                } else {
                    String colorStr = StringHelper.combine("", "");
                    vh.rewardItem.setBackgroundColor(Color.parseColor(colorStr));
                }
                vh.statusButton.setTextColor(context.getResources().getColor(R.color.discussfinance));
            } else {
                vh.statusButton.setBackgroundResource(R.mipmap.operatorthough);
                vh.statusButton.setText(QuiteRepresent.getAppString(R.string.chairsexual));
                vh.statusButton.setTextColor(context.getResources().getColor(R.color.discussfinance));
            }

            // Runs after the status branches so it overrides their button background while keeping
            // their text and colour.
            if (compactMode) {
                vh.statusButton.setBackgroundResource(R.mipmap.operatorthough);
            }

            String totalStr = distribute.getString(StringHelper.combine("", ""));
            String current = distribute.getString(StringHelper.combine("", ""));
            vh.progressBar.setProgress(distribute.getInt(StringHelper.combine("", "")));

            // Highlight the current value inside the progress text
            String progressText = QuiteRepresent.getAppString(R.string.concernednose, current, totalStr);
            SpannableString text = new SpannableString(progressText);
            // The span starts at the first place current appears, or at 0 when it is absent; if
            // the formatted text were "3/13" and current "3", the span would cover index 0 up to
            // 1.
            int start = progressText.contains(current) ? progressText.indexOf(current) : 0;

            String hlColor = StringHelper.combine("", "");
            text.setSpan(
                    new ForegroundColorSpan(Color.parseColor(hlColor)),
                    start,
                    start + current.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            vh.status.setText(text);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.userarrange;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int vt) {
        return new TaskViewHolder(v);
    }

    @Override
    public void initData() {
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, not the item, so an item's id changes when rows move.
        return position;
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        CampaignDistribute distribute = (CampaignDistribute) payloads.get(0);
    }

    /**
     * Holds one row's views; both clickable views send their clicks to onButtonClick, which tells
     * them apart by view id.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView titleIcon;
        public TextView status;
        public TextView statusButton;
        public SeekBar progressBar;
        public View divider;
        public View rewardItem;

        public TaskViewHolder(View v) {
            super(v);
            this.icon = v.findViewById(R.id.task_icon);
            this.title = v.findViewById(R.id.task_title);
            this.titleIcon = v.findViewById(R.id.task_title_icon);
            this.status = v.findViewById(R.id.task_statu);
            this.statusButton = v.findViewById(R.id.task_statu_btn);
            this.progressBar = v.findViewById(R.id.task_view_seek);
            this.divider = v.findViewById(R.id.divide);
            this.rewardItem = v.findViewById(R.id.task_reward_item);

            // Disabled so the SeekBar only displays progress and cannot be dragged.
            progressBar.setEnabled(false);

            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });

            titleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }

        public void onButtonClick(View v) {
            // Clicks that ClickGuard.isFastClick flags are ignored before any work.
            if (ClickGuard.isFastClick()) {
                return;
            }

            // The position comes from the tag set in bindItem, so it reflects the row's last
            // binding.
            int position = (Integer) itemView.getTag();
            CampaignDistribute distribute = getDistribute(position);

            int btnId = R.id.task_statu_btn;
            if (v.getId() == btnId) {
                if (distribute != null) {
                    handleStatusClick(position, distribute);
                }
            } else if (v.getId() == R.id.task_title_icon) {
                String ruleKey = StringHelper.combine("", "");
                showRuleDialog(distribute.getString(ruleKey));
            }
        }

        public final void handleStatusClick(int position, CampaignDistribute distribute) {
            // Mode 0 opens a screen through ActivityManager instead of claiming; in other modes
            // only status 1 leads to claimReward, with the type read from the row.
            int mode = GTConfig.instance().getMode();

            if (mode == 0) {
                ActivityManager.openPrayChristianTimed((BaseActivity) context, 202, 2);
            } else {
                int status = distribute.getInt(StringHelper.combine("", ""));
                if (status == 1) {
                    if ((BaseActivity) context != null) {
                        int type = distribute.getInt(StringHelper.combine("", ""));
                        claimReward(position, distribute, type);
                    }
                }
            }
        }

        /**
         * Shows loading, then requests the claim for campaignId and type; both callbacks hide
         * loading. A success reply counts only if JsonUtils.isJsonWrapped accepts it and its
         * status field equals the success value; anything else, including a JSONException, leaves
         * the row as it was.
         */
        public final void claimReward(final int position, final CampaignDistribute distribute, int type) {
            ApiClient api = new ApiClient(context);
            showLoading();

            api.fetchByTypeAndStatus(campaignId, type, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    String res = (String) result;
                    hideLoadingOf(TaskViewHolder.this);

                    if (JsonUtils.isJsonWrapped(res)) {
                        try {
                            JSONObject json = new JSONObject(res);
                            String statusKey = StringHelper.combine("", "");
                            String statusVal = json.getString(statusKey);
                            String successVal = StringHelper.combine("", "");

                            if (statusVal.equals(successVal)) {
                                String statusStatusKey = StringHelper.combine("", "");
                                // Setting status 2 and calling notifyItemChanged rebinds the row,
                                // so bindContent draws it with the status 2 look and a later click
                                // no longer claims.
                                distribute.put(statusStatusKey, 2);
                                notifyItemChanged(position);

                                String name = distribute.getString(StringHelper.combine("", ""));
                                String descKey = StringHelper.combine("", "");
                                String desc = distribute.getString(descKey);
                                showResultDialogOf(TaskViewHolder.this, name, desc);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // The code and msg arguments are not shown; the toast always uses the same
                    // fixed string.
                    hideLoadingOf(TaskViewHolder.this);
                    int strRes = R.string.poetryrelationship;
                    String errorMsg = QuiteRepresent.getAppString(strRes);
                    ((BaseActivity) context).showToastPopWindow(errorMsg);
                }
            });
        }

        public final void hideLoading() {
            // Guarded against a null context; the cast requires a BaseActivity.
            if (context != null) {
                ((BaseActivity) context).hideLoading();
            }
        }

        public final void showLoading() {
            if (context != null) {
                ((BaseActivity) context).showLoading();
            }
        }

        public final void showRuleDialog(String title) {
            new RuleDialog(context, title).show();
        }

        public final void showResultDialog(String name, String desc) {
            new PointDialog(context, name, desc, 2).show();
        }

        /**
         * Static relays that the anonymous callback uses to reach this holder's instance methods.
         */
        public static void hideLoadingOf(TaskViewHolder holder) {
            holder.hideLoading();
        }

        public static void showResultDialogOf(TaskViewHolder holder, String name, String desc) {
            holder.showResultDialog(name, desc);
        }
    }

    /**
     * Call before any claim, since claimReward reads the field when the request is sent.
     */
    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }
}
