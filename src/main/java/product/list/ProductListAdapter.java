/*
 * RecyclerView adapter that shows a list of CampaignDistribute products held in a
 * FrustrationScholarship, with an optional footer view in the last position. loadProducts fetches
 * and sorts the list on a ThreadPool worker, builds a new collection from it, and posts to the
 * given Handler to swap that collection into products and redraw. The bound flag is true only
 * while a payload bind runs, and both refreshItemInRange and the posted swap do nothing while it
 * is set. Each product row has three click zones, handled by ProductViewHolder, that open screens
 * through ActivityManager using the product tagged on the row.
 */
package product.list;

import accomplish.increasingly.insist.DropYourself;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import app.campaign2.CampaignTracker;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.ui.messagedialog.MessageDialog;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import app.order.OrderManager;

import app.text2.StringHelper;

import app.theme.TrendTheme;

import thread.ThreadPool;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ProductListAdapter extends RecyclerView.Adapter {
   /**
    * Shared cache key built once per adapter instance.
    */
   public final String cacheKey = StringHelper.combine("", "");
   /**
    * Held as BaseActivity because the constructor casts the given context, so a context of any
    * other type fails there with ClassCastException.
    */
   public BaseActivity            host;
   public LayoutInflater          inflater;
   public FrustrationScholarship products;
   /**
    * Latest result of CampaignTracker.getScholarship(), written by the worker in loadProducts. The
    * adapter displays products, not this field.
    */
   public FrustrationScholarship fetchedProducts;
   public ConcurrentHashMap<String,String> valueCache;
   /**
    * True only inside the payload onBindViewHolder, so list swaps and targeted refreshes do not
    * land in the middle of a bind.
    */
   public boolean bound = false;
   /**
    * When non-null, adds one extra row at the end with view type 1.
    */
   public View footerView;

   public ProductListAdapter(Context context) {
       this.host = (BaseActivity) context;
       this.inflater = LayoutInflater.from(context);
       this.products = new FrustrationScholarship();
       this.valueCache = new ConcurrentHashMap<>();
   }

   /**
    * Returns the product at i, or null when i is out of range or the slot is empty. It is used for
    * every product position, so callers must handle null.
    */
   public CampaignDistribute getProduct(int i) {
       if (i >= 0 && i < products.getItemCount() && products != null && products.getItem(i) != null) {
           return products.getItem(i);
       } else {
           return null;
       }
   }

   /**
    * Scans from the top for the first product whose int field equals index, then stops whether or
    * not it refreshes. For example, a match at i = 5 with start 3 and end 8 calls
    * notifyItemChanged(5, product), while a match at i = 10 is ignored. The product is passed as
    * the payload that the partial bind reads back.
    */
   public void refreshItemInRange(int index, int start, int end) {
       if (!bound) {
           int i = 0;
           while (i < products.getItemCount()) {
               CampaignDistribute product = products.getItem(i);
               if (product != null && product.getInt(StringHelper.combine("", "")) == index) {
                   if (i >= start && i <= end)
                       this.notifyItemChanged(i, product);
                   return;
               }
               i++;
           }
       }
   }

   // The footer, when set, takes one extra position at the end.
   @Override
   public int getItemCount() {
       // With 10 products and a footer this returns 11. When products is null it returns 0 even if
       // a footer is set.
       return footerView != null ? (products != null ? products.getItemCount() + 1 : 0) : (products != null ? products.getItemCount() : 0);
   }

   @Override
   public int getItemViewType(int position) {
       // Type 2 is a product row and type 1 is the footer. Without a footer every position is type
       // 2. With a count of 11, position 10 is type 1 and positions 0 to 9 are type 2.
       if (footerView == null) {
           return 2;
       }
       if (position == getItemCount() - 1) {
           return 1;
       }
       return 2;
   }

   /**
    * Shows a dialog with an empty title whose message is the cached config entry for key.
    */
   public final void showConfigDialog(String key) {
       MessageDialog.create(this.host, "", ConfigUtil.instance().getCacheConfig().optString(key)).show();
   }

   /**
    * Fills every field of a product row. It serves both full binds and payload binds, so it must
    * not depend on the holder's earlier state.
    */
   public void bindProduct(ProductViewHolder holder, CampaignDistribute product) {
       holder.productItem.setEnable(product.getInt(StringHelper.combine("", "")));
       if (GTConfig.instance().getMode() == 0) {
           holder.productItem.setProductName("");
       } else {
           holder.productItem.setProductName(QuiteRepresent.getAppString(R.string.stockkill, product.getString(StringHelper.combine("", ""))));
       }
       holder.productItem.setProductSubName(OrderManager.getInstance().getName(product));
       // -1, 1 or 0 depending on the prefix of the change value
       int direction = product.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", "")) ? -1 : (product.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", "")) ? 1 : 0);
       // The change value is shown with a suffix appended, and its color comes from the direction
       // computed above.
       holder.productItem.setPercent(product.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));
       holder.productItem.setPercentColor(TrendTheme.getInstance().getArrowLabel(direction));
       holder.productItem.setHightPriceColor(QuiteRepresent.getAppString(R.string.roofam,product.getString(StringHelper.combine("", ""))));
       holder.productItem.setLowPriceColor(QuiteRepresent.getAppString(R.string.tricktube,product.getString(StringHelper.combine("", ""))));
       // A value of 3 shows one selected label, 0 shows another, and any other value sets
       // visibility 4 (View.INVISIBLE), which hides the label but keeps its space in the layout.
       if (product.getInt(StringHelper.combine("", "")) != 3 && product.getInt(StringHelper.combine("", "")) != 3) {
           if (product.getInt(StringHelper.combine("", "")) == 0) {
               holder.typeView.setText(QuiteRepresent.getAppString(R.string.overlooktherapy));
               holder.typeView.setVisibility(0);
           } else {
               holder.typeView.setVisibility(4);
           }
       } else {
           holder.typeView.setSelected(true);
           holder.typeView.setText(QuiteRepresent.getAppString(R.string.societynaked));
           holder.typeView.setVisibility(0);
       }
       // The sell price setter runs in mode 0, when one of the product strings matches a listed
       // value or is empty, or when the config flag is off. Otherwise it is skipped for this bind.
       if (GTConfig.instance().getMode() == 0 || product.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")) || product.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")) || product.getString(StringHelper.combine("", "")).equals("") || !GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
           holder.productItem.setSellPrice(product.getString(StringHelper.combine("", "")));
       }

       holder.productItem.setSellPriceColor(TrendTheme.getInstance().getArrowLabel(product.getInt(StringHelper.combine("", ""))));
       // The buy price uses the same gate as the sell price above.
       if (GTConfig.instance().getMode() == 0 || product.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")) || product.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")) || product.getString(StringHelper.combine("", "")).equals("") || !GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
           holder.productItem.setBuyPrice(product.getString(StringHelper.combine("", "")));
       }

       holder.productItem.setBuyPriceColor(TrendTheme.getInstance().getArrowLabel(product.getInt(StringHelper.combine("", ""))));
       int num = OrderManager.getInstance().getCount(product.getInt(StringHelper.combine("", "")));
       // Caps the displayed count at two digits, so a count of 150 shows as "99".
       if (num > 99) {
           num = 99;
       }

       holder.productItem.setPositionNumber("" + num);
       // These three views are hidden on every bind.
       holder.menuView.setVisibility(View.GONE);
       holder.typeLayout.setVisibility(View.GONE);
       holder.topDivider.setVisibility(View.GONE);
       // Called after all setters so the item view renders the new values together.
       holder.productItem.refresh();
   }

   public final void resetHolder(ProductViewHolder holder) {
   }

   @Override
   public long getItemId(int pos) {
       // The id equals the adapter position, so a product that moves gets a different id.
       return pos;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
       // Footer rows are type 1 and receive no binding here.
       if (this.getItemViewType(pos) == 2) {
           CampaignDistribute product = getProduct(pos);
           ProductViewHolder productHolder = (ProductViewHolder) holder;
           if (product != null) {
               // The tag is what onItemButtonClick reads to find the clicked product.
               holder.itemView.setTag(product);

               // Products matching either listed string get a reduced bind: enable state and sub
               // name only, with a blank name.
               if (product.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", "")) || product.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                   this.resetHolder(productHolder);
                   productHolder.productItem.setEnable(product.getInt(StringHelper.combine("", "")));
                   productHolder.productItem.setProductName("");
                   productHolder.productItem.setProductSubName(OrderManager.getInstance().getName(product));
               } else {
                   this.bindProduct(productHolder, product);
               }
           } else {
               resetHolder(productHolder);
           }
       }

   }

   // Partial rebind: the first payload is the updated product.
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List payloads) {
       // Set for the duration of this bind so refreshItemInRange and the posted list swap skip
       // while it runs.
       bound = true;
       if (payloads.isEmpty()) {
           this.onBindViewHolder(holder, pos);
       }else if(this.getItemViewType(pos) == 2) {
           // Only the first payload is used. It is the product passed by refreshItemInRange's
           // notifyItemChanged.
           CampaignDistribute product = (CampaignDistribute) payloads.get(0);
           ProductViewHolder productHolder = (ProductViewHolder) holder;
           if (product != null) {
               holder.itemView.setTag(product);
               this.bindProduct(productHolder, product);
           }
       }
       bound = false;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
       // The second parameter is the view type from getItemViewType, despite its name. Type 1
       // wraps the shared footerView.
       if (footerView != null && pos == 1) {
           return new ProductViewHolder(footerView);
       }
       View view = inflater.inflate(R.layout.whydetermine, parent, false);
       return new ProductViewHolder(view);
   }

   /**
    * Loads, sorts and publishes the product list without blocking the caller, then sets grantView
    * and emptyLayout from the load state.
    */
   public void loadProducts(final int sortMode, final Handler delayHandler, final LinearLayout emptyLayout, final GrantThat grantView) {
       ThreadPool.getInstance().execute(new Runnable() {
           @Override
           public void run() {
               fetchedProducts = CampaignTracker.getScholarship();
               OrderManager.getInstance().sortWithMode(fetchedProducts, sortMode);
               // The adapter is given this new collection filled from fetchedProducts, not
               // fetchedProducts itself.
               final FrustrationScholarship snapshot = new FrustrationScholarship();
               snapshot.mergeFrom(fetchedProducts);
               // The swap and notifyDataSetChanged run on the handler's thread, which for a
               // RecyclerView adapter needs to be the UI thread.
               delayHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       // If a bind is in progress the fresh list is discarded, and the display
                       // keeps the old one until loadProducts runs again.
                       if (!bound){
                           products = snapshot;
                           notifyDataSetChanged();
                           if (CampaignTracker.dataLoaded) {
                               // grantView is shown only when data has loaded and the flag is set.
                               // emptyLayout is hidden in every branch.
                               if (OrderManager.getInstance().isFlagged(StringHelper.combine("", ""))) {
                                   grantView.setVisibility(View.VISIBLE);
                                   emptyLayout.setVisibility(View.GONE);
                               } else {
                                   grantView.setVisibility(View.GONE);
                                   emptyLayout.setVisibility(View.GONE);
                               }
                           } else {
                               grantView.setVisibility(View.GONE);
                               emptyLayout.setVisibility(View.GONE);
                           }
                       }
                   }
               });
           }
       });
   }

   public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       public DropYourself productItem;
       public QuarterTip   menuView;
       public RelativeLayout       itemLayout;
       public TextView             typeNameView;
       public View             typeLayout;
       public TextView             typeView;
       public ImageView            arrowView;
       public View                 dividerView;
       public View                 topDivider;

       public ProductViewHolder(View view) {
           super(view);
           // The footer holder returns early, so all of its view fields stay null and it has no
           // click handlers.
           if (itemView == footerView)
               return;
           itemLayout = (RelativeLayout) view.findViewById(R.id.ll_product_item);
           productItem = (DropYourself) view.findViewById(R.id.product_item);
           typeNameView = (TextView) view.findViewById(R.id.tv_product_name_item_type);
           typeLayout = view.findViewById(R.id.ll_product_item_type);
           menuView = (QuarterTip) view.findViewById(R.id.product_menu);
           typeView = (TextView) view.findViewById(R.id.product_type);
           arrowView = (ImageView) view.findViewById(R.id.item_type_arraw);
           dividerView = view.findViewById(R.id.divider_view);
           topDivider = view.findViewById(R.id.top_divide);
           // All three zones share this holder as their listener, and onClick sends them on to
           // onItemButtonClick.
           view.findViewById(R.id.left_view).setOnClickListener(this);
           view.findViewById(R.id.mid_view).setOnClickListener(this);
           view.findViewById(R.id.right_view).setOnClickListener(this);
       }

       public void onItemButtonClick(View buttonView) {
           // Repeated clicks rejected by ClickGuard are dropped before any navigation.
           if (ClickGuard.isRepeatedClick()) return;
           CampaignDistribute product = (CampaignDistribute) itemView.getTag();
           // A row with no tagged product shows a config message instead of opening a screen.
           if (product == null) {
               showConfigDialog(StringHelper.combine("", ""));
               return;
           }
           int vid = buttonView.getId();
           // The left zone always opens the screen with the full products list. The mid and right
           // zones do the same only in mode 0.
           if (vid == R.id.left_view) {
               ActivityManager.openComedyUnderstandingNewTask(host, product.getInt(StringHelper.combine("", "")), product.getInt(StringHelper.combine("", "")), 0, products);
           } else if (vid == R.id.mid_view) {
               if (GTConfig.instance().getMode() == 0) {
                   ActivityManager.openComedyUnderstandingNewTask(host, product.getInt(StringHelper.combine("", "")), product.getInt(StringHelper.combine("", "")), 0, products);
               } else {
                   // Outside mode 0, the mid zone opens the details variant with 2, and the right
                   // zone uses 1.
                   ActivityManager.openComedyUnderstandingWithDetails(host, product.getInt(StringHelper.combine("", "")), product.getInt(StringHelper.combine("", "")), 0, "", 2, true);
               }
           } else if (vid == R.id.right_view) {
               if (GTConfig.instance().getMode() == 0) {
                   ActivityManager.openComedyUnderstandingNewTask(host, product.getInt(StringHelper.combine("", "")), product.getInt(StringHelper.combine("", "")), 0, products);
               } else {
                   ActivityManager.openComedyUnderstandingWithDetails(host, product.getInt(StringHelper.combine("", "")), product.getInt(StringHelper.combine("", "")), 0, "", 1, true);
               }
           }
       }

       @Override
       public void onClick(View view) {
           // Any other clicked view is ignored.
           if (view.getId() == R.id.left_view || view.getId() == R.id.mid_view || view.getId() == R.id.right_view) {
               this.onItemButtonClick(view);
           }
       }
   }
}
