/*
 * Abstract presenter for list screens with a page size of 10 and a page counter starting at 0;
 * subclasses implement onResult.
 */
package com.honeywell.greenhouse.common.base;

import android.content.Context;

public abstract class BasePagedPresenter<M extends BaseModel, V extends BaseContract.ListBaseView> extends BasePresenter<M, V> implements BaseContract.Callback {
    //每页加载最多10条数据
    public int pageSize = 10;
    protected int currentPage = 0;

    public BasePagedPresenter() {}

    public BasePagedPresenter(Context context, V view) {
        super(context, view);
    }
}
