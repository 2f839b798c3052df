/*
 * Resolves the API and websocket endpoints for one of two server hosts, keeping the other host as
 * a fallback. JVM system properties, when set, replace the built-in addresses.
 */
package com.evnevik.util;

import java.security.SecureRandom;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServerEndpoints {
  private final String apiUrl;
  private final String wsUrl;
  private final String fallbackApiUrl;
  private final String fallbackWsUrl;

  public final String getApiUrl(boolean isFallback) {
    // The fallback fields hold the URLs built for the opposite choice of host.
    return isFallback ? this.fallbackApiUrl : this.apiUrl;
  }

  public final String getWsUrl(boolean isFallback) {
    return isFallback ? this.fallbackWsUrl : this.wsUrl;
  }

  public final String getWebsiteUrl() {
    return System.getProperty("server.website.url", "https://service.example");
  }

  public final String getApkDownloadUrl() {
    return "https://service.example/DOWNLOAD_TOKEN/App.apk";
  }

  public ServerEndpoints(boolean usePrimary) {
    this.apiUrl = this.buildApiUrl(usePrimary);
    this.wsUrl = this.buildWsUrl(usePrimary);
    // If server.api.url or server.ws.url is set, primary and fallback both resolve to that same
    // value.
    this.fallbackApiUrl = this.buildApiUrl(!usePrimary);
    this.fallbackWsUrl = this.buildWsUrl(!usePrimary);
  }

  public ServerEndpoints() {
    // Passing mask 1 routes through the marker constructor, so the false argument is ignored and
    // each instance gets either host with equal chance.
    this(false, 1, null);
  }

  private final String buildApiUrl(boolean usePrimary) {
    return System.getProperty("server.api.url",
        usePrimary ? "https://api-1.service.example" : "https://api-2.service.example");
  }

  private final String buildWsUrl(boolean usePrimary) {
    return System.getProperty("server.ws.url",
        usePrimary ? "wss://ws-1.service.example" : "wss://ws-2.service.example");
  }

  // When bit 0 of the mask is set, the primary endpoint is chosen at random.
  public ServerEndpoints(boolean usePrimary, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? new SecureRandom().nextBoolean() : usePrimary);
  }
}
