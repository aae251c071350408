package model;

import data.bean.page.result.PageResult;

/** A list parsed from a response: a page of items ({@link PageResult}). */
public class ListResult extends data.bean.page.result.PageResult {

    public ListResult() {
    }

    public ListResult(android.os.Parcel in) {
        super(in);
    }

}
