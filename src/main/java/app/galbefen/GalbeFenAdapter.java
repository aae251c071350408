/*
 * Feeds an ExpandableListView with group rows taken from the groups collection and, for each
 * group, child rows from the children list at the same index. Group rows use one of two layouts,
 * chosen by the group's name. Child rows use one of six layouts, chosen by a type field read from
 * each child item, and getChildView fills the matching holder from that item's fields. Switch
 * toggles, child clicks and link taps pass the activity and the item to the SettingsDispatcher, so
 * the adapter only renders. The children list must stay index-aligned with groups, because counts
 * and lookups index both by the same group position.
 */
package app.galbefen;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.coverage.testing.speaker.CalculateRegime;
import famous.how.personality.QuarterTip;

import height.physician.know.dust.CareerAround;

import hyh.ph.bn.R;

import java.util.ArrayList;

import app.trade.page.TradeUtil;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.ui.touch.DebugLog;
import app.ui.base.BaseFragment;
import app.settings2.SettingsDispatcher;
import bridge.NativeBridge;
import device.DeviceInfo;

public class GalbeFenAdapter extends BaseExpandableListAdapter {

    /**
     * Group items. getGroup reads one string field from each of them to give the group name that
     * selects the group layout.
     */
    public FrustrationScholarship groups = new FrustrationScholarship();
    /**
     * One child collection per group, looked up by group position: entry i holds the children of
     * group i.
     */
    public ArrayList<FrustrationScholarship> children = new ArrayList<>();
    public String logTag = StringHelper.combine("", "");

    /**
     * Supplies the layout inflater for every row and is passed to each SettingsDispatcher call.
     */
    public androidx.fragment.app.FragmentActivity activity;
    public BaseFragment clickHandler;
    public ExpandableListView listView;
    /**
     * Receives every user action from this adapter: switch changes, child clicks and link taps.
     */
    public SettingsDispatcher listener;
    public int themeId = 0;

    /**
     * Child view types start at 1, and the count is the highest type plus one. getChildTypeCount
     * therefore reports 7 while getChildType only returns 1 to 6, which keeps every type below the
     * count as the recycler requires.
     */
    private static final int CHILD_ITEM_TYPE_TITLE = 1;
    private static final int CHILD_ITEM_TYPE_SWITCH = 2;
    private static final int CHILD_ITEM_TYPE_ICON = 3;
    private static final int CHILD_ITEM_TYPE_LINK = 4;
    private static final int CHILD_ITEM_TYPE_NEW_TIP = 5;
    private static final int CHILD_ITEM_TYPE_TIP = 6;
    private static final int CHILD_ITEM_TYPE_COUNT = CHILD_ITEM_TYPE_TIP + 1;

    /**
     * Group types follow the same scheme: the values are 1 and 2, and the count is 3.
     */
    private static final int GROUP_ITEM_TYPE_0 = 1;
    private static final int GROUP_ITEM_TYPE_1 = 2;
    private static final int GROUP_ITEM_TYPE_COUNT = GROUP_ITEM_TYPE_1 + 1;

    public GalbeFenAdapter(FrustrationScholarship groups,
                             ArrayList<FrustrationScholarship> children,
                             androidx.fragment.app.FragmentActivity activity,
                             BaseFragment clickHandler,
                             SettingsDispatcher listener) {
        this.groups.mergeFrom(groups);
        // Adding into this adapter's own ArrayList means that later adds or removes on the
        // caller's list do not change the child counts seen here.
        this.children.addAll(children);
        this.activity = activity;
        this.listener = listener;
        this.clickHandler = clickHandler;
        themeId = DeviceInfo.getThemeId();
    }

    @Override
    public boolean hasStableIds() {
        // The ids returned below are plain positions: the group index for groups and the child
        // index within a group for children.
        return true;
    }

    /**
     * 主类别类型.由客户端定义 GROUP_ITEM_TYPE_* 的一些常量类型
     */
    @Override
    public int getGroupType(int groupPosition) {
        // Only a name equal to the fixed key selects GROUP_ITEM_TYPE_0. Any other name selects
        // GROUP_ITEM_TYPE_1.
        String name = getGroup(groupPosition);
        if (name.equals(StringHelper.combine("", ""))) {
            return GROUP_ITEM_TYPE_0;
        } else {
            return GROUP_ITEM_TYPE_1;
        }
    }

    @Override
    public int getGroupTypeCount() {
        return GROUP_ITEM_TYPE_COUNT;
    }

