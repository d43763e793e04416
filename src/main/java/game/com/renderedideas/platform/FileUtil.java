package game.com.renderedideas.platform;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class FileUtil {

	/**
	 * Reads a text resource from under "/_1", as ImageSprite finds images: "a/b.sprites" is read
	 * from "/_1/a/b.sprites". A file that cannot be read gives "".
	 */
	public static String readText(String path) {
		// The slash is added only when missing, so "a/b" and "/a/b" read the same file.
		if (!path.startsWith("/"))
			path = "/" + path;
		try {
			// A missing resource gives null, so the read below fails and "" is returned.
			InputStream in = FileUtil.class.getResourceAsStream("/_1" + path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1)
				out.write(b);
			in.close();
			// The bytes are decoded as UTF-8.
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			Logger.error("Error:platform:FileUtil:readText:" + path + ":" + e);
			return "";
		}
	}
}
