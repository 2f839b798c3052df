package com.evnevik.util.android;

/**
 * Plain stand-in for the crash-report and update SDK that the dashboard held: the SDK is an outside
 * service that this build does not include, so the dashboard gets this empty holder.
 */
public class HockeyAppProvider {
}
