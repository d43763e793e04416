/*
 * A draggable clothing item: types 1 to 4 load a dress and count as tops, types 5 to 8 load shorts
 * and count as bottoms, and type 4 fills both slots. The item rests at its origin; a press picks
 * it up, a drag centres it on the finger, and a release over the board's bath, plate or table
 * snaps it to the board's drag point and marks it held. Static flags shared by every instance
 * record which slots are filled, so pressing another item of a filled kind only requests a move,
 * and pressing the held item puts it back.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.Memory;
import game.com.renderedideas.platform.PersistentStore;

public final class MenuButton extends GameObject {
    private int itemType;
    private Point touchPoint;
    private final int originX;
    private final int originY;
    private ImageSprite dressImage;
    private boolean placed;
    private boolean topAligned;
    private boolean pressed;

    private static boolean topDressEnabled;
    private static boolean bottomDressEnabled;
    private int yOffset;
    private static boolean actionDone;

    public MenuButton(final int itemType, final int x, final int y, final boolean topAligned) {
        super();
        this.yOffset = 3;
        Memory.configure(1, 9);
        this.itemType = itemType;
        this.topAligned = topAligned;
        // Any other itemType reuses whatever Assets.clothesImage already holds.
        switch(itemType) {
            case 1:
                Assets.clothesImage = new ImageSprite("images/bedroom/dress1.png");
                break;
            case 2:
                Assets.clothesImage = new ImageSprite("images/bedroom/dress2.png");
                break;
            case 3:
                Assets.clothesImage = new ImageSprite("images/bedroom/dress3.png");
                break;
            case 4:
                Assets.clothesImage = new ImageSprite("images/bedroom/dress4.png");
                break;
            case 5:
                Assets.clothesImage = new ImageSprite("images/bedroom/shorts1.png");
                break;
            case 6:
                Assets.clothesImage = new ImageSprite("images/bedroom/shorts2.png");
                break;
            case 7:
                Assets.clothesImage = new ImageSprite("images/bedroom/shorts3.png");
                break;
            case 8:
                Assets.clothesImage = new ImageSprite("images/bedroom/shorts4.png");
                break;
            default:
                break;
        }
        // The image passes through Assets, so the next constructed button replaces
        // Assets.clothesImage while this button keeps its own reference.
        this.dressImage = Assets.clothesImage;
        (this.position = new Point()).x = x;
        this.position.y = y;
        this.originX = this.position.x;
        this.originY = this.position.y;
        this.touchPoint = new Point();

        // Constructing any button clears the slot flags and the one-time hint for all buttons.
        MenuButton.bottomDressEnabled = false;
        MenuButton.topDressEnabled = false;
        MenuButton.actionDone = false;
    }

    @Override
    public final void update() {
        if (this.itemType == 3) {
            final Point point = new Point(Board.current.position.x + Board.current.images.getFrameWidth() / 2, Board.current.position.y + Board.current.images.getFrameHeight() / 6);
            // The static flag limits the hint to one showing across all buttons until another
            // button is constructed.
            if (!MenuButton.actionDone && (Config.clothesTutorial || MainMenu.tutorialActive)) {
                GameManager.hud.showHint(this.position, point, 2, false);
                MenuButton.actionDone = true;
            }
        }
    }

    @Override
    public final void render(final Graphics graphics) {
        if (this.held || this.placed) {
            // Moves with the board animation: on frame 1 it is drawn at its position, on other
            // frames 3 pixels higher.
            if (Board.current.images.currentFrame == 1) {
                ImageSprite.draw(graphics, this.dressImage, this.position.x, this.position.y);
            } else {
                ImageSprite.draw(graphics, this.dressImage, this.position.x, this.position.y - this.yOffset);
            }
        }
    }

    public final void renderBack(final Graphics graphics) {
        // The slot marker is drawn at the origin even while the item is away; the item itself is
        // drawn here only until a press marks it placed, after which render draws it.
        ImageSprite.draw(graphics, Assets.microphoneImage, (int)(this.originX + this.dressImage.getWidth() * 0.1f), (int)(this.originY - this.dressImage.getHeight() * 0.2f));
        if (!this.placed) {
            ImageSprite.draw(graphics, this.dressImage, this.position.x, this.position.y);
        }
    }

    public final void renderFront(final Graphics graphics) {
    }

    @Override
    public final boolean onCollide(final GameObject other) {
        return false;
    }

    @Override
    public final void onPress(final int x, final int y) {
        // A second item of an already filled kind is not picked up; it only raises the hud's
        // dropPending flag and, in a tutorial, starts the finger at a point on the board.
        if (MenuButton.topDressEnabled && this.itemType <= 4 && this.containsPoint(x, y) && !this.held) {
            requestMove(new Point(Board.current.position.x, (int)(Board.current.position.y + Game.screenHeight * 0.1f)));
            return;
        }
        if (MenuButton.bottomDressEnabled && this.itemType >= 5 && this.containsPoint(x, y) && !this.held) {
            requestMove(new Point((int)(Board.current.position.x - Game.screenWidth * 0.08f), (int)(Board.current.position.y + Game.screenHeight * 0.15f)));
            return;
        }
        // Pressing the worn item ends the clothes tutorial for good, saving the false flag, and
        // returns the item to its origin.
        if (this.held && this.containsPoint(x, y)) {
            if (Config.clothesTutorial) {
                Config.clothesTutorial = false;
                PersistentStore.saveData("CLOTHES_TUTS", "false");
            }
            this.resetPosition();
            // Type 4 fills both slots, so it clears both flags, after which the checks below find
            // nothing left to clear.
            if (this.itemType == 4) {
                MenuButton.bottomDressEnabled = false;
                MenuButton.topDressEnabled = false;
            }
            if (MenuButton.topDressEnabled && this.itemType <= 4) {
                MenuButton.topDressEnabled = false;
            } else if (MenuButton.bottomDressEnabled && this.itemType >= 5) {
                MenuButton.bottomDressEnabled = false;
            }
        }
        // Checked against the position after any reset above, so a press that sent a worn item
        // home picks it up again only if the touch also lies inside its origin rectangle.
        if (this.containsPoint(x, y) && !this.held) {
            this.pressed = true;
            this.placed = true;
        } else {
            this.pressed = false;
        }
    }

    private static void requestMove(final Point point) {
        GameManager.hud.dropPending = true;
        if (Config.clothesTutorial || MainMenu.tutorialActive) {
            GameManager.finger.start(point);
        }
    }

    private boolean containsPoint(final int x, final int y) {
        // Strict comparisons: a touch exactly on an edge counts as outside.
        return x > this.position.x && x < this.position.x + this.dressImage.getWidth() && y > this.position.y && y < this.position.y + this.dressImage.getHeight();
    }

    @Override
    public final void onDrag(final int x, final int y) {
        if (this.pressed) {
            this.position.x = x - this.dressImage.getWidth() / 2;
            this.position.y = y - this.dressImage.getHeight() / 2;
        }
    }

    @Override
    public final void onAnimationEnd() {
    }

    @Override
    public final void onRelease(final int x, final int y) {
        // Only an item picked up by a press can be dropped; a release anywhere else sends an item
        // that is not held back to its origin.
        if ((Board.current.isOverBath(x, y) || Board.current.isOverPlate(x, y) || Board.current.isOverTable(x, y)) && this.pressed) {
            this.touchPoint = Board.current.getDragPoint();
            this.position.x = this.touchPoint.x - this.dressImage.getWidth() / 2;
            // Top-aligned items sit above the drag point by 6% of their height; others sit 70% of
            // their height below it.
            if (this.topAligned) {
                this.position.y = (int)(this.touchPoint.y - this.dressImage.getHeight() * 0.06f);
            } else {
                this.position.y = (int)(this.touchPoint.y + this.dressImage.getHeight() * 0.7f);
            }
            if (this.itemType == 4) {
                MenuButton.bottomDressEnabled = true;
                MenuButton.topDressEnabled = true;
            } else if (this.itemType < 4) {
                MenuButton.topDressEnabled = true;
            } else {
                MenuButton.bottomDressEnabled = true;
            }
            this.held = true;
            GameManager.hud.hintVisible = false;
            return;
        }
        if (!this.held) {
            this.resetPosition();
        }
    }

    private void resetPosition() {
        this.position.x = this.originX;
        this.position.y = this.originY;
        this.held =false;
        this.placed = false;
    }
}
