/*
 * Base class for fragment screens. onCreate records the child fragment manager, the host activity
 * and, when the parent fragment is also a BaseFragment, that parent. onCreateView then inflates
 * getLayoutId() and runs initViews, onPageReady, initData and registerEvents in that order,
 * logging how many milliseconds each stage takes. Subclasses hand Disposables to addSubscription,
 * and the shared container is disposed in onDestroy. The notifier shown by showLoading2 is
 * dismissed in onDetach, and most other lifecycle overrides only log the class name after calling
 * the framework method.
 */
package app.ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log2.LogUtil;
import app.text2.StringHelper;
import disposable.Disposable;
import disposable.DisposableContainer;
import no.ClickGuard;
import notifier.ErrorNotifier;

public abstract class BaseFragment extends Fragment {
    public FragmentManager childManager;
    public FragmentActivity hostActivity;
    public FragmentTransaction transaction;
    public View rootView;
    /**
     * Created lazily by addSubscription, so it stays null until the first subscription arrives;
     * releaseSubscriptions checks for null for that reason.
     */
    public DisposableContainer subscriptions;
    public boolean firstLoad;
    /**
     * Set in onCreate only when the parent fragment is a BaseFragment; it stays null for fragments
     * hosted directly by an activity or by another fragment type.
     */
    public BaseFragment parentPage;
    public String tag;

    /**
     * Reused by showLoading2 while it has not been dismissed; onDetach dismisses it and clears the
     * reference.
     */
    public ErrorNotifier loadingDialog;

    public BaseFragment() {
        // Uses the runtime class, so a subclass named HomeFragment gets the tag HomeFragment
        // rather than BaseFragment.
        tag = getClass().getSimpleName();
        childManager = null;
        transaction = null;
        firstLoad = true;
        parentPage = null;
    }

    public void addSubscription(Disposable subscription) {
        // Lazy creation means fragments that never subscribe allocate no container.
        if (this.subscriptions == null) this.subscriptions = new DisposableContainer();
        this.subscriptions.add(subscription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
        Fragment parentFragment = getParentFragment();
        this.childManager = getChildFragmentManager();
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", "") + (parentFragment == null));
        // instanceof is false for null, so a fragment without a parent leaves parentPage as null.
        if (parentFragment instanceof BaseFragment) this.parentPage = (BaseFragment) parentFragment;
        this.hostActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
        // With a null parent, the layout params on the layout's root element are not applied, and
        // the view is not attached here; the framework attaches the returned rootView itself.
        this.rootView = inflater.inflate(getLayoutId(), null);
        // Log how long each setup step takes
        long viewsStart = System.currentTimeMillis();
        // Views are set up first, so onPageReady and initData run against an inflated and
        // initialised rootView.
        initViews();
        long viewsTime = System.currentTimeMillis() - viewsStart;
        Log.d(StringHelper.combine("", ""), String.valueOf(viewsTime));
        long readyStart = System.currentTimeMillis();
        onPageReady();
        long readyTime = System.currentTimeMillis() - readyStart;
        Log.d(StringHelper.combine("", ""), String.valueOf(readyTime));
        long dataStart = System.currentTimeMillis();
        initData();
        // registerEvents falls inside the third timing window, so the last logged value covers
        // initData and registerEvents together.
        registerEvents();
        long dataTime = System.currentTimeMillis() - dataStart;
        Log.d(StringHelper.combine("", ""), String.valueOf(dataTime));
        return this.rootView;
    }

    public void onSizeChanged(int w, int h) {
    }

    public void onStateChanged(Boolean newState) {
    }

    public abstract void initViews();

    public abstract void initData();

    public void registerEvents() {
    }

    public void onFirstVisible() {
    }

    public abstract int getLayoutId();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
    }

    public void onPageReady() {
    }

    public void onPageHidden() {
    }

    public void onProgress(int progress) {
    }

    public void onRefreshed(Boolean success) {
    }

    public void onRetry() {
    }

    public void onEmpty() {
    }

    public void onNetworkChanged(Boolean isNetworkConnected) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
        // Disposing here rather than in onDestroyView keeps subscriptions alive when the view is
        // recreated while the fragment instance survives.
        this.releaseSubscriptions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes the next showLoading2 build a fresh notifier against
        // whichever activity is then attached.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", "") + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
    }

    public void showLoading2(String message) {
        // Nothing is shown unless the fragment is attached and ClickGuard.allow accepts this
        // message.
        if (getActivity() != null && ClickGuard.allow(message)) {
            if (loadingDialog != null) {
                // A live notifier only gets its text updated; a dismissed or absent one is
                // replaced by a new ErrorNotifier on the application context, and show() runs in
                // every case.
                if (!loadingDialog.dismissed) loadingDialog.setMessage(message);
                else
                    loadingDialog = new ErrorNotifier(getActivity().getApplicationContext(), message);
            } else
                loadingDialog = new ErrorNotifier(getActivity().getApplicationContext(), message);
            loadingDialog.show();
        }
    }

    /** Shows the message as a toast. */
    public void showToast(String message) {
        if (getActivity() != null) {
            app.trade.widget.ToastUtil.showToast(getActivity(), message);
        }
    }

    /** Shows the message in the app's message dialog. */
    public void showMessage(String message) {
        if (getActivity() != null) {
            app.ui.messagedialog.MessageDialog.showMessage(getActivity(), message);
        }
    }

    public void releaseSubscriptions() {
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", ""));
        if (this.subscriptions != null) this.subscriptions.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.error(getClass().getSimpleName() + StringHelper.combine("", "") + isVisibleToUser);
    }

    public BaseFragment getParentPage() {
        return this.parentPage;
    }

    public boolean isPageVisible() {
        // All three must hold: resumed, visible in the framework's sense (added, not hidden, view
        // attached), and the user-visible hint set.
        return ( isResumed() && isVisible() && getUserVisibleHint());
    }
}
