/*
 * Base fragment that hands its lifecycle to a LifecyclePresenter. The screen view supplies the
 * content, and resume and pause are forwarded to the presenter. Presenter state is saved into and
 * read back from the instance-state bundle via BundleMapper. Parameters travel as one Serializable
 * in the fragment arguments.
 */
package com.evnevik.mvp.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.j.mvp.state.BundleMapper;
import com.evnevik.mvp.dashboard.DashboardView;
import com.evnevik.mvp.dashboard.di.DashboardComponent;

import java.io.Serializable;

public abstract class BaseFragment<V extends ScreenView> extends androidx.fragment.app.Fragment {
    /**
     * Keyed by the runtime subclass name, so each fragment type stores its parameters under its
     * own key.
     */
    private final String paramsKey = getClass().getName();

    public BaseFragment() {
        super();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Counterpart of onSaveInstanceState: whatever the presenter saved is read back through BundleMapper.
        getPresenter().restoreState(BundleMapper.toMap(savedInstanceState));
    }

    public final <P extends Serializable> void setParams(P params) {
        // Replaces the whole arguments bundle, so anything set earlier is lost; the usual Fragment
        // rule applies that arguments cannot be set once state is saved.
        Bundle bundle = new Bundle();
        bundle.putSerializable(paramsKey, params);
        setArguments(bundle);
    }

    public final <P extends Serializable> P getParams() {
        Bundle bundle = getArguments();
        Serializable it = bundle != null ? bundle.getSerializable(paramsKey) : null;
        // Returns null when there are no arguments or nothing is stored under the key; the
        // unchecked cast means a wrong P surfaces as a ClassCastException at the caller.
        return !(it instanceof Serializable) ? null : (P) it;
    }

    public abstract V getScreenView();

    public abstract void bindDashboardFlow(DashboardComponent flow);

    public abstract void bindDashboardView(DashboardView dashboardView);

    public abstract LifecyclePresenter<V> getPresenter();

    @Override public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // A null mapping is skipped; otherwise the presenter's entries are merged into outState.
      Bundle bundle = BundleMapper.toBundle(getPresenter().saveState());
      if (bundle != null) {
          outState.putAll(bundle);
      }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not used, because the screen view already owns its
        // content view.
        return getScreenView().getContentView();
    }

    @Override public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        getPresenter().start();
    }
}
