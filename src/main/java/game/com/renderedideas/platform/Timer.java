package game.com.renderedideas.platform;

import java.util.Random;

/**
 * A countdown in milliseconds, and the game's one source of random numbers.
 */
public final class Timer {

	private static final Random rng = new Random();

	public int remaining;
	public long lastTime;

	/**
	 * Returns a number from min up to max, max excluded: random(1, 7) gives 1 to 6.
	 */
	public static int random(int min, int max) {
		// max must be greater than min. nextInt throws for a zero or negative range.
		return min + rng.nextInt(max - min);
	}

	/**
	 * Takes the time passed since lastTime off remaining.
	 */
	public static void tick(Timer timer) {
		long now = System.currentTimeMillis();
		// remaining may go below zero, since nothing clamps it.
		timer.remaining -= (int) (now - timer.lastTime);
		timer.lastTime = now;
	}
}
