/*
 * Action that, when run, recursively deletes the file or directory at its stored path via
 * FileUtils; ProfileLogoutLogic wraps it in Completables.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.util.FileUtils;

import io.reactivex.functions.Action;

import java.io.File;

final class DeleteFileAction implements Action {
    final String path;

    DeleteFileAction(String str) {
        this.path = str;
    }

    @Override
    public final void run() {
        FileUtils.INSTANCE.deleteRecursively(new File(this.path));
    }
}
