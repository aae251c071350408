/*
 * Candle chart list adapter built from x labels and exactly one CandleSet, wrapped in a
 * one-element list.
 */
package app.wrapper;

import java.util.ArrayList;
import java.util.List;

import dataset.CandleSet;
import chartdata.BaseListAdapter;

public class SingleItemSource extends BaseListAdapter<CandleSet>{

	/**
	 * Returns a new mutable list holding only the given set. A null set yields a list containing
	 * null.
	 */
	public static List<CandleSet> singletonList(CandleSet dataSet){
		List<CandleSet> set = new ArrayList<>();
		set.add(dataSet);
		return set;
	}

	public SingleItemSource(List<String> xVals, CandleSet dataSet) {
		super(xVals, singletonList(dataSet));
	}
}
