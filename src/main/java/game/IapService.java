package game;

public abstract class IapService {

	/**
	 * Any failure, including loading or creating the provider class, is reported as
	 * ClassNotFoundException("No IAP").
	 */
	public static IapService createProvider() throws ClassNotFoundException {
		try {
			Class.forName("javax.microedition.content.RequestListener");
			// Loaded by name so the payment classes are only touched when the platform has them.
			return (IapService)Class.forName("game.l").newInstance();
		} catch (Exception e) {
			throw new ClassNotFoundException("No IAP");
		}
	}
}
