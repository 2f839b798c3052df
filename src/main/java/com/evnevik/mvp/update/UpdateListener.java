package com.evnevik.mvp.update;

import com.evnevik.mvp.dashboard.DashboardView;

public interface UpdateListener extends DashboardView {

    /**
     * Takes the download link of the available update. The dashboard view bound in UpdateFragment
     * is cast to this type.
     */
    void showUpdateAvailable(String updateDownloadLink);

}
