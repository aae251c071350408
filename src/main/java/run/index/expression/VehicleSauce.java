/*
 * Supplies the layout resource R$layout.productthen to BarelyMess through getLayoutId; the three
 * constructors hand their arguments straight to the matching superclass constructors.
 */
package run.index.expression;

import android.content.Context;
import android.util.AttributeSet;

import hyh.ph.bn.R$layout;

import move.incorporate.expansion.talk.BarelyMess;

public class VehicleSauce extends BarelyMess {

    public VehicleSauce(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VehicleSauce(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VehicleSauce(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R$layout.productthen;
    }
}
