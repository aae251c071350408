package inbox;

import app.home.HomeTabFragment;

/** The main screen's first page: the home tab fragment ({@link HomeTabFragment}) under the name it opens. */
public class MessageFragment extends HomeTabFragment {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }
}
