/*
 * Writes each error message as a line on standard output.
 */
package game.com.renderedideas.platform;

public final class Logger {

	public static void error(String message) {
		System.out.println(message);
	}
}
