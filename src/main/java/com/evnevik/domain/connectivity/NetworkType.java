/*
 * Network kinds, from disconnected through 2G, 3G and LTE to Wi-Fi.
 */
package com.evnevik.domain.connectivity;

public enum NetworkType {
  DISCONNECTED,
  NETWORK_2G,
  NETWORK_3G,
  NETWORK_LTE,
  NETWORK_WIFI
}
