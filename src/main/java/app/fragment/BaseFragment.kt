/*
 * Base for the app's fragments. onCreate captures the child fragment manager, a BaseFragment
 * parent if there is one, and the hosting BaseActivity. onCreateView inflates getLayoutId() into
 * rootView and then calls initViews and initData in that order. Subclasses that override
 * onCreateView without calling it skip that inflation and both hooks.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.activity.BaseActivity

abstract class BaseFragment : Fragment() {

    /**
     * Set in onCreate; reading it earlier throws, because it is lateinit.
     */
    protected lateinit var childManager: FragmentManager

    protected abstract fun getLayoutId(): Int

    protected var rootView: View? = null

    /**
     * 父 fragment；只能在子 fragment 使用
     */
    protected var parentBaseFragment: BaseFragment? = null
        private set

    /**
     * Cached in onCreate and returned by getHostActivity; it stays null until onCreate has run.
     */
    private var host: BaseActivity? = null

    /**
     * 当前fragment的TAG
     */
    var fragmentTag: String = this.javaClass.simpleName
        private set

    protected abstract fun initViews()
    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentFragmentRef = parentFragment
        childManager = getChildFragmentManager()
        if (parentFragmentRef is BaseFragment) {
            this.parentBaseFragment = parentFragmentRef as BaseFragment?
        }
        // The host must be a BaseActivity. Any other activity type makes this cast throw.
        this.host = getActivity() as BaseActivity?
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(getLayoutId(), null)
        // initViews runs before initData, so data setup may rely on the views already being
        // prepared.
        initViews()
        initData()
        return rootView
    }


    /**
     * Activity
     */
    fun getHostActivity(): BaseActivity? {
        return host
    }

}
