/*
 * A RelativeLayout panel that shows a product's list of dated values once that product is in
 * status 6. setProduct looks the product up through OrderManager and hides the panel for any other
 * status. Otherwise it shows the panel with the animation view visible and the index line hidden,
 * then calls getIndexData. The fetch callback refills the shared dataResult and reaches showData
 * through refreshZone, which builds one row per item, fills the header from the first item and
 * hands dataResult to the BringLip index view. Tapping titleView1 opens a dialog that is built
 * once and then reused.
 */
package scheme.detailed.note.reduce;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import callback.ResultCallback;

import com.libs.base.AppActivities;

import expand.fast.consultant.BringLip;
import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.json.JsonUtils;

import app.network2.ApiService;

import app.order.OrderManager;

import app.ui.prompt.PromptDialog;

import scheme.sugar.hello.helpful.AssociateEffort;

import app.resources.AppSettings;

import app.text2.StringHelper;

public class ElectZone extends RelativeLayout {
  public View contentLayout;
  public TextView titleView1;
  public TextView titleView2;
  public TextView titleType1;
  public TextView titleType2;
  public TextView titleView3;
  public TextView titleView4;
  public TextView titleView5;
  public TextView titleTips1;
  public TextView titleTips2;
  public TextView titleTips3;
  public TextView titleTips4;
  public TextView titleView6;
  public TextView titleView7;
  public TextView titleView8;
  public View indexLine;
  public BringLip indexView;
  public LinearLayout dataLayout;

  public int productId;
  public int productStatus;
  public CampaignDistribute product;
  public String productName = "";

  public AssociateEffort animView;
  public PromptDialog dialog;
  /**
   * Created once in init and reset before each refill. Each successful fetch fills it, and
   * showData reads it, as does indexView through setDataItemResult.
   */
  public FrustrationScholarship dataResult;

  public ApiService loader;

  public Activity activity;

  /**
   * Parses date with a pattern from StringHelper.combine and reformats it with patt. If parsing or
   * formatting throws, including on a null date, the input string is returned as is, so the row
   * shows the raw text.
   */
  public final String formatDate(String date, String patt){
    SimpleDateFormat fmt = new SimpleDateFormat(StringHelper.combine("", ""));
    try {
      Date d = fmt.parse(date);
      return new SimpleDateFormat(patt).format(d);
    } catch (Exception e) {
    }
    return date;
  }

  public ElectZone(Context context) {
    super(context);
    init(context, null);
  }

  public ElectZone(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ElectZone(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * The title views must be found before applyTheme runs, because it sets colours on each of them.
   * The context is kept because showData inflates rows with it and getIndexData passes it to the
   * fetch.
   */
  public final void init(final Context context, AttributeSet attrs){
    // attachToRoot is true, so the inflated layout becomes a child of this view and
    // view.findViewById searches inside it.
    View view = LayoutInflater.from(context).inflate(R.layout.himprivate, this, true);
    // The cast throws ClassCastException for a context that is not an Activity, such as an
    // application context.
    activity = (Activity) context;
    contentLayout = view.findViewById(R.id.content_layout);
    titleView1 = (TextView) view.findViewById(R.id.title_view1);
    titleView2 = (TextView) view.findViewById(R.id.title_view2);
    titleType1 = (TextView) view.findViewById(R.id.title_type1);
    titleType2 = (TextView) view.findViewById(R.id.title_type2);
    titleView3 = (TextView) view.findViewById(R.id.title_view3);
    titleView4 = (TextView) view.findViewById(R.id.title_view4);
    titleView5 = (TextView) view.findViewById(R.id.title_view5);
    titleTips1 = (TextView) view.findViewById(R.id.title_tips1);
    titleTips2 = (TextView) view.findViewById(R.id.title_tips2);
    titleTips3 = (TextView) view.findViewById(R.id.title_tips3);
    titleTips4 = (TextView) view.findViewById(R.id.title_tips4);
    titleView6 = (TextView) view.findViewById(R.id.title_view6);
    titleView7 = (TextView) view.findViewById(R.id.title_view7);
    titleView8 = (TextView) view.findViewById(R.id.title_view8);
    indexLine = view.findViewById(R.id.index_line_layout);
    animView = (AssociateEffort) view.findViewById(R.id.anim_view);
    dataLayout = (LinearLayout) view.findViewById(R.id.data_layout);
    indexView = (BringLip) view.findViewById(R.id.view_index);

    titleView1.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialog();
      }
    });

