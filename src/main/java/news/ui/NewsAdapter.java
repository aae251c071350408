/*
 * Binds a list of news items to RecyclerView rows, each showing a name, a header title with a
 * time, and an optional thread body. Items live in one FrustrationScholarship created in the
 * constructor. setData, appendData and replaceData merge new data into it and refresh the list.
 * bindNewsItem reads the item at a position, applies day or night colours, then parses the item's
 * JSON array content. It uses the last array entry for the title and time and concatenates the
 * earlier entries into a coloured comment text. The row position is stored as the item view's tag
 * so that a click on the question view can find its item again.
 */
package news.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.json.JsonUtils;
import richtext.ColoredTextBuilder;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$drawable;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$mipmap;
import hyh.ph.bn.R$string;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Created once per adapter and never replaced, so every data method mutates this same
     * instance.
     */
    public FrustrationScholarship dataSet;
    public LayoutInflater inflater = null;
    public String tabType = "";
    /**
     * Shared by all rows and cleared at the start of each bind, so text from one row never leaks
     * into the next.
     */
    public ColoredTextBuilder contentBuilder;
    /**
     * Only the three-argument constructor sets this to true; when true, bindNewsItem leaves the
     * answer title view untouched.
     */
    public boolean compactMode = false;
    public boolean nightMode = false;

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView commentView;
        public TextView nameView;
        public TextView productView;
        public TextView questionView;
        public TextView time2View;
        public TextView answerTitleView;
        public ImageView userIcon;
        public View divider;

        public NewsViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R$id.tv_news_title);
            timeView = (TextView) view.findViewById(R$id.tv_news_time);
            commentView = (TextView) view.findViewById(R$id.tv_news_comment);
            nameView = (TextView) view.findViewById(R$id.tv_news_name);
            productView = (TextView) view.findViewById(R$id.tv_news_product);
            questionView = (TextView) view.findViewById(R$id.tv_news_question);
            time2View = (TextView) view.findViewById(R$id.tv_news_time2);
            answerTitleView = (TextView) view.findViewById(R$id.tv_news_answer_title);
            userIcon = (ImageView) view.findViewById(R$id.user_icon);
            divider = view.findViewById(R$id.divier);
            questionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onQuestionClick(v);
                }
            });
        }

        /**
         * The position comes from the tag set in bindNewsItem. The activity is opened only when
         * that position still maps to an item, the clicked view is the question view and GTConfig
         * reports mode 1. The cast of context to Activity holds because both constructors take an
         * Activity.
         */
        public void onQuestionClick(View view) {
            int position = ((Integer) itemView.getTag()).intValue();
            CampaignDistribute campaignDTagCampaignDistribute = getItem(position);
            if (campaignDTagCampaignDistribute != null && view.getId() == R$id.tv_news_question && GTConfig.instance().getMode() == 1) {
                ActivityManager.openTransportationPerfectForResult((Activity) context, campaignDTagCampaignDistribute.getInt(StringHelper.combine("", "")), "");
            }
        }
    }

    public NewsAdapter(Activity context2, String str) {
        inflater = context2.getLayoutInflater();
        dataSet = new FrustrationScholarship();
        context = context2;
        tabType = str;
        contentBuilder = new ColoredTextBuilder();
    }

    /**
     * Always turns compactMode on, whatever z is; z only sets the initial nightMode.
     */
    public NewsAdapter(Activity context2, String str, boolean z) {
        compactMode = true;
        inflater = context2.getLayoutInflater();
        dataSet = new FrustrationScholarship();
        context = context2;
        tabType = str;
        contentBuilder = new ColoredTextBuilder();
        nightMode = z;
    }

    /**
     * Merges into the existing set rather than replacing it, then redraws every row.
     */
    public void setData(FrustrationScholarship data) {
        dataSet.mergeFrom(data);
        notifyDataSetChanged();
    }

    /** Adds a further page of items (as {@link #setData}). */
    public void appendData(FrustrationScholarship data) {
        setData(data);
    }

    /**
     * Returns null for a negative position or one at or past the item count, so callers must check
     * for null.
     */
    public CampaignDistribute getItem(int position) {
        if (dataSet == null || position < 0 || position >= dataSet.getItemCount()) {
            return null;
        }
        return dataSet.getItem(position);
    }

    /**
     * Resets the set first, so after this call the adapter holds only the items from newDataSet.
     */
    public void replaceData(FrustrationScholarship newDataSet) {
        dataSet.reset();
        dataSet.mergeFrom(newDataSet);
        notifyDataSetChanged();
    }

    /**
     * No notify call is made here; the new colours appear only as rows are next bound.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public final void bindNewsItem(RecyclerView.ViewHolder viewHolder, int position) {
        NewsViewHolder holder = (NewsViewHolder) viewHolder;
        CampaignDistribute item = getItem(position);
        if (item != null) {
            // Read back by onQuestionClick to find this row's item.
            holder.itemView.setTag(Integer.valueOf(position));
            holder.nameView.setText(item.getString(StringHelper.combine("", "")));
            if (!compactMode) {
                // 8 is View.GONE and 0 is View.VISIBLE, so an empty string removes the answer
                // title from the layout.
                if (TextUtils.isEmpty(item.getString(StringHelper.combine("", "")))) {
                    holder.answerTitleView.setVisibility(8);
                } else {
                    holder.answerTitleView.setVisibility(0);
                    holder.answerTitleView.setText(item.getString(StringHelper.combine("", "")));
                }
            }
            // Every colour and drawable is set in both branches, so a recycled row never keeps the
            // other mode's styling.
            if (nightMode) {
                holder.nameView.setTextColor(context.getResources().getColor(R$color.revealstupid));
                holder.timeView.setTextColor(context.getResources().getColor(R$color.thirdtable));
                holder.time2View.setTextColor(context.getResources().getColor(R$color.thirdtable));
                holder.titleView.setTextColor(context.getResources().getColor(R$color.framenut));
                holder.answerTitleView.setTextColor(context.getResources().getColor(R$color.framenut));
                holder.answerTitleView.setBackgroundResource(R$drawable.settleout);
                holder.commentView.setBackgroundResource(R$drawable.expandbus);
                holder.userIcon.setImageResource(R$mipmap.surgeryfinger);
                holder.divider.setBackgroundColor(context.getResources().getColor(R$color.ontoclothing));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R$color.gunevaluation));
                holder.timeView.setTextColor(context.getResources().getColor(R$color.behinddeclare));
                holder.time2View.setTextColor(context.getResources().getColor(R$color.behinddeclare));
                holder.titleView.setTextColor(context.getResources().getColor(R$color.forwarddeputy));
                holder.answerTitleView.setTextColor(context.getResources().getColor(R$color.forwarddeputy));
                holder.answerTitleView.setBackgroundResource(R$drawable.raiseexisting);
                holder.commentView.setBackgroundResource(R$drawable.hearvarious);
                holder.userIcon.setImageResource(R$mipmap.constantlytennis);
                holder.divider.setBackgroundColor(context.getResources().getColor(R$color.formalcoast));
            }
            // An answer type of 1 is the only case that shows the question view, and only in the
            // matching tab.
            int answerType = item.getInt(StringHelper.combine("", ""));
            String content = item.getString(StringHelper.combine("", ""));
            // Content is parsed only when JsonUtils reports it as wrapped. Otherwise the time,
            // title and comment views keep whatever a previous bind left in them.
            if (JsonUtils.isJsonWrapped(content)) {
                try {
                    JSONArray question_array = new JSONArray(content);
                    if (question_array.length() > 0) {
                        int last_index = question_array.length() - 1;
                        contentBuilder.clear();
                        // Outside the matching tab, the first time view is shown and the question
                        // view is always hidden. Inside it, the second time view is used instead.
                        if (!tabType.equals(StringHelper.combine("", ""))) {
                            holder.timeView.setVisibility(0);
                            holder.time2View.setVisibility(8);
                            holder.questionView.setVisibility(8);
                        } else {
                            holder.timeView.setVisibility(8);
                            holder.time2View.setVisibility(0);
                            if (answerType == 1) {
                                holder.questionView.setVisibility(0);
                            } else {
                                holder.questionView.setVisibility(8);
                            }
                        }
                        // The last entry fills the header; earlier entries are appended as the thread body
                        for (int i = last_index; i >= 0; i--) {
                            JSONObject questionAnswer = question_array.getJSONObject(i);
                            if (i == last_index) {
                                holder.titleView.setText(questionAnswer.optString(StringHelper.combine("", "")));
                                long time = questionAnswer.optLong(StringHelper.combine("", ""));
                                // The stored time is integer-divided by 1000 before formatting, so
                                // 1500999 is formatted as 1500.
                                holder.timeView.setText(DateFormatHelper.getInstance().formatYearMonth(time / 1000));
                                holder.time2View.setText(DateFormatHelper.getInstance().formatYearMonth(time / 1000));
                            } else {
                                String body = questionAnswer.optString(StringHelper.combine("", ""));
                                // An entry whose integer field is 0 gets the creaturestrong label,
                                // and any other value gets the towerwedding label; both labels use
                                // colorK.
                                if (questionAnswer.optInt(StringHelper.combine("", "")) == 0) {
                                    contentBuilder.append(QuiteRepresent.getAppString(R$string.creaturestrong), TrendTheme.getInstance().colorK);
                                } else {
                                    contentBuilder.append(QuiteRepresent.getAppString(R$string.towerwedding), TrendTheme.getInstance().colorK);
                                }
                                // Newlines inside a body become spaces, so each entry stays on one
                                // line. Only index 0, appended last, has no trailing newline. With
                                // three entries, index 2 fills the header, index 1 ends with a
                                // newline and index 0 does not, which gives two lines with no
                                // blank line at the end.
                                String fillContent = i == 0 ? StringHelper.combine("", "") + body.replaceAll("\n", " ") : StringHelper.combine("", "") + body.replaceAll("\n", " ") + "\n";
                                contentBuilder.append(fillContent, TrendTheme.getInstance().colorC);
                            }
                        }
                        // With a single entry, last_index is 0 and nothing was appended, so the
                        // comment view is hidden. The return skips that hiding when a body was
                        // built.
                        if (last_index > 0) {
                            holder.commentView.setText(contentBuilder.build());
                            holder.commentView.setVisibility(0);
                            return;
                        }
                        holder.commentView.setVisibility(8);
                    }
                } catch (JSONException e) {
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (dataSet != null) {
            return dataSet.getItemCount();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new NewsViewHolder(inflater.inflate(R$layout.somethingobservation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindNewsItem(holder, i);
    }
}
