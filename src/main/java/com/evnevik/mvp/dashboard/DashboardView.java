/*
 * Empty interface; the DI classes import DashboardView from ui.view instead.
 */
package com.evnevik.mvp.dashboard;

public interface DashboardView {
}
