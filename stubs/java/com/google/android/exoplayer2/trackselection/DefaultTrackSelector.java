// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: the track selector handed to ExoPlayerFactory (there is only one track to play here).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
