/*
 * Draws the round-end scoreboard: three stacked candle-stick plates at the right edge, holding
 * Best, Score, and a Balls or Missed row. The mode (407, 406 or 408) picks which static high score
 * is compared and which PersistentStore key receives a new best. Other code sets the static
 * currentScore and needsSave. The next update then compares the scores, saves a strictly higher
 * score, sets displayedScore and gameState 7, and clears needsSave, so this runs once per request.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.PersistentStore;

public final class HighScoreView extends  GameObject
{

    static int basketballHighScore;
    static int footballHighScore;
    static int throwHighScore;
    static boolean needsSave;
    /**
     * Rows are spaced at 0.9 of the plate height, so the plates overlap slightly. A 40-pixel plate
     * gives topY 36 and midY 72.
     */
    private int topY = 0 + (int) (Assets.candleStickImage.getHeight() * 0.9f);
    private int midY = (int) (topY + Assets.candleStickImage.getHeight() * 0.9f);
    /**
     * Plates are right-aligned, with their right edge on the screen edge.
     */
    private int rightX = Game.screenWidth - Assets.candleStickImage.getWidth();
    private int bestLabelX;
    private int scoreLabelX;
    private int ballsLabelX;
    private int row1X = rightX;
    private int row2X = rightX;

    static int currentScore;
    private static BitmapFont orangeFont = new BitmapFont("fonts/orangeFont");
    static BitmapFont scoreFont = new BitmapFont("fonts/scoreFont");
    private int bestScore;
    static int displayedScore;
    private final int mode;

    public HighScoreView(int mode)
    {
        this.mode = mode;
        // Any other mode value leaves bestScore at its default of 0.
        if (mode == 407)
        {
            bestScore = basketballHighScore;
        }
        else if (mode == 406)
        {
            bestScore = footballHighScore;
        }
        else if (mode == 408)
        {
            bestScore = throwHighScore;
        }
        // Each label is indented one font height into its plate.
        bestLabelX = rightX + orangeFont.getHeight();
        scoreLabelX = row1X + orangeFont.getHeight();
        ballsLabelX = row2X + orangeFont.getHeight();
    }

    public void update()
    {
        if (needsSave)
        {
            // A tie keeps the old best and only sets displayedScore from it.
            if (bestScore < currentScore)
            {
                if (mode == 407)
                {
                    basketballHighScore = currentScore;
                    PersistentStore.saveData("BasketBallHighScore", Integer.toString(currentScore));
                }
                else if (mode == 406)
                {
                    footballHighScore = currentScore;
                    PersistentStore.saveData("footBallHighScore", Integer.toString(currentScore));
                }
                else if (mode == 408)
                {
                    throwHighScore = currentScore;
                    PersistentStore.saveData("throwBallHighScore", Integer.toString(currentScore));
                }
                bestScore = currentScore;
                displayedScore = currentScore;
            }
            else
            {
                displayedScore = bestScore;
            }
            GameFlags.gameState = 7;
            needsSave = false;
        }
    }

    public void render(Graphics g)
    {
        ImageSprite.draw(g,Assets.candleStickImage, rightX, 0);
        ImageSprite.draw(g,Assets.candleStickImage, row1X, topY);
        ImageSprite.draw(g,Assets.candleStickImage, row2X, midY);

        int bestScoreX = bestLabelX;

        orangeFont.drawString("Best:", g, bestScoreX, 0 + orangeFont.getHeight() / 2);
        // The Best row shows the larger of bestScore and currentScore, so a new best appears
        // before update stores it. Values start at the label x plus the width of "Score: ".
        if (bestScore > currentScore)
        {
            orangeFont.drawString("" + bestScore, g, scoreLabelX + orangeFont.stringWidth("Score: "), 0 + orangeFont.getHeight() / 2);
        }
        else
        {
            orangeFont.drawString("" + currentScore, g, scoreLabelX + orangeFont.stringWidth("Score: "), 0 + orangeFont.getHeight() / 2);
        }

        int scoreX = scoreLabelX;

        orangeFont.drawString("Score:", g, scoreX, topY + orangeFont.getHeight() / 2);
        orangeFont.drawString("" + currentScore, g, scoreX + orangeFont.stringWidth("Score: "), topY + orangeFont.getHeight() / 2);

        // Mode 408 shows BottleScene.bottleCount under "Missed:". Every other mode shows
        // Ball.attemptsLeft.
        if (mode != 408)
        {
            orangeFont.drawString("Balls:", g, ballsLabelX, midY + orangeFont.getHeight() / 2);
            orangeFont.drawString("" + Ball.attemptsLeft, g, scoreLabelX + orangeFont.stringWidth("Score: "), midY + orangeFont.getHeight() / 2);
        }
        else
        {
            if ( mode == 408)
            {
                orangeFont.drawString("Missed:", g, ballsLabelX, midY + orangeFont.getHeight() / 2);
                orangeFont.drawString(" " + BottleScene.bottleCount, g, scoreLabelX + orangeFont.stringWidth("Score: "), midY + orangeFont.getHeight() / 2);
            }
        }
    }

    public void renderFront(Graphics g)
    {

    }

    public void renderBack(Graphics g)
    {

    }

    public void onAnimationEnd()
    {
    }

    public boolean onCollide(GameObject object)
    {
        return false;
    }

    public void onPress(int x, int y)
    {
    }

    public void onRelease(int x, int y)
    {
    }

    public void onDrag(int x, int y)
    {
    }
}
