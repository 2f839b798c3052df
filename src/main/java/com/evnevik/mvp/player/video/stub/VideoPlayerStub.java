/*
 * An empty final class with no fields or methods.
 */
package com.evnevik.mvp.player.video.stub;

public final class VideoPlayerStub {
}
