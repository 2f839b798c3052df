/*
 * Frame layout that inflates a data-bound connection info layout and keeps its
 * ConnectionStatusViewModel in step with a stream of ConnectionState values. The stream is built
 * once, at construction; subscribing happens on attach and disposal on detach, so updates arrive
 * only while the view is attached.
 */
package com.evnevik.mvp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evnevik.TungstenApplication;
import com.evnevik.binding.InternetConnectionInfoBinding;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.domain.connectivity.ConnectionState;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class InternetConnectionStatusView extends FrameLayout {

  private ConnectionStatusViewModel viewModel;
  private Flowable<ConnectionState> stateObservable;
  private Disposable subscription;

  public InternetConnectionStatusView(Context context) {
    super(context);
    init(context);
  }

  public InternetConnectionStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public InternetConnectionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Each attach overwrites the field with a new subscription, relying on detach to dispose the
    // previous one. With the empty fallback stream, nothing is emitted and the default text stays.
    subscription = stateObservable.subscribe(this::updateState);
  }

  private void updateState(ConnectionState state) throws Exception {
    viewModel.update(state);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscription.dispose();
  }

  private void init(Context context) {
    stateObservable = createStateObservable(context);
    viewModel = new ConnectionStatusViewModel();

    LayoutInflater inflater = LayoutInflater.from(context);
    // Passing true adds the inflated layout as this view's child.
    InternetConnectionInfoBinding connectionInfoBinding = InternetConnectionInfoBinding.inflate(inflater, this, true);
    connectionInfoBinding.setInfo(viewModel);
  }

  /**
   * In the layout editor, or when no profile component exists, this falls back to the stream from
   * Flowable.empty().
   */
  private Flowable<ConnectionState> createStateObservable(Context context) {
    if (!isInEditMode()) {
      ProfileComponent component = TungstenApplication.get(context).getAppComponent().getProfileComponentResolver().getProfileConnection();
      if (component != null) return component.getConnectionStatusMonitor().statusStream();
    }
    return Flowable.empty();
  }
}
