/*
 * Runs a one-shot three-frame prop built from the drink, speaker and stage images, started by a
 * tap near its top. onPress plays a sound and sets pressed, but only while frame 0 is showing.
 * update then steps the animation until frame 2 and from then on raises GameManager.objectRemoved.
 * render anchors the sprite at its bottom center.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ImageSprite;

public final class ClickableAnimation extends GameObject
{
    private ImageSprite firstImage;
    private ImageSprite secondImage;
    private ImageSprite thirdImage;
    private ImageSprite[] frames;
    private static boolean pressHandled;
    private boolean pressed;


    public ClickableAnimation(int x, int y)
    {
        position = new Point();
        position.x = x;
        position.y = y;
        firstImage = Assets.drinkImage;
        secondImage = Assets.speakerImage;
        thirdImage = Assets.stageImage;
        frames = new ImageSprite[]{firstImage, secondImage, thirdImage};
        images = new ImageSet(this);
        // Registers the three frames as one animation, with 100 passed as its frame timing.
        images.addAnimation(frames, 100);
    }   

    public void update()
    {
        // The animation advances only after a press and stops stepping on the last frame.
        if (images.currentFrame < 2 && pressed) {
            images.update();
        }
        else if (images.currentFrame == 2)
        {
            GameManager.objectRemoved = true;
        }
    }

    public void renderBack(Graphics g) 
    {
    }

    public void render(Graphics g) 
    {
        // Frame 0 is placed by its own height. Later frames are placed by the first image's
        // height, so all frames share frame 0's top edge.
        if (images.currentFrame == 0)
        {
            ImageSprite.draw(g,images.frameGroups[images.currentAnim][images.currentFrame], 
                   position.x - images.getFrameWidth() / 2, position.y - images.getFrameHeight());
        }
        else
        {
            ImageSprite.draw(g,images.frameGroups[images.currentAnim][images.currentFrame], position.x - images.getFrameWidth() / 2, position.y - firstImage.getHeight());
        }
    }

    public boolean onCollide(GameObject go) 
    {
        return false;
    }

    public void onAnimationEnd() {}

    public void onPress(int x, int y) 
    {
        if (images.currentFrame == 0) {
            // Accepts taps within 40% of the frame width either side, in the top 40% of the frame
            // height. For a 50-pixel frame, y must lie between position.y - 50 and position.y -
            // 30.
            boolean isPressed =  x > position.x - images.getFrameWidth() * 0.4f &&
                                 x < position.x + images.getFrameWidth() * 0.4f &&
                                 y > position.y - images.getFrameHeight() &&
                                 y < position.y - images.getFrameHeight() * 0.6f;
            if (isPressed) {
                SoundManager.playSound(Sfx.eleven);
                pressed = true;
            }
        }
    }

    public void onRelease(int x, int y) 
    {
        pressHandled = false;
    }

    public void onDrag(int x, int y) {}

    public void renderFront(Graphics g) 
    {
    }

}
