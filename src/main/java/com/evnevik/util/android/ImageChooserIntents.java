/*
 * Builds a system chooser for picking an image. It asks the package manager for each activity
 * handling GET_CONTENT with an image type and makes one explicit intent per activity. One of these
 * becomes the chooser's main target and the rest are passed as extra initial choices.
 */
package com.evnevik.util.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ImageChooserIntents {
    public static Intent createImageChooserIntent(Context context, String title) {
        List<Intent> intents = new ArrayList<Intent>();
        PackageManager packageManager = context.getPackageManager();
        Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
        contentIntent.setType("image/*");
        for (ResolveInfo info : packageManager.queryIntentActivities(contentIntent, 0)) {
            // Copying keeps the action and type; setting the component and package then pins each
            // copy to a single activity.
            Intent targetIntent = new Intent(contentIntent);
            targetIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            targetIntent.setPackage(info.activityInfo.packageName);
            intents.add(targetIntent);
        }
        // The system documents UI is preferred as the main target; otherwise the last one found is used.
        Intent mainIntent = intents.isEmpty() ? contentIntent : intents.get(intents.size() - 1);
        for (Intent candidate : intents) {
            if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = candidate;
                break;
            }
        }
        // Removing the main target keeps it from appearing twice; when nothing matched, the
        // generic intent is not in the list, nothing is removed, and the extras array is empty.
        intents.remove(mainIntent);
        Intent chooser = Intent.createChooser(mainIntent, title);
        // INITIAL_INTENTS shows these explicit intents alongside the targets the chooser resolves
        // for the main intent.
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS",
                (Parcelable[]) intents.toArray(new Parcelable[intents.size()]));
        return chooser;
    }
}