    /**
     * 子类别类型.由客户端定义 CHILD_ITEM_TYPE_* 的一些常量类型
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // getChild returns null for an out-of-range position, so callers must pass valid
        // positions. The type field is compared with five keys in order, and the first match wins.
        // Anything unmatched falls through to CHILD_ITEM_TYPE_TIP.
        String type = getChild(groupPosition, childPosition).getString(StringHelper.combine("", ""));

        if (type.equals(StringHelper.combine("", ""))) {
            return CHILD_ITEM_TYPE_TITLE;
        } else if (type.equals(StringHelper.combine("", ""))) {
            return CHILD_ITEM_TYPE_SWITCH;
        } else if (type.equals(StringHelper.combine("", ""))) {
            return CHILD_ITEM_TYPE_ICON;
        } else if (type.equals(StringHelper.combine("", ""))) {
            return CHILD_ITEM_TYPE_LINK;
        } else if (type.equals(StringHelper.combine("", ""))) {
            return CHILD_ITEM_TYPE_NEW_TIP;
        } else {
            return CHILD_ITEM_TYPE_TIP;
        }
    }

    @Override
    public int getChildTypeCount() {
        return CHILD_ITEM_TYPE_COUNT;
    }

    /**
     * 获取指定组的子项数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes children by group position without a bounds check. The list must have at least
        // getGroupCount() entries, or this throws IndexOutOfBoundsException.
        return children.get(groupPosition).getItemCount();
    }

    @Override
    public int getGroupCount() {
        // The group count comes only from the groups collection, never from the size of children.
        return groups.getItemCount();
    }

    /**
     * 获取一个组
     */
    @Override
    public String getGroup(int groupPosition) {
        // An out-of-range position yields an empty string instead of throwing.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return "";
        }

