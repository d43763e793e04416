/*
 * Lets the player drag a party accessory (kind 500, 501 or 502, each with its own image) onto a
 * spot on the board character. onPress decides whether the touch hit the sprite. onDrag then moves
 * it with the pointer until it is over its target, where place snaps it there and bumps the static
 * placedCount that all instances share. update reads that count and the board's animation: three
 * placements set the fade flag, hide the HUD and store the party flag as false, while any nonzero
 * board animation sends the accessory home and clears the count. While not held, update also shows
 * a timed hint from the accessory to its target.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;

public final class Accessory extends GameObject
{
    private int homeX;
    private int homeY;
    /**
     * Shared by all instances and set to false by every constructor. While true, each update
     * raises GameManager.objectRemoved.
     */
    public static boolean accessoriesOn;
    private ImageSprite image;
    private boolean touched;
    private boolean placed;
    private int kind;
    private int bobOffset;
    /**
     * Counts placements across all accessories. Each constructor resets it to zero, place adds
     * one, and update clears it whenever the board animation is nonzero.
     */
    static int placedCount;
    private boolean dragging;
    private ImageSprite imageRef;
    private long lastSpawnTime;
    private boolean spawned;
    private Point spawnPosition;
    private Point spawnPosition2;

    public Accessory(int kind, int x, int y) 
    {
        this.kind = kind;
                // Each kind replaces the shared Assets.accessoryImage, so the instance built last
                // decides what that field holds. Each instance keeps its own reference.
                switch (kind)
                {
                    case 500:
                        Assets.accessoryImage = new ImageSprite("images/birthday/mustach.png");
                        break;
                     case 501:
                        Assets.accessoryImage = new ImageSprite("images/birthday/glasses.png");
                        break;
                    case 502:
                        Assets.accessoryImage = new ImageSprite("images/birthday/bow.png");
                        break;
                }
        imageRef = Assets.accessoryImage;
        image = Assets.accessoryImage;
        position = new Point();
        position.x = x;
        position.y = y;
        homeX = position.x;
        homeY = position.y;
        // Vertical shift applied while held. For example, a screen height of 320 gives 320 *
        // 0.0075 = 2.4, truncated to 2; the bow divides that by 3, giving 0.
        bobOffset =(int) (Game.screenHeight * 0.0075f);
        if (this.kind == 502)
        {
            bobOffset /= 3;
        }
        // Constructing any accessory resets the shared flag and count for every instance, not just
        // this one.
        accessoriesOn = false;
        placedCount = 0;
        // Starts the hint timer, so the first hint waits a full per-kind delay after construction.
        lastSpawnTime = System.currentTimeMillis();
    }

    public void update()
    {
        // This holds on every frame while the count stays at 3. The Config check makes the store
        // write happen only once.
        if (placedCount == 3)
        {
            ScreenFade.fadeActive = true;
            GameManager.hud.visible = false;
            if (Config.partyAccessories)
            {
                Config.partyAccessories = false;
                PersistentStore.saveData("PARTY_ACCESORIES", "false");
            }
        }
        if (accessoriesOn)
        {
            GameManager.objectRemoved = true;
        }
        // Any board animation other than 0 undoes the placement: home position, not held, not
        // placed, count zero.
        if (Board.current.images.currentAnim != 0)
        {
            ScreenFade.fadeActive = false;
            placedCount = 0;
            resetToHome();
            held = false;
            placed = false;
            dragging = false;
            if (kind == 501) 
            {
                accessoriesOn = false;
            }
            placedCount = 0;
        }
        if (!held)
        {
            // Once resetDelay has passed since the last hint, spawned is cleared and the timer
            // restarts, so the hint can repeat.
            if ((GameManager.hud.currentTime - lastSpawnTime > GameManager.hud.resetDelay) && spawned)
            {
                lastSpawnTime = System.currentTimeMillis();
                spawned = false;
            }
            if (Board.current.images.currentAnim == 0 && (Config.partyAccessories || MainMenu.tutorialActive))
            {
                // Each kind waits for its own HUD delay. The head and bow targets are shifted
                // right by half the hand image's width, while the nose point is used as is.
                if (kind == 500 && GameManager.hud.currentTime - lastSpawnTime > GameManager.hud.mustachDelay && !spawned)
                {
                    spawnPosition = Board.current.getHeadPoint();
                    GameManager.hud.showHint(position, new Point(spawnPosition.x + GameManager.hud.handImage.getWidth() / 2, spawnPosition.y), 2, false);
                    spawned = true;
                }
                else if (kind == 501 && GameManager.hud.currentTime - lastSpawnTime > GameManager.hud.glassesDelay && !spawned)
                {
                    GameManager.hud.showHint(position, Board.current.getNosePoint(), 2, false);
                    spawned = true;
                }
                else if (kind == 502 && GameManager.hud.currentTime - lastSpawnTime > GameManager.hud.bowDelay && !spawned)
                {
                    spawnPosition2 = Board.current.getBowPoint();
                    GameManager.hud.showHint(position, new Point(spawnPosition2.x + GameManager.hud.handImage.getWidth() / 2, spawnPosition2.y), 2, false);
                    spawned = true;
                }
            }
        }
    }

    public void renderBack(Graphics g) 
    {
    }

    public void render(Graphics g)
    {
        // Drawn centered on position using imageRef's size. While held, and the board frame is not
        // 1, it is drawn lower by bobOffset.
        if (Board.current.images.currentFrame != 1 && held)
        {
            ImageSprite.draw(g,image, position.x - imageRef.getWidth() / 2, position.y - imageRef.getHeight() / 2 + bobOffset);
        }
        else
        {
            ImageSprite.draw(g,image, position.x - imageRef.getWidth() / 2, position.y - imageRef.getHeight() / 2);
        }
    }

    public boolean onCollide(GameObject go) 
    {
        return false;
    }

    public void onAnimationEnd() 
    {
    }

    public void onPress(int x, int y) 
    {
        // The hit area reaches 0.7 of the image width on each side and one full image height above
        // and below. For example, a 40-pixel-wide image accepts x within position.x ± 28.
        if (x > position.x - image.getWidth() * 0.7f && x < position.x + image.getWidth() * 0.7f && y > position.y - image.getHeight() && y < position.y + image.getHeight()) 
        {
            touched = true;
        }
        else
        {
            touched = false;
        }
    }

    public void onRelease(int x, int y) 
    {
        // Releasing a touched accessory that was not placed sends it back to where it started.
        if (touched && !placed) 
        {
            resetToHome();
        }
    }

    public void onDrag(int x, int y)
    {
        if (!touched) 
        {
            return;
        }
        // Branches are tried in order. The mustache tests the face at its current position, while
        // glasses and bow test the pointer. Once held is true, none of them snap again, and placed
        // stops the free move.
        if (!held && Board.current.isFaceAt(position.x, position.y) && kind == 500) 
        {
            // This takes the board's point object as the position; resetToHome gives the
            // accessory a point of its own again.
            position = Board.current.getHeadPoint();
            place();
        }
        else if (!held && Board.current.isFaceAt(x, y) && kind == 501) 
        {
            position = Board.current.getNosePoint();
            place();
        }
        else if (!held && Board.current.isBowAt(x, y) && kind == 502) 
        {
            position = Board.current.getBowPoint();
            place();
        }
        else if (touched && !placed) 
        {
            position.x = x;
            position.y = y;
        }
    }

    /**
     * Marks the accessory as placed and held, and adds it to the shared count checked in update.
     */
    private void place()
    {
        placed = true;
        held = true;
        placedCount++;
    }

    public void renderFront(Graphics g)
    {
    }

    private void resetToHome() 
    {
        position = new Point(homeX, homeY);
    }
}