    // This uses the global skin flag at construction time. Calling applyTheme later recolours the
    // title views but not rows that showData has already built.
    applyTheme(AppSettings.skinDark);

    // Nothing is fetched here; the first request starts only when setProduct calls getIndexData.
    loader = new ApiService();
    dataResult = new FrustrationScholarship();
  }

  /**
   * Both branches set the same fourteen title views and swap the animation image. titleView7 and
   * titleView8 get the same colour in either theme.
   */
  public void applyTheme(boolean skinDark){
    if(skinDark){
      titleView1.setTextColor(getResources().getColor(R.color.framenut));
      titleView2.setTextColor(getResources().getColor(R.color.revealstupid));
      titleType1.setTextColor(getResources().getColor(R.color.revealstupid));
      titleType2.setTextColor(getResources().getColor(R.color.revealstupid));
      titleView3.setTextColor(getResources().getColor(R.color.framenut));
      titleView4.setTextColor(getResources().getColor(R.color.thirdtable));
      titleView5.setTextColor(getResources().getColor(R.color.framenut));
      titleTips1.setTextColor(getResources().getColor(R.color.framenut));
      titleTips2.setTextColor(getResources().getColor(R.color.framenut));
      titleTips3.setTextColor(getResources().getColor(R.color.framenut));
      titleTips4.setTextColor(getResources().getColor(R.color.revealstupid));
      titleView6.setTextColor(getResources().getColor(R.color.framenut));
      titleView7.setTextColor(getResources().getColor(R.color.gunevaluation));
      titleView8.setTextColor(getResources().getColor(R.color.gunevaluation));

      animView.setImageSrc(R.mipmap.buildingbest);
    }
    else{
      titleView1.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleView2.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleType1.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleType2.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleView3.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleView4.setTextColor(getResources().getColor(R.color.violentheadquarters));
      titleView5.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleTips1.setTextColor(getResources().getColor(R.color.violentheadquarters));
      titleTips2.setTextColor(getResources().getColor(R.color.violentheadquarters));
      titleTips3.setTextColor(getResources().getColor(R.color.violentheadquarters));
      titleTips4.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleView6.setTextColor(getResources().getColor(R.color.forwarddeputy));
      titleView7.setTextColor(getResources().getColor(R.color.gunevaluation));
      titleView8.setTextColor(getResources().getColor(R.color.gunevaluation));

      animView.setImageSrc(R.mipmap.museumtoday);
    }
  }

  /**
   * Success clears dataResult before adding the new strings, so entries from an earlier fetch
   * never mix in, and then redraws. Failure does nothing, so the panel keeps whatever state
   * setProduct or an earlier success left.
   */
  private void getIndexData(){
    loader.fetchList(activity,
                         new ResultCallback() {
                           @Override
                           public void onSuccess(Object json) {
                             dataResult.reset();
                             JsonUtils.addScholarshipStrings(dataResult, json);
                             refreshZone(ElectZone.this);
                           }

                           @Override
                           public void onFailure(String s, String s1) {
                           }
                         });
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * The fetch callback uses this static bridge to redraw the given zone.
   */
  public static void refreshZone(ElectZone zone){
    zone.showData();
  }

  /**
   * With 7 or more items, the header is filled from item 0 and each item gets its own row. For
   * example, 9 items give 9 rows. Then the index line is shown and the animation hidden.
   */
  public final void showData(){
    if(dataResult == null) return;

    // Too few entries to show: hide the whole zone
    if(dataResult.getItemCount() < 7){
      animView.setVisibility(View.GONE);
      setVisibility(View.GONE);
      return;
    }

    // Item 0 supplies the header text and is also drawn as the first row. A null first item leaves
    // the placeholder header from setProduct in place.
    CampaignDistribute max = dataResult.getItem(0);
    if(max != null) {
      titleView2.setText(QuiteRepresent.getAppString(R.string.boyfriendtone,
                                                     max.getString(StringHelper.combine("", ""))));
      titleView5.setText(max.getString(StringHelper.combine("", "")));
      titleView3.setText(max.getString(StringHelper.combine("", "")));
    }

    // Clearing first stops rows from a previous fetch from piling up when showData runs again.
    dataLayout.removeAllViews();
    int count = dataResult.getItemCount();
    for(int i=0; i<count; i++){
      CampaignDistribute item = dataResult.getItem(i);

      // attachToRoot is false, so the row gets dataLayout's layout params without being added;
      // addView below adds it exactly once.
      View fragView = LayoutInflater.from(activity).inflate(R.layout.arriveoccur, dataLayout, false);

      TextView title = (TextView) fragView.findViewById(R.id.item_title);
      String date = item.getString(StringHelper.combine("", ""));
      String newDate = formatDate(date, StringHelper.combine("", ""));
      title.setText(newDate);

      TextView value = (TextView) fragView.findViewById(R.id.item_value);
      value.setText(item.getString(StringHelper.combine("", "")));

      // Row colours follow the current AppSettings.skinDark, not the flag last passed to
      // applyTheme.
      if(AppSettings.skinDark) {
        title.setTextColor(getResources().getColor(R.color.revealstupid));
        value.setTextColor(getResources().getColor(R.color.revealstupid));
      } else{
        title.setTextColor(getResources().getColor(R.color.forwarddeputy));
        value.setTextColor(getResources().getColor(R.color.forwarddeputy));
      }

      dataLayout.addView(fragView);
    }

    setVisibility(View.VISIBLE);
    indexLine.setVisibility(View.VISIBLE);
    animView.setVisibility(View.GONE);

    // indexView gets dataResult and is redrawn only after the rows and visibility are set.
    indexView.setDataItemResult(dataResult);
    indexView.refresh();
  }

  /**
   * Builds the dialog on the first tap and reuses it afterwards. It is built on the current
   * activity from AppActivities, not on the one held in activity, which must be a BaseActivity or
   * the cast throws. If no activity is current, nothing is shown and the build is tried again on
   * the next tap.
   */
  public void showDialog() {
    if(dialog == null) {
      String desc = QuiteRepresent.getAppString(R.string.decideplay);
      PromptDialog.Builder dialogBuilder = new PromptDialog.Builder();
      dialogBuilder.setTitle(QuiteRepresent.getAppString(R.string.hearingenhance));
      dialogBuilder.setContent(desc);
      String closeName = QuiteRepresent.getAppString(R.string.professorargue);
      dialogBuilder.setButton2Text(closeName);

      BaseActivity baseActivity = (BaseActivity) AppActivities.getSingleton().currentActivity();
      if (baseActivity != null) {
        dialog = dialogBuilder.build(baseActivity);
      }
    }

    if(dialog != null)
      dialog.show();
  }

  /**
   * The product is looked up before the status check, so product is updated even when the panel is
   * hidden. In status 6 the fetch starts only if OrderManager found the product; otherwise the
   * animation stays visible.
   */
  public void setProduct(int productId, int productStatus){
    this.productId = productId;
    this.productStatus = productStatus;

    product = OrderManager.getInstance().getById(this.productId);

    if(this.productStatus != 6){
      setVisibility(GONE);
      return;
    }

    // This placeholder header stays until showData replaces it with item 0's value.
    titleView2.setText(QuiteRepresent.getAppString(R.string.boyfriendtone,
                                                   StringHelper.combine("", "")));

    indexLine.setVisibility(View.GONE);
    animView.setVisibility(View.VISIBLE);
    setVisibility(View.VISIBLE);

    if(product != null) {
      productName = product.getString(StringHelper.combine("", ""));

      getIndexData();
    }
  }
}
