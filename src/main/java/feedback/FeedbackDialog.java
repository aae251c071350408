/*
 * A bottom-sheet dialog that collects user feedback and passes the chosen text to a
 * FeedbackListener. There are two radio rows. The first submits a fixed string resource. The
 * second enables a list of reasons read from the remote config, plus a last entry tied to the
 * free-text box. bindViews fills the options list, and onCreate then builds the adapter that needs
 * it and syncs the radio images. Any tap on the list, the input or the second radio switches the
 * state to the second option before submit reads it.
 */
package feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign3.SelectableAdapter;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;

import adapter.BaseAdapter2;

import hyh.ph.bn.R;

import click.ClickGuard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackDialog extends BottomAnimDialog implements View.OnClickListener {
    public Context context;
    public FeedbackListener listener;
    public int selectedIndex = 0; // 0: first radio option, 1: second radio option

    /**
     * Remote reasons come first and the free-text entry is always appended last, so options.size()
     * - 1 is always the free-text index that submit and input focus rely on.
     */
    public List<String> options;
    public SelectableAdapter adapter;

    public ImageView closeButton;
    public RecyclerView feedbackList;
    public EditText inputEdit;
    public TextView submitButton;
    public TextView subText;
    public ImageView radio1Image;
    public ImageView radio2Image;
    public LinearLayout radio1Layout;
    public LinearLayout radio2Layout;
    public TextView finishButton;
    public TextView cancelButton;


    public interface FeedbackListener {
        void onSubmit(String feedback);
    }

    public FeedbackDialog(Context context, FeedbackListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.monitorsuggest;
    }

    @Override
    public void bindViews(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        feedbackList = view.findViewById(R.id.rv_feedback);
        inputEdit = view.findViewById(R.id.et_input);
        submitButton = view.findViewById(R.id.tv_submit);
        subText = view.findViewById(R.id.tv_sub);
        radio1Image = view.findViewById(R.id.iv_radio1);
        radio2Image = view.findViewById(R.id.iv_radio2);
        radio1Layout = view.findViewById(R.id.ll_radio1);
        radio2Layout = view.findViewById(R.id.ll_radio2);
        finishButton = view.findViewById(R.id.tv_finish);
        cancelButton = view.findViewById(R.id.tv_cancel);
        // The subtitle resource is parsed as HTML, so markup in the string is rendered rather than
        // shown literally.
        subText.setText(Html.fromHtml(QuiteRepresent.getAppString(R.string.elitepm)));

        options = new ArrayList<>();
        // Any exception stops parsing where it is, for example a missing config object. That
        // leaves the finish and cancel labels unset and keeps only the reasons read so far.
        try {
            JSONObject jb = ConfigUtil.instance().mConfigObject.optJSONObject(StringHelper.combine( "",""));
            finishButton.setText(jb.optString(StringHelper.combine( "","")));
            cancelButton.setText(jb.optString(StringHelper.combine( "","")));
            JSONArray arr = jb.optJSONArray(StringHelper.combine( "",""));
            // A missing array simply yields no remote reasons, and the list then holds only the
            // free-text entry.
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    options.add(arr.optString(i));
                }
            }
        }catch (Exception e){

        }
        // The last option stands for the free-text input
        options.add(QuiteRepresent.getAppString(R.string.girlfriendgesture));


        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        radio1Layout.setOnClickListener(this);
        radio2Layout.setOnClickListener(this);
        // Both a click and a focus change on the input lead to the same state change, so either
        // way of entering the box selects it.
        inputEdit.setOnClickListener(this);

        inputEdit.setOnFocusChangeListener((v, hasFocus) -> {
            onInputFocus(v, hasFocus);
        });

    }

    /**
     * Moves to the second radio and highlights the last (free-text) list entry. Typing therefore
     * always submits the typed text.
     */
    private void onInputFocus(View v, boolean hasFocus) {
        selectedIndex = 1;
        updateRadio();
        adapter.setSelectedPosition(options.size() - 1);
    }


    /**
     * Needs feedbackList and options from bindViews, so it must run after them.
     */
    public final void initAdapter() {
        feedbackList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new SelectableAdapter(context, options);
        feedbackList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            onItemClick(adapter, itemView, position);
        });
    }

    /**
     * Only switches the radio to the second option. The tapped position is not set here, and
     * submit reads whatever position the adapter holds.
     */
    private void onItemClick(BaseAdapter2 adapter, View itemView, int position) {
        selectedIndex = 1;
        updateRadio();
    }

    /**
     * The same two images are swapped between the rows, so exactly one row shows the selected
     * image.
     */
    public final void updateRadio() {
        if (selectedIndex == 0) {
            radio1Image.setImageResource(R.mipmap.wifeinterpret);
            radio2Image.setImageResource(R.mipmap.silencewelcome);
        } else {
            radio1Image.setImageResource(R.mipmap.silencewelcome);
            radio2Image.setImageResource(R.mipmap.wifeinterpret);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_submit) {
            // Example with options ["A", "B", free-text]: on the first radio the fixed string is
            // sent; on the second with position 2 the typed text is sent, possibly empty; with
            // position 1 the prefix, the separator and "B" are sent. The dialog is not dismissed
            // here.
            if (selectedIndex == 0) {
                listener.onSubmit(QuiteRepresent.getAppString(R.string.giveslice));
            } else {
                if(adapter.getSelectedPosition()==options.size() - 1){
                    listener.onSubmit(inputEdit.getText().toString());
                }else{
                    listener.onSubmit(QuiteRepresent.getAppString(R.string.stakedisaster) + StringHelper.combine( "","")+ options.get(adapter.getSelectedPosition()));
                }

            }
        } else if (id == R.id.et_input) {
            selectedIndex = 1;
            updateRadio();
            adapter.setSelectedPosition(options.size() - 1);
        } else if (id == R.id.ll_radio1) {
            selectedIndex = 0;
            updateRadio();
            // -1 clears the list highlight, because list choices only apply to the second radio.
            adapter.setSelectedPosition(-1);
        } else if (id == R.id.ll_radio2) {
            selectedIndex = 1;
            updateRadio();
            // Choosing the second radio directly defaults to the first reason.
            adapter.setSelectedPosition(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Builds the adapter once the views and options exist, then draws the initial first-radio
        // state.
        initAdapter();
        updateRadio();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
