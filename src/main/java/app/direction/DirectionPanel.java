/*
 * Bottom dialog that offers two radio buttons for a direction choice. setupContent sets the layout
 * resource and bindViews finds the two buttons. onPreShow checks one button based on a stored
 * boolean, colors both buttons, and wires their clicks to the item listener with position 0 or 1.
 */
package app.direction;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import app.ui.bottomsheet.BottomAnimDialog;
import click.ItemClickListener;
import app.text2.StringHelper;

import com.base.common.GTConfig;

import hyh.ph.bn.R;

public class DirectionPanel extends BottomAnimDialog {

    /**
     * Receives only the position of the tapped button, 0 or 1, with null as the second argument.
     */
    public ItemClickListener directionListener;

    public RadioButton firstDirectionButton;
    public RadioButton secondDirectionButton;

    public DirectionPanel(Context context, ItemClickListener itemClickListener) {
        super(context);
        directionListener = itemClickListener;
    }


    @Override
    public void setupContent() {
        layoutRes = R.layout.downtownfiber;
    }


    @Override
    public void bindViews(View view) {
        firstDirectionButton = (RadioButton) view.findViewById(R.id.rl_type_driection_0);
        secondDirectionButton = (RadioButton) view.findViewById(R.id.rl_type_driection_1);
    }

    @Override
    public void onPreShow() {

        // A stored true checks the first button; false, or the default false when nothing is
        // stored, checks the second. The checked button gets the accompanymeaning color and the
        // other gets forwarddeputy.
        boolean dest = GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false);

        if(dest) {
            firstDirectionButton.setChecked(true);
            secondDirectionButton.setChecked(false);

            firstDirectionButton.setTextColor(getContext().getResources().getColor(R.color.accompanymeaning));
            secondDirectionButton.setTextColor(getContext().getResources().getColor(R.color.forwarddeputy));
        }
        else {
            firstDirectionButton.setChecked(false);
            secondDirectionButton.setChecked(true);

            firstDirectionButton.setTextColor(getContext().getResources().getColor(R.color.forwarddeputy));
            secondDirectionButton.setTextColor(getContext().getResources().getColor(R.color.accompanymeaning));
        }

        // setOnClickListener replaces any earlier listener, so calling this each time before
        // showing does not stack handlers.
        firstDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directionListener.onItemClick(0, null);
            }
        });

        secondDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directionListener.onItemClick(1, null);
            }
        });
    }
}
