/*
 * Hosts one of two child fragments for a category and switches between them: a ProductListFragment
 * when isList is true and a QuoteTabFragment otherwise. The category and a visibility flag travel
 * through the arguments that newInstance sets and onCreate reads back. showFragment adds the
 * chosen child under a tag built from the category, hides the previously shown child and records
 * the new one as currentFragment. Most lifecycle callbacks are passed on only to a child that
 * reports isVisible, so the hidden child is left alone.
 */
package topic;

import android.os.Bundle;

import com.base.common.GTConfig;

import hyh.ph.bn.R;

import app.ui.base.BaseFragment;

import app.product2.ProductListFragment;

import app.text2.StringHelper;

import session.IdleMonitor;

import ui.quote.QuoteTabFragment;

public class TopicFragment extends BaseFragment {
  public QuoteTabFragment listFragment;//列表
  public ProductListFragment pageFragment;//分页
  /**
   * When true, pageFragment is shown; when false, listFragment is shown. It is set from config in
   * initData or by setTabMode.
   */
  public boolean isList=false;
  /**
   * The child shown last. showFragment hides it before showing the next one, so after a switch
   * only the new child is shown.
   */
  public BaseFragment currentFragment=null;
  public String kongnsibitch= StringHelper.combine("","");
  public String category="";// 还是通过打包数据传
  public boolean visible=true;
  /**
   * Packs name and visible into the arguments. onCreate reads them back with matching keys, so the
   * two sets of keys must stay in step.
   */
  public static TopicFragment newInstance(String name,boolean visible) {
    TopicFragment fragment = new TopicFragment();
    Bundle args = new Bundle();
    args.putString(StringHelper.combine("",""), name);
    args.putBoolean(StringHelper.combine("",""),visible);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.topicknee;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {
    // The stored flag defaults to true, so when nothing is saved the ProductListFragment child is
    // shown.
    isList= GTConfig.instance().getBooleanRaw(StringHelper.combine("",""),true);
    if(isList){
      showPageFragment(visible);
    }else{
      showListFragment(visible);
    }
  }

  @Override
  public void onPageReady() {
    if(listFragment!=null&&listFragment.isVisible())
      listFragment.onPageReady();
    if(pageFragment!=null&&pageFragment.isVisible())
      pageFragment.onPageReady();
  }

  @Override
  public void onPageHidden() {
    super.onPageHidden();
    refreshChildren();
  }

  @Override
  public void onProgress(int mediaType) {
    super.onProgress(mediaType);
    if(listFragment!=null&&listFragment.isVisible()) listFragment.onProgress(mediaType);
    if(pageFragment!=null&&pageFragment.isVisible()) pageFragment.onProgress(mediaType);
  }
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, category and visible keep their field defaults.
    if(getArguments()!=null){
      this.category= getArguments().getString(StringHelper.combine("",""));
       visible=getArguments().getBoolean(StringHelper.combine("",""));
    }
  }
  /**
   * Runs when a transaction hides or shows this fragment. On show, the visible child is first told
   * the page is ready and then refreshed.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {//进行切换顯示隱藏
    super.onHiddenChanged(hidden);
    if(!hidden){//显示
      onPageReady();
      refreshChildren();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(isVisibleToUser){
      IdleMonitor.getInstance().checkProfile();
      onPageReady();
      updateChildVisibility();
      refreshChildren();
    }
    if(pageFragment!=null) pageFragment.setUserVisibleHint(isVisibleToUser);
  }
  /**
   * Fragment.isVisible is false for a hidden or unattached child, so only the child on screen is
   * refreshed.
   */
  public void refreshChildren(){
    if(listFragment!=null&&listFragment.isVisible()) listFragment.updateView();
    if(pageFragment!=null&&pageFragment.isVisible()) pageFragment.refreshView();
  }
  /**
   * Acts only on the child that is currentFragment: the list child releases its resources and the
   * paged child updates its percent icon.
   */
  public void updateChildVisibility(){
    if(listFragment!=null&&currentFragment==listFragment){
      listFragment.releaseResources();
    }
    if(pageFragment!=null&&currentFragment==pageFragment){
      pageFragment.updatePercentIcon();
    }
  }
  /**
   * Gets the child FragmentManager on first use, then adds, hides and shows inside one transaction
   * so the switch happens as a single step.
   */
  public void showFragment(BaseFragment showFragment){
    if(childManager==null)
      childManager=getChildFragmentManager();
    transaction =childManager.beginTransaction();
    // Checking both the tag and isAdded keeps the same fragment from being added twice. The catch
    // covers the IllegalStateException that add throws if the fragment is already added anyway.
    if(childManager.findFragmentByTag(kongnsibitch) == null && !showFragment.isAdded()) {//判断数据内是否已经存在要展示的对象
        try {
                transaction.add(R.id.contentFragment, showFragment, kongnsibitch);//将对象加入
        }catch (IllegalStateException e){
          //Fragment already added
        }
    }

    // Hiding rather than removing keeps the other child's views and state alive for a later switch
    // back.
    if(currentFragment!=null) transaction.hide(currentFragment);// 隐藏当前的fragment
    transaction.show(showFragment);//展示当前的对象
  // commitAllowingStateLoss lets the switch go through even after state has been saved; the
  // transaction is then lost if the activity is restored.
  transaction.commitAllowingStateLoss();//now we are committed.
    this.currentFragment=showFragment;
  }

  /**
   * The tag is rebuilt from category, so a fragment the FragmentManager already holds under that
   * tag is reused instead of duplicated. A reused fragment is refreshed and recolored only when
   * accomplish is true. The lookup reads childManager, so childManager needs to be set before this
   * runs.
   */
  public void showPageFragment(boolean accomplish){
    kongnsibitch=StringHelper.combine("","")+category;
    pageFragment=(ProductListFragment)childManager.findFragmentByTag(kongnsibitch);
    if(pageFragment==null)
      pageFragment=ProductListFragment.newInstance(category,accomplish);
    else if(accomplish){
      pageFragment.refreshView();
      pageFragment.updateTabColors();
    }
    showFragment(pageFragment);

  }
  /**
   * Mirrors showPageFragment for the QuoteTabFragment child, using updateView to refresh a reused
   * instance.
   */
  public void showListFragment(boolean accomplish){
    kongnsibitch=StringHelper.combine("","")+category;
    listFragment=(QuoteTabFragment)childManager.findFragmentByTag(kongnsibitch);
    if(listFragment==null)
      listFragment=QuoteTabFragment.newInstance(category,accomplish);
    else if(accomplish){
      listFragment.updateView();
      listFragment.updateTabColors();
    }
    showFragment(listFragment);
  }
  /**
   * Passes true to both show methods, so a reused child is always refreshed and recolored on a
   * runtime switch.
   */
  public void setTabMode(boolean isList, boolean showLoading){
    this.isList=isList;
    if(isList){
      showPageFragment(true);
    }else{
      showListFragment(true);
    }
  }
}
