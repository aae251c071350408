package popup;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.text2.StringHelper;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import listener.ItemClickListener;

/**
 * Drop-down of a list's options under a view ({@link ActionPopup}): each option shows its text
 * (the string resource it holds); picking one closes the popup and reports it with its item.
 */
public class OptionPopup extends ActionPopup {

    public OptionPopup(Activity activity, View anchor, int backgroundRes, String title,
                       final FrustrationScholarship options, final ItemClickListener listener) {
        super(activity, anchor, backgroundRes, title, labels(options), new listeners.ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                if (listener != null) {
                    listener.onItemClick(position, options.getItem(position));
                }
            }
        });
    }

    public static List<String> labels(FrustrationScholarship options) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < options.getItemCount(); i++) {
            labels.add(QuiteRepresent.getAppString(options.getItem(i).getInt(StringHelper.combine("", ""))));
        }
        return labels;
    }

    /** Shows the popup under its view, moved by the offsets (pixels). */
    public void show(int xOffset, int yOffset) {
        open();
        if (window != null && window.isShowing() && anchor != null) {
            window.update(anchor, xOffset, yOffset, -1, -1);
        }
    }
}
