// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: the buffering policy handed to ExoPlayerFactory (the player reads the whole file).
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
