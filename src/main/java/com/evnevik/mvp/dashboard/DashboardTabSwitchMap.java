/*
 * Declares an empty final class with no fields or methods.
 */
package com.evnevik.mvp.dashboard;

public final class DashboardTabSwitchMap {
}
