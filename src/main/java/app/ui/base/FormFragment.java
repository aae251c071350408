package app.ui.base;

import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

import app.api2.ApiClient;
import app.trade.widget.ToastUtil;
import callback.ResultCallback;

/**
 * A page with a form: its button sends the form (submit); while a sending is under way, submitting
 * is set; a failure is shown as a toast.
 */
public abstract class FormFragment extends BaseFragment {

    public TextView submitButton;
    public boolean submitting = false;

    public abstract void submit();

    /** Finds the form's button by its id and has it send the form. */
    public final void bindSubmitButton(int id) {
        submitButton = rootView.findViewById(id);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Sends the action with its arguments; the answer goes to onAnswer. */
    public final void send(String action, Object[] args, final Consumer<Object> onAnswer) {
        submitting = true;
        new ApiClient(hostActivity).post(action, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                submitting = false;
                onAnswer.accept(data);
            }

            @Override
            public void onFailure(String code, String message) {
                submitting = false;
                ToastUtil.showToast(hostActivity, message);
            }
        }, args);
    }
}
