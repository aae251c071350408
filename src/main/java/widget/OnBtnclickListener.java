package widget;

import app.widgets.DialogClickListener;

/**
 * Click callback of a title bar's buttons under the name OnClick: gets the id of the view clicked.
 */
public abstract class OnBtnclickListener extends DialogClickListener {

    public abstract void OnClick(int id);

    @Override
    public void onClick(int id) {
        OnClick(id);
    }
}
