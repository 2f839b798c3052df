/*
 * Converts a VersionInfo response into a LatestVersionInfo domain object, copying versionCode and
 * versionName after checking that each is non-null. The shared INSTANCE is handed to an RxJava
 * map, which calls apply. apply casts its argument to VersionInfo, so any other input type fails
 * with a ClassCastException. A null field fails the Kotlin check, and inside a map that failure
 * reaches the stream as an error.
 */
package com.evnevik.data.update;

import io.reactivex.functions.Function;

import com.evnevik.data.update.model.VersionInfo;
import com.evnevik.domain.version.LatestVersionInfo;

import kotlin.jvm.internal.Intrinsics;

// Maps the JSON of the update endpoint to the domain model.
final class LatestVersionInfoMapper<T, R> implements Function<T, R> {
  public static final LatestVersionInfoMapper INSTANCE = new LatestVersionInfoMapper();

  public final LatestVersionInfo toDomain(VersionInfo latestVersionInfoJson) {
    Intrinsics.checkParameterIsNotNull(latestVersionInfoJson, "latestVersionInfoJson");
    Integer versionCode = latestVersionInfoJson.versionCode;
    Intrinsics.checkExpressionValueIsNotNull(versionCode, "latestVersionInfoJson.versionCode");
    String versionName = latestVersionInfoJson.versionName;
    Intrinsics.checkExpressionValueIsNotNull(versionName, "latestVersionInfoJson.versionName");
    return new LatestVersionInfo(versionCode, versionName);
  }

  @Override
  public Object apply(Object json) {
    return this.toDomain((VersionInfo) json);
  }
}
