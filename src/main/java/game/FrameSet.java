package game;

import game.com.renderedideas.platform.Frame;

/**
 * Frames with a delay; the delay argument is ignored and always set to 1.
 */
final class FrameSet
{
    Frame[] frames;
    int frameDelay;

    FrameSet(final Frame[] frames, final int frameDelay)
    {
        this.frames = frames;
        this.frameDelay = 1;
    }
}
