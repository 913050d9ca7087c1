/*
 * Base fragment that inflates its layout once, keeps that root view across view recreation, and
 * binds ButterKnife views to it each time onCreateView runs. On first creation it also fetches
 * preferences and a view model scoped to this fragment, then calls initViews before initData. An
 * optional loading controller, installed with setLoadingView, reports this fragment as its retry
 * listener, so a retry calls loadData. showLoadingView and setLoadSucceeded forward to that
 * controller only when one is set.
 */
package com.pelnemex.ocean.sample.ocean.base;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnemex.ocean.sample.ocean.network.view.TimeAppViewOceanModel;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.view.loading.TimeLoadingOceanController;

public abstract class TimeBaseOceanFragment extends Fragment implements TimeLoadingOceanController.OnRetryListener {

    protected View rootView;
    protected LayoutInflater layoutInflater;
    protected ViewGroup container;
    protected Bundle arguments;
    protected Unbinder unbinder;
    protected AppPrefs appPrefs;
    protected TimeAppViewOceanModel viewModel;
    protected TimeLoadingOceanController loadingController;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host context to be an Activity; the cast throws otherwise.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused when the fragment's view is recreated.
        if (rootView == null) {
            layoutInflater = inflater;
            this.container = container;

            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
            appPrefs = AppPrefs.getInstance();

            // Scoped to this fragment, so the same view model instance survives configuration
            // changes.
            viewModel = ViewModelProviders.of(this).get(TimeAppViewOceanModel.class);
            // Views are set up before data is loaded, so initData can fill views already bound.
            initViews();
            initData();
        } else {
            // onDestroyView unbound the reused view; bind it again.
            unbinder = ButterKnife.bind(this, rootView);
        }

        // A reused root can still be attached to the old container, and a view may have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        arguments = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, which runs again whenever the view is recreated.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that showToast has a context only while the fragment is attached.
        this.activity = null;
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract int getLayoutId();

    public void setLoadingView(View view) {
        // Each call creates a new controller that replaces the previous one, with this fragment as
        // its retry listener.
        loadingController = new TimeLoadingOceanController(this);
        loadingController.attachView(view);
    }

    protected abstract void loadData();

    public void showLoadingView() {
        if (loadingController != null)
            loadingController.reload();
    }

    @Override
    public void onRetry() {
        // A retry from the loading view reloads through the subclass.
        loadData();
    }

    public void showToast(String msg) {
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void setLoadSucceeded(boolean succeeded) {
        if (loadingController != null) {
            loadingController.setLoadSucceeded(succeeded);
        }
    }

}
