/*
 * Abstract fragment base that gives each subclass an ApiClient tied to its activity and reports
 * load outcomes through two hooks. On every resume it builds a new client and starts
 * initOrRefresh, whose listener sends one callback to onLoadError and the other to onLoadEmpty.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api2.ApiClient;
import app.ui.base.BaseFragment;
import chart.listener.ChartListener;

/**
 * 网络加载基类
 */
public abstract class NetworkFragment extends BaseFragment {
	
	public String logTag= this.getClass().getSimpleName();
	
	public abstract void onLoadError();
	
	public abstract void onLoadEmpty();
	
	public ApiClient requestLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestLoader = new ApiClient(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume(){
		super.onResume();
		// A new client is built on each resume, so the one made in onCreate is replaced before
		// initOrRefresh runs.
		requestLoader = new ApiClient(this.getActivity());
		requestLoader.initOrRefresh(new ChartListener() {
			@Override
			public void onValueSelected(int requestId, String msg) {
				// requestId and msg are not passed on; the hooks only learn which of the two
				// outcomes happened.
				onLoadError();
			}

			@Override
			public void onValueRemoved(int requestId) {
				onLoadEmpty();
			}
		});
	}

}
