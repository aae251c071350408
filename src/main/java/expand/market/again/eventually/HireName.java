/*
 * Provides a LinearLayout that shows a four-column grid of menu entries, built either from a JSON
 * array stored in GTConfig or from MenuDispatcher's built-in tab menu, always followed by a final
 * "more" entry. onFinishInflate creates the dispatcher, adapter and grid; reload then rebuilds the
 * list and hands it to the adapter. Taps on items are passed back to the same dispatcher.
 */
package expand.market.again.eventually;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign6.CampaignAdapter;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;

import listener.ItemClickListener;

import app.home.menu.MenuDispatcher;

import move.incorporate.ceiling.lab.PerhapsPeak;

import org.json.JSONArray;

import app.text2.StringHelper;

public class HireName extends LinearLayout {

    public RecyclerView recyclerView;
    public MenuDispatcher clickHandler;
    public CampaignAdapter adapter;
    public Context context;
    public String prefKey = StringHelper.combine("", "");
    /**
     * Reassigned on the built-in path of reload, so the adapter is given whichever list instance
     * is current.
     */
    public List<CampaignDistribute> campaigns = new ArrayList<>();

    public HireName(Context context) {
        super(context);
        this.context = context;
    }

    public HireName(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HireName(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Relies on clickHandler from onFinishInflate when the built-in menu is used.
     */
    public void reload() {
        boolean useLocalCache = GTConfig.instance().getBooleanValue(GTConfig.instance().keyPrefix + StringHelper.combine("", ""));
        // On the first call the flag is unset, so two stored strings are cleared and the flag is
        // set, which skips this block on later calls.
        if (!useLocalCache) {
            // Reset the stored values once and remember that this was done
            GTConfig.instance().setRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", ""), "");
            GTConfig.instance().setRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", ""), "");
            GTConfig.instance().setBooleanValue(GTConfig.instance().keyPrefix + StringHelper.combine("", ""), true);
        }
        campaigns.clear();
        String ws = GTConfig.instance().getRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", ""));
        // Use the built-in menu when nothing is stored or the mode is 0
        if (TextUtils.isEmpty(ws) || GTConfig.instance().getMode() == 0) {
            // The flag is true only when nothing is stored and the mode is non-zero. For example,
            // mode 0 passes false, while mode 2 with an empty stored string passes true.
            campaigns = CampaignDistribute.listOf(clickHandler.buildTabMenu(GTConfig.instance().getMode() == 0 ? false : true));
        } else {
            try {
                // Reads the stored string again instead of reusing ws.
                JSONArray jsonArray = new JSONArray(GTConfig.instance().getRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", "")));
                JsonUtils.collectItems(CampaignDistribute.addingTo(campaigns), jsonArray);
            } catch (Exception e) {
                // On a parse failure the stack trace is printed and the "more" entry is still
                // appended below.
                e.printStackTrace();
            }
        }
        CampaignDistribute more = new CampaignDistribute();
        more.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        more.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.advisetheater));
        more.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        more.put(StringHelper.combine("", ""), PerhapsPeak.theme_home_more_more);
        // Added after both branches, so it is always the last grid cell.
        campaigns.add(more);
        // The adapter is null until inflation finishes; before then only the list is rebuilt.
        if (adapter != null)
            adapter.setItems(campaigns);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        clickHandler = new MenuDispatcher();
        recyclerView = findViewById(R.id.list_view);
        // Casts context to Activity here and to FragmentActivity on click, so the view must be
        // inflated with a FragmentActivity context.
        adapter = new CampaignAdapter(((Activity) context), new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                clickHandler.handleItemClick((FragmentActivity) context, item, false);
            }
        });
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
