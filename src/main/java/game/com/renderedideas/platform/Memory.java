/*
 * Reports heap in use as total minus free memory: with 8,000,000 total and 3,000,000 free bytes,
 * usedMemory returns 5,000,000.
 */
package game.com.renderedideas.platform;

public final class Memory {

	public static long usedMemory() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.totalMemory() - runtime.freeMemory();
	}

	public static void configure(int a, int b) {
	}
}
