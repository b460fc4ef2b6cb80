/*
 * A base for product screens. onCreate sets the layout the subclass returns, then calls initViews,
 * afterInitViews and loadData in that order, so loading starts only after the views exist. The
 * screen holds at most one loading dialog: showLoading replaces it and destroyLoading dismisses
 * it.
 */
package cn.fendedex.assistant.activity.product;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.fendedex.assistant.R;

/**
 * Sets the screen's layout, then runs initViews, afterInitViews and loadData; shows a loading
 * dialog while the screen waits.
 */
public abstract class BaseProductActivity extends FragmentActivity {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        afterInitViews();
        loadData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void afterInitViews();

    protected abstract void loadData();

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public void showLoading(String message) {
        // Any earlier dialog is dismissed first, so repeated calls never stack dialogs or lose the
        // reference to an open one.
        destroyLoading();
        loadingDialog = ProgressDialog.show(this, null, message);
    }

    public void destroyLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void closeActivity() {
        finish();
    }
}