        return groups.getItem(groupPosition).getString(StringHelper.combine("", ""));
    }

    /**
     * 获取指定的一个孩子数据
     */
    @Override
    public CampaignDistribute getChild(int groupPosition, int childPosition) {
        // The group bound is checked before children.get, so a bad group index returns null
        // instead of throwing. The child bound uses that same group's item count.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return null;
        }
        FrustrationScholarship obj = children.get(groupPosition);

        if (childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
            return null;
        }

        return obj.getItem(childPosition);
    }

    /**
     * 获组所在行
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取子所在行
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so the same id appears under several groups.
        return childPosition;
    }

    /**
     * 获取组控件的显示属性
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // A layout is inflated only when no recycled view is offered. The list recycles views only
        // within one group type, so a recycled view already carries the matching holder in its
        // tag.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();

            DebugLog.log(logTag, StringHelper.combine("", "") + getGroupType(groupPosition));
            if (getGroupType(groupPosition) == GROUP_ITEM_TYPE_0) {
                convertView = inflater.inflate(R.layout.mousesmoke, parent, false);
                viewHolder = new GroupViewHolder(convertView);
            } else if (getGroupType(groupPosition) == GROUP_ITEM_TYPE_1) {
                convertView = inflater.inflate(R.layout.infantand, parent, false);
                viewHolder = new GroupViewHolder(convertView);
            } else {
                viewHolder = null;
            }
            convertView.setTag(viewHolder);
        }

        // Both fresh and recycled views are read back through their tag here, so the filling code
        // below is the same for either path.
        viewHolder = (GroupViewHolder) convertView.getTag();
        String groupName = getGroup(groupPosition);

        // The first layout shows an app title built from a string resource formatted with the app
        // key. It sets the logo only when the app's system setting config is loaded; otherwise the
        // logo keeps whatever image the layout or a recycled view already had.
        if (getGroupType(groupPosition) == GROUP_ITEM_TYPE_0) {
            viewHolder.title.setText(QuiteRepresent.getAppString(R.string.abroadadmission,
                    BuildConfig_.getAppKey()));
            if (null != QuiteRepresent.getApp().mSystemSettingConfig) {
                viewHolder.logo.setImageResource(QuiteRepresent.getApp().mSystemSettingConfig
                        .getAppIconResId());
            }

        } else if (getGroupType(groupPosition) == GROUP_ITEM_TYPE_1) {
            if (groupName != null) {
                viewHolder.title.setText(groupName);
            }
            // Group 0 hides its heading. Visibility is set back to VISIBLE for every other
            // position because a recycled view may come from group 0.
            if (groupPosition == 0) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取子控件的显示属性
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, ViewGroup parent) {
        // The child type is computed once because it picks both the layout to inflate and the
        // holder class cast further down.
        final int childType = getChildType(groupPosition, childPosition);

        DebugLog.log(logTag, StringHelper.combine("", "") + childType + StringHelper
                .combine("", "") + isLastChild);

        // Each layout is paired with its own holder class in the tag. A recycled view of the same
        // type can then be cast back without another lookup.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();

            if (childType == CHILD_ITEM_TYPE_TITLE) {
                convertView = inflater.inflate(R.layout.enterprisedefinitely, parent, false);
                convertView.setTag(new ChildTitleHolder(convertView));
            } else if (childType == CHILD_ITEM_TYPE_SWITCH) {
                convertView = inflater.inflate(R.layout.freshcomment, parent, false);
                convertView.setTag(new ChildCheckHolder(convertView));
            } else if (childType == CHILD_ITEM_TYPE_ICON) {
                convertView = inflater.inflate(R.layout.observerdown, parent, false);
                convertView.setTag(new ChildIconHolder(convertView));
            } else if (childType == CHILD_ITEM_TYPE_LINK) {
                convertView = inflater.inflate(R.layout.negotiationchild, parent, false);
                convertView.setTag(new ChildLinkHolder(convertView));
            } else if (childType == CHILD_ITEM_TYPE_NEW_TIP) {
                convertView = inflater.inflate(R.layout.driveworking, parent, false);
                convertView.setTag(new ChildNewTipHolder(convertView));
            } else {
                convertView = inflater.inflate(R.layout.stylepull, parent, false);
                convertView.setTag(new ChildTipHolder(convertView));
            }
        }

        final CampaignDistribute child = getChild(groupPosition, childPosition);
        // If no item exists for these positions, the view is returned without filling, so a
        // recycled row keeps its previous content.
        if (child == null) {
            return convertView;
        }

        if (childType == CHILD_ITEM_TYPE_TITLE) {
            ChildTitleHolder holder = (ChildTitleHolder) convertView.getTag();
            String title = child.getString(StringHelper.combine("", ""));
            // On a match, the item text goes into title and subtitle is hidden; otherwise the text
            // goes into subtitle and title is hidden. Both visibilities are set every time because
            // views are recycled between rows.
            if (title.equals(StringHelper.combine("", ""))) {
                holder.title.setText(child.getString(StringHelper.combine("", "")));
                holder.title.setVisibility(View.VISIBLE);
                holder.subtitle.setVisibility(View.GONE);
            } else {
                holder.subtitle.setText(child.getString(StringHelper.combine("", "")));
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.GONE);
            }
        } else if (childType == CHILD_ITEM_TYPE_SWITCH) {
            ChildCheckHolder holder = (ChildCheckHolder) convertView.getTag();
            String subTitle = child.getString(StringHelper.combine("", ""));
            // With no subtitle, the single title line is used and the two-line container is
            // hidden. With a subtitle, the container shows the main and sub titles.
            if (TextUtils.isEmpty(subTitle)) {
                holder.titleContainer.setVisibility(View.GONE);
                holder.title.setText(child.getString(StringHelper.combine("", "")));
            } else {
                holder.titleContainer.setVisibility(View.VISIBLE);
                holder.mainTitle.setText(child.getString(StringHelper.combine("", "")));
                holder.subTitle.setText(subTitle);
            }

            // The divider is hidden under the last child of a group and shown under every other
            // child.
            holder.divider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
            // setChecked runs before the new listener is attached. On a recycled view it can
            // therefore fire the listener left over from the previous row, and that call is
            // dropped by the isPressed test below.
            holder.checkBox.setChecked(child.getBoolean(StringHelper.combine("", "")));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton
                    .OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (child == null) {
                        return;
                    }

                    // Only a change made by the user's press reaches the dispatcher. Programmatic
                    // setChecked during binding leaves isPressed false and returns here.
                    if (!buttonView.isPressed()) {
                        return;
                    }

                    // The new checked state is passed to applySwitch together with the activity
                    // and this row's item.
                    if (isChecked) {
                        listener.applySwitch(activity, child, true);
                    } else {
                        listener.applySwitch(activity, child, false);
                    }
                }
            });
        } else if (childType == CHILD_ITEM_TYPE_ICON) {
            ChildIconHolder holder = (ChildIconHolder) convertView.getTag();
            String title = child.getString(StringHelper.combine("", ""));
            holder.title.setText(title);
            // A second field of the item gives the code that applyIcon compares against its keys
            // to decide whether the icon is shown.
            String countryCode = child.getString(StringHelper.combine("", ""));
            applyIcon(countryCode, title, holder.icon);
        } else if (childType == CHILD_ITEM_TYPE_LINK) {
            ChildLinkHolder holder = (ChildLinkHolder) convertView.getTag();
            holder.title.setText(child.getString(StringHelper.combine("", "")));
            // LinkMovementMethod is what lets the ClickableSpans in the text receive taps; without
            // it the spans are drawn but do not react.
            holder.linkText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.linkText.setText(holder.createClickableText(child));
            holder.linkText.setHighlightColor(TrendTheme.getInstance().colorK);
            // The row's item is also kept in the link view's tag, so it can be reached from the
            // view alone.
            holder.linkText.setTag(child);
        } else if (childType == CHILD_ITEM_TYPE_NEW_TIP) {
            ChildNewTipHolder holder = (ChildNewTipHolder) convertView.getTag();
            holder.title.setText(child.getString(StringHelper.combine("", "")));
            validateText(child.getString(StringHelper.combine("", "")), holder.value);
            String newTipText = child.getString(StringHelper.combine("", ""));
            // The new-tip label is shown only for non-empty text and hidden otherwise, so a
            // recycled row does not keep an old label.
            if (!TextUtils.isEmpty(newTipText)) {
                holder.newTips.setVisibility(View.VISIBLE);
                holder.newTips.setText(newTipText);
            } else {
                holder.newTips.setVisibility(View.GONE);
            }
        } else {
            ChildTipHolder holder = (ChildTipHolder) convertView.getTag();
            holder.title.setText(child.getString(StringHelper.combine("", "")));
            holder.value.setText(child.getString(StringHelper.combine("", "")));
            holder.divider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);

            String value = child.getString(StringHelper.combine("", ""));
            // The new-tip label appears only when the value field matches the key and the global
            // showNewTip flag is on. Every other case hides it.
            if (value.equals(StringHelper.combine("", ""))) {
                if (GTConfig.instance().showNewTip) {
                    holder.newTips.setVisibility(View.VISIBLE);
                } else {
                    holder.newTips.setVisibility(View.GONE);
                }
            } else {
                holder.newTips.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    public final void validateText(String title, CareerAround control) {
        TextUtils.isEmpty(title);
    }

    /**
     * Each branch compares countryCode with a fixed key, then tests one global setting: the locale
     * setting, the server url, or a boolean flag. The icon drawable is shown when that setting
     * test holds, and resource 0 is set otherwise. Branches are tried in order and the first
     * matching key wins; a code matching no branch also gets resource 0.
     */
    public final void applyIcon(String countryCode, String languageName, QuarterTip icon) {

        if (countryCode.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getLocaleSetting().equals(StringHelper.combine("", ""))) {
                icon.setImageResource(R.mipmap.discriminationrelief);
            } else {
                icon.setImageResource(0);
            }
        } else if (countryCode.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getLocaleSetting().equals(StringHelper.combine("", ""))) {
                icon.setImageResource(R.mipmap.discriminationrelief);
            } else {
                icon.setImageResource(0);
            }
        } else if (countryCode.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getLocaleSetting().equals(StringHelper.combine("", ""))) {
                icon.setImageResource(R.mipmap.discriminationrelief);
            } else {
                icon.setImageResource(0);
            }
        } else if (countryCode.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                icon.setImageResource(R.mipmap.discriminationrelief);
            } else {
                icon.setImageResource(0);
            }
        } else if (countryCode.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                icon.setImageResource(R.mipmap.discriminationrelief);
            } else {
                icon.setImageResource(0);
            }
        } else if (countryCode.equals(StringHelper.combine("", ""))) {
            // getBooleanRaw defaults to true here. An unset flag therefore shows the icon in this
            // branch and clears it in the next one, which tests the negation.
            if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
                icon.setImageResource(R.mipmap.discriminationrelief);
            } else {
                icon.setImageResource(0);
            }
        } else if (countryCode.equals(StringHelper.combine("", ""))) {
            if (!GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
                icon.setImageResource(R.mipmap.discriminationrelief);
            } else {
                icon.setImageResource(0);
            }
        } else if (countryCode.equals("" + NativeBridge.getInstance().getCount())) {
            icon.setImageResource(R.mipmap.discriminationrelief);
        } else {
            icon.setImageResource(0);
        }

    }

    public void setChildClickListener(ExpandableListView listView, final String flag) {
        // Keeps the list in the listView field and installs the click handling on it. flag is
        // passed unchanged to handleAction on every click.
        this.listView = listView;
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View clickedView, final int group,
                                        final int child, long id) {
                final CampaignDistribute child2;
                // Repeat taps that come too fast are swallowed. Returning true marks the click as
                // handled, so the list does nothing further with it.
                if (TradeUtil.isRapidClick()) {
                    return true;
                }
                child2 = getChild(group, child);
                // A stale position with no item is also consumed without calling the dispatcher.
                if (child2 == null) {
                    return true;
                }

                listener.handleAction(activity, child2, flag);

                String title = child2.getString(StringHelper.combine("", ""));
                // When the item's field matches the key, every row is redrawn after the dispatcher
                // has run, so any change it made to the data becomes visible.
                if (title.equals(StringHelper.combine("", ""))) {
                    notifyDataSetChanged();
                }
                // Returning false lets ExpandableListView continue with its own handling of the
                // child click.
                return false;
            }
        });
    }

    /**
     * Shared by both group layouts. logo is only used for GROUP_ITEM_TYPE_0, while title is used
     * by both.
     */
    public class GroupViewHolder {
        public TextView title;
        public ImageView logo;

        public GroupViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.item_title);
            logo = (ImageView) itemView.findViewById(R.id.about_us_logo);
        }

    }


    public class ChildTitleHolder {
        public TextView title;
        public TextView subtitle;

        public ChildTitleHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.item_title);
            subtitle = (TextView) itemView.findViewById(R.id.item_title2);
        }
    }

    /**
     * Holds both the single title and the main/sub pair inside titleContainer. getChildView
     * decides which of the two is shown.
     */
    public class ChildCheckHolder {
        public TextView title;
        public CheckBox checkBox;
        public View divider;
        public ViewGroup titleContainer;
        public TextView mainTitle;
        public TextView subTitle;

        public ChildCheckHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.item_title);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_value);
            titleContainer = itemView.findViewById(R.id.item_title_container);
            mainTitle = itemView.findViewById(R.id.item_title_main);
            subTitle = itemView.findViewById(R.id.item_title_sub);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }

    public class ChildIconHolder {
        public TextView title;
        public QuarterTip icon;
        public View divider;

        public ChildIconHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.item_title);
            icon = (QuarterTip) itemView.findViewById(R.id.item_value);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public class ChildLinkHolder {
        public TextView title;
        public CalculateRegime linkText;

        public ChildLinkHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.item_title);
            linkText = (CalculateRegime) itemView.findViewById(R.id.item_value);
        }

        /**
         * Builds the link text from a config string named by a field of the item. Each part of
         * that string becomes its own tappable line, and any exception yields an empty
         * SpannableString instead.
         */
        public final SpannableString createClickableText(final CampaignDistribute item) {

            try {
                String name = item.getString(StringHelper.combine("", ""));
                String domail = ConfigUtil.instance().mConfigObject.optString(name);
                String[] domailArray;
                // When the separator key occurs, the string is split into parts and every
                // separator is replaced by a newline, giving one line per part. Without the
                // separator, the whole string is a single part.
                if (domail.contains(StringHelper.combine("", ""))) {
                    domailArray = domail.split(StringHelper.combine("", ""));
                    domail = domail.replace(StringHelper.combine("", ""), "\n");
                } else {
                    domailArray = new String[]{domail};
                }

                SpannableString sp = new SpannableString(domail);
                // preIndex is the start offset of the current part inside the newline-joined text.
                int preIndex = 0;

                for (int i = 0; i < domailArray.length; i++) {
                    int domainLen = domailArray[i].length();
                    // A new span is made for each part. Every span calls handleRestart with the
                    // same item, whichever line is tapped.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Spans are drawn in the theme colour and without an underline.
                            ds.setColor(TrendTheme.getInstance().colorL);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            listener.handleRestart(activity, item);
                        }
                    };
                    sp.setSpan(clickableSpan, preIndex, preIndex + domainLen, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Moves past the part and its one newline. For parts "ab" and "cde", the text
                    // is "ab\ncde" and the spans cover offsets 0 to 2 and 3 to 6.
                    preIndex = preIndex + domainLen + 1;
                }
                return sp;

            } catch (Exception r) {

            }
            return new SpannableString("");
        }
    }

    public class ChildNewTipHolder {
        public TextView title;
        public TextView newTips;
        public CareerAround value;

        public ChildNewTipHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.item_title);
            newTips = itemView.findViewById(R.id.new_tips);
            value = (CareerAround) itemView.findViewById(R.id.item_value);
        }
    }

    /**
     * Shared layout fields for the tip row. newTips visibility is decided in getChildView from the
     * value field and the showNewTip flag.
     */
    public class ChildTipHolder {
        public TextView title;
        public TextView newTips;
        public CareerAround value;
        public View divider;

        public ChildTipHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.item_title);
            newTips = itemView.findViewById(R.id.new_tips);
            value = (CareerAround) itemView.findViewById(R.id.item_value);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
