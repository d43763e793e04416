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
        animation = new ImageSet(this);
        animation.addAnimation(frames, 100);
    }   

    public void update()
    {
        // The animation advances only after a valid press. Reaching frame 2 raises the global
        // removal flag on every update from then on.
        if (animation.currentFrame < 2 && pressed) {
            animation.update();
        }
        else if (animation.currentFrame == 2)
        {
            GameManager.objectRemoved = true;
        }
    }

    public void renderOverlay(Graphics g) 
    {
    }

    public void draw(Graphics g) 
    {
        if (animation.currentFrame == 0)
        {
            // Frame 0 is bottom-anchored at position. Later frames are aligned using the first
            // image's height, so taller frames keep the same top.
            ImageSprite.draw(g,animation.frameGroups[animation.currentAnim][animation.currentFrame], 
                   position.x - animation.getFrameWidth() / 2, position.y - animation.getFrameHeight());
        }
        else
        {
            ImageSprite.draw(g,animation.frameGroups[animation.currentAnim][animation.currentFrame], position.x - animation.getFrameWidth() / 2, position.y - firstImage.getHeight());
        }
    }

    public boolean isBlocking(GameObject go) 
    {
        return false;
    }

    public void onActivate() {}

    public void onPointerPressed(int x, int y) 
    {
        if (animation.currentFrame == 0) {
            // The hit area is 80% of the frame width, and in height it is the band from the frame
            // top down to 40% of its height.
            boolean isPressed =  x > position.x - animation.getFrameWidth() * 0.4f &&
                                 x < position.x + animation.getFrameWidth() * 0.4f &&
                                 y > position.y - animation.getFrameHeight() &&
                                 y < position.y - animation.getFrameHeight() * 0.6f;
            if (isPressed) {
                SoundManager.play(Sfx.clickSound);
                pressed = true;
            }
        }
    }

    public void onPointerReleased(int x, int y) 
    {
        // This clears a shared static flag, which does not affect the per-instance pressed flag.
        pressHandled = false;
    }

    public void onPointerDragged(int x, int y) {}

    public void renderFront(Graphics g) 
    {
    }

}
