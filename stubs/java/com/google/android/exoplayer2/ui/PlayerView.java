// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: the view a player is shown in. No video can be decoded, so all it shows is its
// shutter, the black cover that a real one lifts when the first frame shows: it is lifted once the
// player has read the media through without an error (READY or ENDED), and closed in other states.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final View shutter;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shutter = new View(context);
        shutter.setBackgroundColor(Color.BLACK);
        addView(shutter, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setPlayer(Player player) {
        if (player != this.player) {
            this.player = player;
            player.addListener((playWhenReady, state) -> shutter.setVisibility(
                    state == Player.STATE_READY || state == Player.STATE_ENDED ? INVISIBLE : VISIBLE));
        }
    }
}
