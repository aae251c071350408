package app.widgets;

/**
 * Click callback of the app's dialogs and title bars: gets the id of the view clicked.
 * Dialogs call it under several names (onClick, onButtonClick, onDialogClick, ...); a listener
 * overrides the one it likes, and a call under any name reaches the overridden one.
 */
public abstract class DialogClickListener {

    private static final int CLICK = 0;
    private static final int BUTTON_CLICK = 1;
    private static final int DIALOG_CLICK = 2;
    private static final int BTN_CLICK = 3;
    private static final int CLICKED = 4;
    private static final int CLICK_BUTTON = 5;
    private static final int VIEW_CLICK = 6;
    private static final int CONFIRM = 7;
    private static final int ITEM_CLICK = 8;
    private static final int NAMES = 9;

    private boolean forwarding;

    public void onClick(int id) {
        forward(CLICK, id);
    }

    public void onButtonClick(int id) {
        forward(BUTTON_CLICK, id);
    }

    public void onDialogClick(int id) {
        forward(DIALOG_CLICK, id);
    }

    public void onBtnClick(int id) {
        forward(BTN_CLICK, id);
    }

    public void onClicked(int id) {
        forward(CLICKED, id);
    }

    public void onClickButton(int id) {
        forward(CLICK_BUTTON, id);
    }

    public void onViewClick(int id) {
        forward(VIEW_CLICK, id);
    }

    public void onConfirm(int id) {
        forward(CONFIRM, id);
    }

    public void onItemClick(int id) {
        forward(ITEM_CLICK, id);
    }

    // Offers the click under the other names; names not overridden come back here and stop.
    private void forward(int from, int id) {
        if (forwarding) {
            return;
        }
        forwarding = true;
        try {
            for (int name = 0; name < NAMES; name++) {
                if (name != from) {
                    call(name, id);
                }
            }
        } finally {
            forwarding = false;
        }
    }

    private void call(int name, int id) {
        switch (name) {
            case CLICK: onClick(id); break;
            case BUTTON_CLICK: onButtonClick(id); break;
            case DIALOG_CLICK: onDialogClick(id); break;
            case BTN_CLICK: onBtnClick(id); break;
            case CLICKED: onClicked(id); break;
            case CLICK_BUTTON: onClickButton(id); break;
            case VIEW_CLICK: onViewClick(id); break;
            case CONFIRM: onConfirm(id); break;
            default: onItemClick(id); break;
        }
    }
}
