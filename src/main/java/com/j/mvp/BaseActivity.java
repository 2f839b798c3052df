/*
 * Base activity that wires a view and a presenter together in onCreate. It sets up the component,
 * uses the view's content view as the layout, and hands the presenter the saved Bundle converted
 * to a map. onSaveInstanceState does the reverse, merging the presenter's saved map into the
 * outgoing Bundle. Back presses, including the toolbar home item, go through navigateBack.
 */
package com.j.mvp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.j.mvp.state.BundleMapper;
import timber.log.Timber;

public abstract class BaseActivity<T extends ErrorView> extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before createView and createPresenter, so subclasses can prepare their dependencies
        // there first.
        setupComponent();

        final T view = createView();
        if (view != null) {
            setContentView(view.getContentView());
        }

        // createPresenter is called once for the null check and again for the call, so
        // restoreState goes to whatever the second call returns.
        if (createPresenter() != null) {
            createPresenter().restoreState(BundleMapper.toMap(savedInstanceState));
        }
    }

    protected abstract void setupComponent();

    protected abstract T createView();

    protected abstract Presenter createPresenter();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (createPresenter() != null) {
            Bundle state = BundleMapper.toBundle(createPresenter().saveState());
            if (state != null) {
                outState.putAll(state);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (createPresenter() != null) {
            createPresenter().start();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /** The activity's own back, for a subclass whose onBackPressed goes through it. */
    protected void navigateBack() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            Timber.v(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is treated like the back button and consumed. Other items go to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
