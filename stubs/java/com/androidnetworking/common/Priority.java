// Stand-in for Android Networking (com.androidnetworking), which Maven Central does not serve: a
// request's priority (OkHttp, which does the transfers here, has none).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}
