/*
 * Sets the activity's entry in the Android recents screen to the app name, launcher icon and
 * primary dark color, all taken from app resources. The static method forwards to the companion
 * INSTANCE, and the launcher bitmap is decoded again on each call.
 */
package com.evnevik.util;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tungsten.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TaskDescriptionHelper {
    public static final TaskDescriptionHelper.TaskDescriptionCompanion INSTANCE = new TaskDescriptionHelper.TaskDescriptionCompanion((DefaultConstructorMarker)null);

    public static final void applyTaskDescription(AppCompatActivity activity) {
        INSTANCE.applyTaskDescription(activity);
    }

    public static final class TaskDescriptionCompanion {
        public final void applyTaskDescription(AppCompatActivity activity) {
            // ContextCompat.getColor also works on API levels before Marshmallow, where
            // Context.getColor is missing.
            activity.setTaskDescription(new ActivityManager.TaskDescription(activity.getString(R.string.app_name), BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher), ContextCompat.getColor(activity, R.color.colorPrimaryDark)));
        }

        private TaskDescriptionCompanion() {
        }

        public TaskDescriptionCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
