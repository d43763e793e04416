/*
 * Holds an array of sprite frames together with a delay value, and has no behaviour of its own.
 */
package game;

import game.com.renderedideas.platform.SpriteFrame;

final class FrameSet
{
    SpriteFrame[] frames;
    int frameDelay;

    FrameSet(final SpriteFrame[] frames, final int frameDelay)
    {
        this.frames = frames;
        this.frameDelay = 1;
    }
}
