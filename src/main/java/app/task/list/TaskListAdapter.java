/*
 * Renders a list of tasks held in a FrustrationScholarship. Each row shows icon text, two titles,
 * a read-only progress bar, a status line with one coloured part, and an action button whose text
 * and visibility depend on the task's status and a second integer. bindItem tags each row with its
 * position, and the button handler reads that tag back to find the task. For status 1,
 * handleAction requires login and then opens a detail screen, a page or a URL, or switches a tab
 * in a registered activity and finishes the host. For status 3, it may launch another app by
 * package name, falling back to a URL. Task fields are read through keys built by
 * StringHelper.combine.
 */
package app.task.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import app.config.ConfigReader;
import app.order.OrderManager;
import app.update3.UpdateInstaller;
import app.text2.StringHelper;
import app.callback4.RemoteConfig;
import ui.adapter.BaseRecyclerAdapter;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import java.util.List;

import registry.ActivityRegistry;
import move.incorporate.approximately.ie.WoundPastActivity;
import guard.ClickGuard;

import ixdano.remainder.FamilyStop;

public class TaskListAdapter
		extends BaseRecyclerAdapter
{
	/**
	 * Owned by the adapter; setData copies into this object instead of replacing it.
	 */
	public FrustrationScholarship taskData = new FrustrationScholarship();
	public boolean hasSeenGuide = false;

	public Context context;

	public TaskListAdapter(Activity activity, RecyclerView recyclerView)
	{
		super(activity, recyclerView);
		this.context = activity;

		hasSeenGuide = GTConfig.instance().getBooleanRaw(GTConfig.instance().keyPrefix
				+ StringHelper.combine("", ""), false);
	}

	@Override
	public void initData()
	{

	}

	@Override
	public int getItemCount()
	{
		if(taskData != null)
		{
			return taskData.getItemCount();
		}
		return 0;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder h, int position)
	{
		// Positions with no task return without touching the holder.
		CampaignDistribute task = getDistribute(position);
		if(task == null)
		{
			return;
		}

		TaskViewHolder holder = (TaskViewHolder) h;
		// This tag is how onStatusClick finds the row's task. It is set on every bind, so it
		// follows a recycled view to its new position.
		holder.itemView.setTag(position);
		bindTaskItem(holder, position);
	}

	@Override
	public void bindItemWithPayloads(RecyclerView.ViewHolder view, List payloads)
	{
		CampaignDistribute task = (CampaignDistribute) payloads.get(0);
	}

	@Override
	public int getItemLayoutId()
	{
		return hyh.ph.bn.R.layout.testimonyburden;
	}

	/**
	 * Returns null for positions outside 0 to count-1 or when taskData is null; every caller here
	 * checks for null.
	 */
	public CampaignDistribute getDistribute(int position)
	{
		if(taskData != null)
		{
			if(position >= 0 && position < taskData.getItemCount())
			{
				return taskData.getItem(position);
			}
		}
		return null;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, int type)
	{
		return new TaskViewHolder(view);
	}

	public void setData(final FrustrationScholarship data)
	{
		// Reset followed by merge replaces the whole contents with the given data, and then the
		// inherited notifyIfNotPartial runs.
		taskData.reset();
		taskData.mergeFrom(data);
		notifyIfNotPartial();
	}

	public final void bindTaskItem(RecyclerView.ViewHolder targetHolder,
							  int position)
	{
		TaskViewHolder holder = (TaskViewHolder) targetHolder;
		CampaignDistribute task = getDistribute(position);
		if(task == null)
		{
			return;
		}
		String icon = task.getString(StringHelper.combine("", ""));
		// Values shorter than two characters get a prefix from StringHelper.combine.
		if(icon.length() < 2)
		{
			icon = StringHelper.combine("", "") + icon;
		}
		holder.iconView.setText(icon);
		holder.titleView.setText(task.getString(StringHelper.combine("", "")));
		holder.subtitleView.setText(task.getString(StringHelper.combine("", "")));
		// Only the last row hides its divider. INVISIBLE keeps the divider's space, so row heights
		// stay equal.
		if(position == (getItemCount() - 1))
		{
			holder.dividerView.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.dividerView.setVisibility(View.VISIBLE);
		}


		// Status 1 shows the button with one of three texts chosen by the second integer (0, 1, or
		// anything else). Status 3 shows one fixed text. Any other status removes the button with
		// GONE. onStatusClick branches on the same status values.
		int status = task.getInt(StringHelper.combine("", ""));
		if(status == 1)
		{

			holder.statusButton
					.setBackgroundResource(hyh.ph.bn.R.mipmap.committeeprosecutor);
			// These values line up with the cases in handleAction: 0, 1 and 2.
			int balance = task.getInt(StringHelper.combine("", ""));
			if(balance == 0)
			{
				holder.statusButton
						.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.countrygeneral));
			}
			else if(balance == 1)
			{
				holder.statusButton
						.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.burywage));
			}
			else
			{
				holder.statusButton
						.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.organizationshift));
			}
			holder.statusButton.setVisibility(View.VISIBLE);
		}
		else if(status == 3)
		{

			holder.statusButton
					.setBackgroundResource(hyh.ph.bn.R.mipmap.committeeprosecutor);
			holder.statusButton
					.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.advancedinvolved));
			holder.statusButton.setVisibility(View.VISIBLE);
		}

		else
		{
			holder.statusButton.setVisibility(View.GONE);
		}


		String rankingUnit = task.getString(StringHelper.combine("", ""));
		String suffix = task.getString(
				StringHelper.combine("", ""));
		holder.progressBar.setProgress(task.getInt(StringHelper.combine("", "")));

		// The suffix part of the formatted message is coloured. For example, if the suffix "3/5"
		// starts at index 5, characters 5 to 7 are coloured. If the suffix is not found, start
		// stays 0, so the first suffix.length() characters are coloured instead.
		String message = QuiteRepresent.getAppString(hyh.ph.bn.R.string.concernednose, suffix, rankingUnit);
		SpannableString span = new SpannableString(message);
		int start = 0;
		if(message.contains(suffix))
		{
			start = message.indexOf(suffix);
		}
		span.setSpan(new ForegroundColorSpan(Color.parseColor(
					StringHelper.combine("", ""))), start, start + suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.statusView.setText(span);

	}

	public class TaskViewHolder
			extends RecyclerView.ViewHolder
	{
		public TextView iconView;
		public TextView titleView;
		public TextView subtitleView;
		public TextView statusView;
		public TextView statusButton;
		public SeekBar progressBar;
		public View dividerView;

		public TaskViewHolder(View itemView)
		{
			super(itemView);
			iconView = itemView.findViewById(hyh.ph.bn.R.id.task_icon);
			titleView = itemView.findViewById(hyh.ph.bn.R.id.task_title);
			subtitleView = itemView.findViewById(hyh.ph.bn.R.id.task_title2);
			statusView = itemView.findViewById(hyh.ph.bn.R.id.task_statu);
			statusButton = itemView.findViewById(hyh.ph.bn.R.id.task_statu_btn);
			progressBar = itemView.findViewById(hyh.ph.bn.R.id.task_view_seek);
			dividerView = itemView.findViewById(hyh.ph.bn.R.id.divide);
			// Disabled so the bar only displays progress and ignores touch.
			progressBar.setEnabled(false);
			statusButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					onStatusClick(v);
				}
			});
		}


		/**
		 * getLaunchIntentForPackage returns null when the package is not installed or has no
		 * launchable activity; in that case the URL path from openUrl is used.
		 */
		public void launchApp(Context context, String packageName)
		{
			Intent intent;
			PackageManager packageManager = context.getPackageManager();
			intent = packageManager.getLaunchIntentForPackage(packageName);
			if(intent != null)
			{
				context.startActivity(intent);
			}
			else
			{
				openUrl();
			}
		}

		/**
		 * Status 3 only acts when rankingUnit equals one of the two keys and ConfigReader's text
		 * is non-empty; the package name to launch then comes from ConfigUtil's config object.
		 */
		public void onStatusClick(View v)
		{
			if(ClickGuard.isFastClick())
			{
				return;
			}

			int position = (int) itemView.getTag();
			CampaignDistribute task = getDistribute(position);
			if(task == null)
			{
				return;
			}

			int status = task.getInt(StringHelper.combine("", ""));
			if(status == 1)
			{
				handleAction(position, task);
			}
			else if(status == 3)
			{
				String rankingUnit = task.getString(StringHelper.combine("", ""));
				if(rankingUnit.equals(StringHelper.combine("", "")) || rankingUnit.equals(StringHelper.combine("", "")))
				{
					ConfigReader configReader = new ConfigReader();
					if(!configReader.getTextValue().isEmpty())
					{
						launchApp(context, ConfigUtil.instance().mConfigObject
								.optString(StringHelper.combine("", "")));
					}
				}
			}
		}

		/**
		 * With login state 0, a login screen is started with request code 202 and the host is not
		 * finished. A balance of 0 with an empty identifier maps rankingUnit to a tab code (2, 4,
		 * 5, 6 or 7, else 16). A balance outside 0 to 2 opens nothing but still finishes the host.
		 */
		public final void handleAction(int position, CampaignDistribute task)
		{
			// The host closes with result 311 unless another screen or link was opened
			boolean finishActivity = true;
			int balance = task.getInt(StringHelper.combine("", ""));
			if(GTConfig.instance().getLoginState() == 0)
			{
				// The context must be a BaseActivity here; elsewhere it is cast to Activity.
				ActivityManager.startLogin((BaseActivity) context, 202, 2);
				return;
			}
			switch(balance)
			{
				case 0:
					String identifier = task.getString(StringHelper.combine("", ""));
					if(TextUtils.isEmpty(identifier))
					{
						String rankingUnit = task.getString(StringHelper.combine("", ""));
						if(rankingUnit
								.equals(StringHelper.combine("", "")))
						{
							reportStatus(2);
						}
						else if(rankingUnit
								.equals(StringHelper.combine("", "")))
						{
							reportStatus(4);
						}
						else if(rankingUnit
								.equals(StringHelper.combine("", "")))
						{
							reportStatus(5);
						}
						else if(rankingUnit
								.equals(StringHelper.combine("", "")))
						{
							reportStatus(6);
						}
						else if(rankingUnit
								.equals(StringHelper.combine("", "")))
						{
							reportStatus(7);
						}
						else
						{
							reportStatus(16);
						}
					}

					else
					{
						openDetail(identifier);
						finishActivity = false;
					}
					break;
				case 1:
					openPage();
					finishActivity = false;
					break;
				case 2:
					openUrl();
					finishActivity = false;
					break;
				default:
					break;
			}
			if(finishActivity)
			{
				((Activity) context).setResult(311);
				((Activity) context).finish();
			}
		}

		/**
		 * Uses a URL from config. When it lacks a given substring, it is replaced by
		 * RemoteConfig's secondary URL joined with another config value, and the result is passed
		 * to UpdateInstaller.showProgress.
		 */
		public final void openUrl()
		{
			String nonTotal = ConfigUtil.instance().mConfigObject
					.optString(StringHelper.combine("", ""));
			if (!nonTotal
					.contains(StringHelper.combine("", ""))) {
				String swag = RemoteConfig.getInstance().getCurrentSecondaryUrl();
				swag += ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
				nonTotal = swag;
			}
			new UpdateInstaller().showProgress(nonTotal);
		}

		/**
		 * A task missing from OrderManager, or one whose checked field is 0, only shows a toast.
		 * Otherwise the detail screen starts with two of the task's integers, 0 and null.
		 */
		public final void openDetail(String identifier)
		{
			CampaignDistribute task = OrderManager.getInstance().findTask(identifier);
			if(task == null || task.getInt(StringHelper.combine("", "")) == 0)
			{
				BaseActivity cityCode = (BaseActivity) context;
				cityCode.showToastPopWindow(QuiteRepresent.getAppString(hyh.ph.bn.R.string.analysisaware));
				return;
			}
			ActivityManager.startTaskDetail((Activity) context, task.getInt(StringHelper.combine("", "")),
									task.getInt(StringHelper.combine("", "")), 0, null);
		}

		/**
		 * The target activity is looked up by simple class name plus FamilyStop.mainNum. If none
		 * is registered, the tab switch is skipped; otherwise the tag is passed as a string.
		 */
		public final void reportStatus(int tag)
		{
			WoundPastActivity orderActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName()
					+ FamilyStop.mainNum);
			if(orderActivity != null)
			{
				orderActivity.switchTab(StringHelper.combine("", ""), "" + tag);
			}
		}

		public final void openPage()
		{
			// Starts the page with 0.0 and true and keeps the host open.
			ActivityManager.startPage(context, 0.0, true);
		}
	}

}
