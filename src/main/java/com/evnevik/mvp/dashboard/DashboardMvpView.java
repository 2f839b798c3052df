/*
 * Dashboard screen contract; adds nothing beyond what UpdateListener declares.
 */
package com.evnevik.mvp.dashboard;

import com.evnevik.mvp.update.UpdateListener;

public interface DashboardMvpView extends UpdateListener {
}
