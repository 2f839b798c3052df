/*
 * Names the four dashboard tabs; each label is the same text as its constant's name.
 */
package com.evnevik.mvp.dashboard;

public enum DashboardTab {
    CHAT_LIST("CHAT_LIST"),
    CONTACTS_LIST("CONTACTS_LIST"),
    CHAT_GROUP_LIST("CHAT_GROUP_LIST"),
    SETTINGS("SETTINGS");

    private final String label;

    public final String getLabel() {
        return this.label;
    }

    private DashboardTab(String label) {
        this.label = label;
    }
}
