package tabs;

/** The main screen's tab page ({@link app.home.tabs.MainTabFragment}) under the name it opens. */
public class MainTabFragment extends app.home.tabs.MainTabFragment {

    public static MainTabFragment newInstance(String currentTab, String argTab) {
        MainTabFragment fragment = new MainTabFragment();
        fragment.setArguments(app.home.tabs.MainTabFragment.newInstance(currentTab, argTab).getArguments());
        return fragment;
    }
}
