/*
 * Shows a points dialog built on LoadingDialog. The constructor only stores values, init sets the
 * layout, side padding and turns off outside-touch cancel, and onContentInflated fills the views
 * after the content layout is inflated. The wording of the first two titles depends on pointType,
 * and tapping the third title view closes the dialog.
 */
package app.pointdialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.GTConfig;

import dialogs.loading.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import move.incorporate.ceiling.lab.PerhapsPeak;

import app.device2.DeviceHelper;
import app.text2.StringHelper;

public class PointDialog extends LoadingDialog {
    public ImageView pointIcon;
    public TextView pointValueView;
    public TextView titleView1;
    public TextView titleView2;
    public TextView titleView3;
    public String pointName = StringHelper.combine("", "");
    public String titleText;
    public int pointType;

    /**
     * Note the mapping: pointValue is stored in titleText and from is stored in pointName. Both
     * are later formatted into string resources.
     */
    public PointDialog(Context context, String pointValue, String from, int type) {
        super(context);
        StringHelper.combine("", "");
        this.pointName = from;
        this.titleText = pointValue;
        this.pointType = type;
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.dependentgovernment;
        // Converts 20 density-independent units to pixels for the left and right padding. At a
        // density of 2.0 this gives 40 px on each side, and the cast truncates any fraction.
        int paddingH = (int) (DeviceHelper.getInstance().getDensity(this.activity) * 20.0F);
        this.setPadding2(paddingH, 0, paddingH, 0);
        // Outside taps do not dismiss the dialog, so it has to be closed another way, such as
        // titleView3.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onContentInflated(View contentView) {
        this.dialogLayout.setBackgroundColor(getContext().getResources().getColor(R.color.fulloil));
        this.actionBar.setVisibility(View.GONE);
        this.closeLayout.setVisibility(View.VISIBLE);
        this.pointValueView = contentView.findViewById(R.id.point_value);
        this.titleView1 = contentView.findViewById(R.id.title_view1);
        this.titleView2 = contentView.findViewById(R.id.title_view2);
        this.titleView3 = contentView.findViewById(R.id.title_view3);
        this.pointIcon = contentView.findViewById(R.id.point_icon);
        // The custom typeface is optional. Without it the point value keeps the layout's font.
        if (GTConfig.instance().pointTypeface != null) {
            pointValueView.setTypeface(GTConfig.instance().pointTypeface);
        }
        pointIcon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.klo_activity_point_dialog));
        // A pointType of 1 selects one pair of title strings. Any other value, including 0,
        // selects the other pair, and both pairs format pointName into the second title.
        if (pointType == 1) {
            titleView1.setText(QuiteRepresent.getAppString(R.string.debtapart));
            titleView2.setText(QuiteRepresent.getAppString(R.string.restorechoice, pointName));
        } else {
            titleView1.setText(QuiteRepresent.getAppString(R.string.fifteenongoing));
            titleView2.setText(QuiteRepresent.getAppString(R.string.raceeffective, pointName));
        }
        pointValueView.setText(QuiteRepresent.getAppString(R.string.fourcompete, titleText));
        // Tapping the third title closes the dialog.
        titleView3.setOnClickListener(v -> dismiss());
    }
}
