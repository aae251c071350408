/*
 * Binds a list of ItemParser.Item entries into a RecyclerView using three row layouts.
 * getItemViewType picks a type from hasName, hasLabel and hasCode, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder sends the row to bindFullItem, bindCompactItem or
 * bindMinimalItem. Each of these fills its own views, looks up a flag image through
 * getCountryFlag, and ends in bindAlert, which sets up the alert area from the item's note and
 * kind and wires the row click to the shared listener. The list, the selected-day Calendar and the
 * listener live in fields set from outside, and setEvents must be called before any rows appear.
 */
package app.calendar4;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import app.order.OrderManager;
import app.parse.ItemParser;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import image.assets.AssetBitmaps;

import hyh.ph.bn.R;

import java.util.Calendar;
import java.util.List;

import move.incorporate.ceiling.lab.PerhapsPeak;

/**
 * Adapter whose row kind is decided per item. All three holder types expose the same four alert
 * views, so bindAlert can serve every layout.
 */
public class EventAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * Backing list, held by reference rather than copied. Changes made to it outside setEvents or
   * updateEvent are not shown until a notify call is made.
   */
  public List<ItemParser.Item> events;
  /**
   * Selected day used by bindAlert to build the event timestamp. While it is null, bindAlert
   * leaves alert title and image visibility as the recycled view last had it.
   */
  public Calendar calendar;
  public Context context;
  public OnItemClickListener listener;
  
  public EventAdapter(Context context)
  {
    this.context = context;
  }
  
  /**
   * Fills every view of the full layout. It is the only bind path that tolerates a null item,
   * which getItem returns for positions past the end of the list.
   */
  public final void bindFullItem(EventViewHolder holder, final ItemParser.Item item, final int position)
  {
    if (item == null) {
      return;
    }
    // A one-slot array holds the trimmed time so that the same value reaches bindAlert at the end.
    String[] tmp = new String[1];
    // Keeps the first five characters, so a time such as "09:30:00" becomes "09:30". Shorter or
    // null keys are shown as they are, and a null key is shown as the text "null" through the
    // string concatenation.
    if ((item.sortKey != null) && (item.sortKey.length() >= 5))
    {
      tmp[0] = item.sortKey.substring(0, 5);
      holder.timeView.setText(tmp[0]);
    }
    else
    {
      holder.timeView.setText(item.sortKey + "");
      tmp[0] = item.sortKey;
    }
    // The star string is chosen by rank: one branch for ranks below 4, one each for 4 and 5, and
    // the default for anything higher.
    String starSymbol = StringHelper.combine("", "");
    if (item.rank < 4) {
      starSymbol = StringHelper.combine("", "");
    } else if (item.rank == 4) {
      starSymbol = StringHelper.combine("", "");
    } else if (item.rank == 5) {
      starSymbol = StringHelper.combine("", "");
    }
    SpannableString styledStar = new SpannableString(starSymbol);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(TrendTheme.getInstance().colorK);
    // Only the first rank*2-1 characters are coloured. For example, rank 3 colours characters 0 to
    // 4, so the colour covers the leading part of the star text and leaves the rest in the view's
    // own colour.
    styledStar.setSpan(colorSpan, 0, item.rank * 2 - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    holder.rateView.setText(styledStar);
    // The second view's colour set here is replaced on the next line, so only descriptionView
    // keeps the importance colour.
    setImportanceColor(holder.descriptionView, holder.pubValueView, item.subtitle);
    holder.pubValueView.setTextColor(TrendTheme.getInstance().chartColorC);
    // Adds a fixed suffix to the footer when the item's color field contains the marker text.
    // Otherwise the footer is shown unchanged.
    if (item.color.contains(StringHelper.combine("", "")))
    {
      holder.messageView.setText(item.footer + StringHelper.combine("", ""));
    }
    else
    {
      holder.messageView.setText(item.footer);
    }
    // An empty detail, summary or tag is replaced by a placeholder string, but a null value is
    // passed straight to setText.
    holder.lastValueView.setText("".equals(item.detail) ? StringHelper.combine("", "") : item.detail);
    holder.preValueView.setText("".equals(item.summary) ? StringHelper.combine("", "") : item.summary);
    holder.pubValueView.setText("".equals(item.tag) ? StringHelper.combine("", "") : item.tag);
    String flag = getCountryFlag(item.url);
    // When no flag matches, the app's own icon resource is shown so that a recycled row never
    // keeps another item's flag.
    if (TextUtils.isEmpty(flag))
    {
      holder.countryIcon.setImageResource(QuiteRepresent.getApp().mSystemSettingConfig.getAppIconResId());
    }
    else
    {
      Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), flag);
      holder.countryIcon.setImageBitmap(bitmap);
    }
    bindAlert(item, holder.alertLayout, holder.alertTitleView, holder.alertContentView, holder.alertImageView, tmp[0], position);
  }
  
  /**
   * Compact layout: time, stars, the item's extra text and the flag. Unlike bindFullItem, it reads
   * item fields without a null check.
   */
  public final void bindCompactItem(CompactViewHolder holder, final ItemParser.Item item, final int position)
  {
    String[] tmp = new String[1];
    if ((item.sortKey != null) && (item.sortKey.length() >= 5))
    {
      tmp[0] = item.sortKey.substring(0, 5);
      holder.timeView.setText(tmp[0]);
    }
    else
    {
      holder.timeView.setText(item.sortKey + "");
      tmp[0] = item.sortKey;
    }
    String starSymbol = StringHelper.combine("", "");
    if (item.rank < 4) {
      starSymbol = StringHelper.combine("", "");
    } else if (item.rank == 4) {
      starSymbol = StringHelper.combine("", "");
    } else if (item.rank == 5) {
      starSymbol = StringHelper.combine("", "");
    }
    SpannableString styledStar = new SpannableString(starSymbol);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(TrendTheme.getInstance().colorK);
    styledStar.setSpan(colorSpan, 0, item.rank * 2 - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    holder.rateView.setText(styledStar);
    holder.messageView.setText(item.extra);
    String flag = getCountryFlag(item.url);
    if (TextUtils.isEmpty(flag))
    {
      holder.countryIcon.setImageResource(QuiteRepresent.getApp().mSystemSettingConfig.getAppIconResId());
    }
    else
    {
      Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), flag);
      holder.countryIcon.setImageBitmap(bitmap);
    }
    bindAlert(item, holder.alertLayout, holder.alertTitleView, holder.alertContentView, holder.alertImageView, tmp[0], position);
  }
  
  /**
   * Minimal layout shows no time, but the trimmed time is still computed because bindAlert needs
   * it to decide alert visibility.
   */
  public final void bindMinimalItem(MinimalViewHolder holder, final ItemParser.Item item, final int position)
  {
    String[] tmp = new String[1];
    if ((item.sortKey != null) && (item.sortKey.length() >= 5))
    {
      tmp[0] = item.sortKey.substring(0, 5);
    }
    else
    {
      tmp[0] = item.sortKey;
    }
    holder.messageView.setText(item.extra);
    String flag = getCountryFlag(item.url);
    if (TextUtils.isEmpty(flag))
    {
      holder.countryIcon.setImageResource(QuiteRepresent.getApp().mSystemSettingConfig.getAppIconResId());
    }
    else
    {
      Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), flag);
      holder.countryIcon.setImageBitmap(bitmap);
    }
    bindAlert(item, holder.alertLayout, holder.alertTitleView, holder.alertContentView, holder.alertImageView, tmp[0], position);
  }
  
  /**
   * Tests the input against each marker substring in a fixed order and returns the first matching
   * PerhapsPeak flag path, or an empty string when the input is empty or nothing matches. Since
   * contains is used, an input holding several markers resolves to whichever comes first, so
   * reordering the branches changes the results.
   */
  public final String getCountryFlag(String countryName)
  {
    String path = "";
    if (TextUtils.isEmpty(countryName)) {
      return path;
    }
    if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_newzealand;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_south_korea;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_australia;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_japan;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_germany;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_switzerland;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_china_hongkong;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_spain;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_greatbritain;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_italy;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_canada;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_usa;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_china;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_china_taiwan;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_india;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_france;
    }
    else if ((countryName.contains(StringHelper.combine("", ""))) || (countryName.contains(StringHelper.combine("", ""))))
    {
      path = PerhapsPeak.flag_euro;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_singapor;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_portugal;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_aodili;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_luxembourg;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_netherlands;
    }
    else if (countryName.contains(StringHelper.combine("", "")))
    {
      path = PerhapsPeak.flag_russia;
    }
    return path;
  }
  
  /**
   * Returns 1, 2 or 3 from hasName, hasLabel and hasCode, checked in that order, so an item with
   * several of these gets the earliest one. Anything else falls back to the base type, 0, which
   * onCreateViewHolder's default case treats like type 1.
   */
  @Override
  public int getItemViewType(int position)
  {
    if ((position >= 0) && (position < getItemCount()))
    {
      ItemParser.Item item = getItem(position);
      if (item != null)
      {
        if (item.hasName()) {
          return 1;
        }
        if (item.hasLabel()) {
          return 2;
        }
        if (item.hasCode()) {
          return 3;
        }
      }
      return super.getItemViewType(position);
    }
    return super.getItemViewType(position);
  }
  
  /**
   * Returns null instead of throwing when no list is set or the position is past the end. A
   * negative position still reaches List.get.
   */
  public ItemParser.Item getItem(int position)
  {
    if ((this.events == null) || (this.events.size() <= position)) {
      return null;
    }
    return this.events.get(position);
  }
  
  // Buckets the minutes from "now" until the event time into status codes 2..5.
  public int getTimeStatus(Calendar now, Calendar event, String eventTime)
  {
    // Uses the same five-character trim as the bind methods, so seconds are ignored.
    String starTime = eventTime;
    if ((starTime != null) && (starTime.length() >= 5)) {
      starTime = starTime.substring(0, 5);
    }
    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the date comes from event
    // and only the time of day is replaced.
    int year = event.get(1);
    int month = event.get(2);
    int day = event.get(5);
    int hour = 0;
    int minute = 0;
    // Without the separator, hour and minute stay 0 and the event is taken as midnight. If only
    // the minute fails to parse, the parsed hour is kept with minute 0.
    if (starTime.contains(StringHelper.combine("", "")))
    {
      String[] hm = starTime.split(StringHelper.combine("", ""));
      String hourStr = hm[0];
      String minuteStr = hm[1];
      try
      {
        hour = Integer.parseInt(hourStr);
        minute = Integer.parseInt(minuteStr);
      }
      catch (Exception e) {}
    }
    // Overwrites the caller's event Calendar. Seconds and milliseconds are not reset, so they
    // carry over from whatever the Calendar held.
    event.set(year, month, day, hour, minute);
    long nowMillis = now.getTimeInMillis();
    long eventMillis = event.getTimeInMillis();
    // Integer division truncates toward zero. An event 12 minutes ahead gives 720000/60000 = 12,
    // which returns 4. An event 59 seconds ago gives 0, and any past event gives 0 or less; both
    // return 2.
    long minuteOffset = (eventMillis - nowMillis) / 60000L;
    if (minuteOffset < 5L) {
      return 2;
    }
    if (minuteOffset < 10L) {
      return 3;
    }
    if (minuteOffset < 30L) {
      return 4;
    }
    return 5;
  }
  
  /**
   * Chooses colours by exact equality against three level strings. An empty or unmatched level
   * leaves both views with whatever colour they already had, including one left from a recycled
   * row.
   */
  public final void setImportanceColor(TextView textView, TextView ozonteView, String impotanceLevel)
  {
    if (!TextUtils.isEmpty(impotanceLevel)) {
      if (impotanceLevel.equals(StringHelper.combine("", "")))
      {
        StringHelper.combine("", "");
        textView.setTextColor(-182209);
        ozonteView.setTextColor(-182209);
      }
      else if (impotanceLevel.equals(StringHelper.combine("", "")))
      {
        StringHelper.combine("", "");
        textView.setTextColor(-13911182);
        ozonteView.setTextColor(-13911182);
      }
      else if (impotanceLevel.equals(StringHelper.combine("", "")))
      {
        StringHelper.combine("", "");
        textView.setTextColor(-5393733);
        ozonteView.setTextColor(-16777216);
      }
    }
  }
  
  // Shows the alert title/image only while the event time of the selected day is still ahead.
  public final void bindAlert(final ItemParser.Item item, final RelativeLayout alertLayout, TextView alertTitleView, TextView alertContentView, ImageView alertImageView, String eventTime, final int position)
  {
    if (this.calendar != null)
    {
      // Builds the timestamp from the selected day rather than the current date, so rows for a
      // future day stay visible all day and rows for a past day are always hidden.
      int year = this.calendar.get(1);
      int month = this.calendar.get(2);
      int day = this.calendar.get(5);
      int hour = 0;
      int minute = 0;
      // Same time parsing as getTimeStatus. The caller passes the trimmed sort key, and a null key
      // would fail at contains.
      if (eventTime.contains(StringHelper.combine("", "")))
      {
        String[] hm = eventTime.split(StringHelper.combine("", ""));
        String hourStr = hm[0];
        String minuteStr = hm[1];
        try
        {
          hour = Integer.parseInt(hourStr);
          minute = Integer.parseInt(minuteStr);
        }
        catch (Exception e) {}
      }
      // Both instances start from the current clock. toEventTime keeps the current seconds and
      // milliseconds, so an event in the same minute as now compares on those leftover values.
      Calendar toEventTime = Calendar.getInstance();
      toEventTime.set(year, month, day, hour, minute);
      Calendar nowTime = Calendar.getInstance();
      if (nowTime.getTimeInMillis() < toEventTime.getTimeInMillis())
      {
        alertTitleView.setVisibility(View.VISIBLE);
        alertImageView.setVisibility(View.VISIBLE);
      }
      else
      {
        alertTitleView.setVisibility(View.GONE);
        alertImageView.setVisibility(View.GONE);
      }
    }
    // A note counts as absent when it is empty or equals either of two resource strings. In that
    // case item.note itself is set to "" below, changing the shared item so later binds see the
    // cleared value.
    if ((!TextUtils.isEmpty(item.note)) && (!item.note.equals(QuiteRepresent.getAppString(R.string.fifthfill))) && (!item.note.equals(QuiteRepresent.getAppString(R.string.mythnumber))))
    {
      alertContentView.setVisibility(View.VISIBLE);
    }
    else
    {
      item.note = "";
      alertContentView.setVisibility(View.GONE);
    }
    alertContentView.setText(item.note);
    // The server URL is compared for exact equality below and decides which of two backgrounds
    // goes with two of the note values. The mapping is swapped between those two notes.
    String  serverUrl = GTConfig.instance().getServerUrl();
    if (item.note.equals(QuiteRepresent.getAppString(R.string.educaterestore))) {
      alertContentView.setBackgroundResource(R.drawable.findingsecure);
    } else if (item.note.equals(QuiteRepresent.getAppString(R.string.beingjoy)))
    {
      if (serverUrl.equals(StringHelper.combine("", "")))
      {
        alertContentView.setBackgroundResource(R.drawable.boatguess);
      }
      else
      {
        alertContentView.setBackgroundResource(R.drawable.againpriority);
      }
    }
    else if (item.note.equals(QuiteRepresent.getAppString(R.string.regardpet)))
    {
      if (serverUrl.equals(StringHelper.combine("", ""))) {
        alertContentView.setBackgroundResource(R.drawable.againpriority);
      } else
      {
        alertContentView.setBackgroundResource(R.drawable.boatguess);
      }
    }
    else {
      alertContentView.setBackgroundResource(R.drawable.slipupon);
    }
    // One kind value gets a fixed title, colour and icon. Any other kind takes its title from
    // OrderManager's second-tab label map keyed by kind, which shows no text when the map has no
    // entry.
    if (item.kind.equals(StringHelper.combine("", ""))) {
      alertTitleView.setText(QuiteRepresent.getAppString(R.string.actelite));
      alertTitleView.setTextColor(this.context.getResources().getColor(R.color.forwarddeputy));
      alertImageView.setImageResource(R.mipmap.tendjudge);
    } else {
      alertTitleView.setText((CharSequence)OrderManager.getInstance().getSecondTabLabels().get(item.kind));
      alertTitleView.setTextColor(this.context.getResources().getColor(R.color.accompanymeaning));
      alertImageView.setImageResource(R.mipmap.worksyours);
    }
    // A new listener is set on every bind so that the captured position and item always match the
    // current row. The listener field is read at click time, so a listener set later still
    // receives clicks.
    alertLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (EventAdapter.this.listener != null) {
          EventAdapter.this.listener.onItemClick(position, item);
        }
      }
    });
  }
  
  /**
   * Replaces the whole list and redraws every row, so no item animations run.
   */
  public void setEvents(List<ItemParser.Item> events)
  {
    this.events = events;
    notifyDataSetChanged();
  }
  
  /**
   * Writes into the current list, so setEvents must have been called and the position must be in
   * range. The whole list is still redrawn, not just the changed row.
   */
  public void updateEvent(int position, ItemParser.Item updatedEvent)
  {
    this.events.set(position, updatedEvent);
    notifyDataSetChanged();
  }
  
  /**
   * Calls the bind method that matches the holder's class. Only bindFullItem handles the null item
   * that getItem returns for an out-of-range position.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ItemParser.Item event = getItem(position);
    if ((holder instanceof EventViewHolder)) {
      bindFullItem((EventViewHolder)holder, event, position);
    } else if ((holder instanceof CompactViewHolder)) {
      bindCompactItem((CompactViewHolder)holder, event, position);
    } else if ((holder instanceof MinimalViewHolder)) {
      bindMinimalItem((MinimalViewHolder)holder, event, position);
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Inflating with a null parent means the layout's root layout parameters are not applied from
    // the RecyclerView.
    RecyclerView.ViewHolder viewHolder = null;
    switch (viewType)
    {
    // Unknown view types, including the base type 0 from getItemViewType, get the full layout, the
    // same as type 1.
    default: 
      viewHolder = new EventViewHolder(View.inflate(this.context, R.layout.jacketshoulder, null));
      break;
    case 1: 
      viewHolder = new EventViewHolder(View.inflate(this.context, R.layout.jacketshoulder, null));
      break;
    case 2: 
      viewHolder = new CompactViewHolder(View.inflate(this.context, R.layout.passmanagement, null));
      break;
    case 3: 
      viewHolder = new MinimalViewHolder(View.inflate(this.context, R.layout.seizecookie, null));
    }
    return viewHolder;
  }
  
  public Calendar getCalendar()
  {
    return this.calendar;
  }
  
  @Override
  public int getItemCount()
  {
    // A null list counts as empty, which also keeps getItemViewType from reaching getItem.
    return this.events == null ? 0 : this.events.size();
  }
  
  public void setOnItemClickListener(OnItemClickListener listener)
  {
    this.listener = listener;
  }
  
  public void setCalendar(Calendar calendar)
  {
    this.calendar = calendar;
  }
  
  /**
   * Callback used by bindAlert for taps on a row's alert area. It receives the adapter position
   * and the item as bound.
   */
  public static abstract interface OnItemClickListener
  {
    public abstract void onItemClick(int position, ItemParser.Item item);
  }
  
  /**
   * Holder for the full layout. It looks up every view once so that binding does not search the
   * view tree again.
   */
  public static class EventViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView timeView;
    public TextView descriptionView;
    public TextView rateView;
    public TextView messageView;
    public TextView lastValueView;
    public TextView preValueView;
    public ImageView countryIcon;
    public TextView pubValueView;
    public RelativeLayout alertLayout;
    public TextView alertTitleView;
    public TextView alertContentView;
    public ImageView alertImageView;
    
    public EventViewHolder(View itemView)
    {
      super(itemView);
      this.timeView = ((TextView)itemView.findViewById(R.id.tv_time));
      this.descriptionView = ((TextView)itemView.findViewById(R.id.tv_description));
      this.rateView = ((TextView)itemView.findViewById(R.id.rate13));
      this.messageView = ((TextView)itemView.findViewById(R.id.tv_message));
      this.lastValueView = ((TextView)itemView.findViewById(R.id.tv_last_value));
      this.preValueView = ((TextView)itemView.findViewById(R.id.tv_pre_value));
      this.pubValueView = ((TextView)itemView.findViewById(R.id.tv_pub_value));
      this.countryIcon = ((ImageView)itemView.findViewById(R.id.iv_country));
      this.alertLayout = ((RelativeLayout)itemView.findViewById(R.id.tv_alert_layout));
      this.alertTitleView = ((TextView)itemView.findViewById(R.id.tv_alert_title));
      this.alertContentView = ((TextView)itemView.findViewById(R.id.tv_alert_content));
      this.alertImageView = ((ImageView)itemView.findViewById(R.id.tv_alert_image));
    }
  }
  
  /**
   * Holder for the minimal layout: message, flag and the alert views that bindAlert needs.
   */
  public static class MinimalViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView messageView;
    public ImageView countryIcon;
    public RelativeLayout alertLayout;
    public TextView alertTitleView;
    public TextView alertContentView;
    public ImageView alertImageView;
    
    public MinimalViewHolder(View itemView)
    {
      super(itemView);
      this.messageView = ((TextView)itemView.findViewById(R.id.tv_message));
      this.countryIcon = ((ImageView)itemView.findViewById(R.id.iv_country));
      this.alertLayout = ((RelativeLayout)itemView.findViewById(R.id.tv_alert_layout));
      this.alertTitleView = ((TextView)itemView.findViewById(R.id.tv_alert_title));
      this.alertContentView = ((TextView)itemView.findViewById(R.id.tv_alert_content));
      this.alertImageView = ((ImageView)itemView.findViewById(R.id.tv_alert_image));
    }
  }
  
  /**
   * Holder for the compact layout. It adds time and stars to the minimal set, but has no value
   * views.
   */
  public static class CompactViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView timeView;
    public TextView rateView;
    public TextView messageView;
    public ImageView countryIcon;
    public RelativeLayout alertLayout;
    public TextView alertTitleView;
    public TextView alertContentView;
    public ImageView alertImageView;
    
    public CompactViewHolder(View itemView)
    {
      super(itemView);
      this.timeView = ((TextView)itemView.findViewById(R.id.tv_time));
      this.rateView = ((TextView)itemView.findViewById(R.id.rate13));
      this.messageView = ((TextView)itemView.findViewById(R.id.tv_message));
      this.countryIcon = ((ImageView)itemView.findViewById(R.id.iv_country));
      this.alertLayout = ((RelativeLayout)itemView.findViewById(R.id.tv_alert_layout));
      this.alertTitleView = ((TextView)itemView.findViewById(R.id.tv_alert_title));
      this.alertContentView = ((TextView)itemView.findViewById(R.id.tv_alert_content));
      this.alertImageView = ((ImageView)itemView.findViewById(R.id.tv_alert_image));
    }
  }
}
