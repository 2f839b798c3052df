/*
 * Abstract binding for the dashboard layout. It exposes the content and secondary containers, the
 * drawer layout, the connection status widget and the included drawer and toolbar bindings as
 * public fields. A subclass passes in the views it mapped, and the static inflate methods create
 * one from the view_dashboard layout.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tungsten.app.R;
import com.evnevik.mvp.widgets.InternetConnectionStatusView;

public abstract class DashboardBinding extends ViewDataBinding {

  /**
   * Subclasses may pass null for internetConnectionStatus when their layout has no such view, so
   * callers must check it.
   */
  protected DashboardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentContainer, DrawerLayout drawerLayout,
      DrawerBinding drawerContent, InternetConnectionStatusView internetConnectionStatus,
      FrameLayout secondaryContainer, ToolbarBinding toolbarDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.drawerLayout = drawerLayout;
    this.drawerContent = drawerContent;
    // Both included bindings are registered as children, so they follow this binding's lifecycle
    // and rebinds.
    setContainedBinding(this.drawerContent);
    this.internetConnectionStatus = internetConnectionStatus;
    this.secondaryContainer = secondaryContainer;
    this.toolbarDashboard = toolbarDashboard;
    setContainedBinding(this.toolbarDashboard);
  }
  public static DashboardBinding inflate(LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DashboardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // container itself.
    return (DashboardBinding)DataBindingUtil.inflate(inflater, R.layout.view_dashboard, null, false, bindingComponent);
  }
  public final FrameLayout contentContainer;
  public final DrawerLayout drawerLayout;
  public final DrawerBinding drawerContent;
  public final InternetConnectionStatusView internetConnectionStatus;
  public final FrameLayout secondaryContainer;
  public final ToolbarBinding toolbarDashboard;
}
