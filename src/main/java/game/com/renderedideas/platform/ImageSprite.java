/*
 * Loads PNG images from under "/_1" and draws them with Graphics, either as whole images or as
 * trimmed frames shifted by their offsets. A shared MIDP Sprite draws mirrored frames. The class
 * also holds helpers for coloured rectangles and text, and one that copies a region of an image
 * into a new image.
 */
package game.com.renderedideas.platform;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageSprite {

	private static boolean useSprite = false;
	private static ImageSprite cachedBitmap = null;
	private static Sprite sprite = null;

	public ImageSprite() {
	}

	/**
	 * Adds ".png" and a leading slash when missing, so "bg" loads "/_1/bg.png"; a load failure is
	 * logged and image stays null.
	 */
	public ImageSprite(String filename) {
		if (!filename.endsWith(".png"))
			filename = filename + ".png";
		if (!filename.startsWith("/"))
			filename = "/" + filename;
		try {
			String src = "/_1" + filename;
			image = Image.createImage(src);
			System.out.println(src);

		} catch (Exception e) {
			Logger.error("Error:platform:Bitmap:constructor:" + filename + ":" + e);
		}

		System.out.println("loading..." + filename);
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}

	public static void draw(Graphics g, ImageSprite image, int x, int y) {
		g.drawImage(image.image, x, y, 0);
	}

	public Image image;

	private static void drawWithSprite(Graphics g, ImageSprite image, int x, int y, boolean flipX) {
		if (flipX) {
			if (sprite == null)
				sprite = new Sprite(image.image);
			// One Sprite is shared by all mirrored draws; giving it the image's full size as the
			// frame size makes the whole image a single frame.
			sprite.setImage(image.image, image.image.getWidth(), image.image.getHeight());
			sprite.setTransform(Sprite.TRANS_MIRROR);
			sprite.setPosition(x, y);
			sprite.paint(g);
		} else {
			g.drawImage(image.image, x, y, 0);
		}
	}

	public static void draw(Graphics g, SpriteFrame frame, int x, int y) {
		String msh = "334co3434pyr45454i34ght 343re344n444de443r434ed 3434id343ea3434s34";
		if (!msh.equals("A")) {
			// The offsets place the trimmed image inside its full frame, so an offset of (4, 6)
			// draws it 4 right and 6 down from (x, y).
			x += frame.offsetX;
			y += frame.offsetY;
			g.drawImage(frame.image.image, x, y, 0);
		}
	}

	public static void drawFrameFlipped(Graphics g, SpriteFrame frame, int x, int y, boolean flipX) {
		if (flipX) {
			// Mirroring swaps the empty margins: with a fullWidth of 40, an offsetX of 5 and a
			// width of 20, the right gap is 15, so the image starts at x + 15.
			int xFlipped = x + (frame.fullWidth - (frame.offsetX + frame.image.image.getWidth()));
			y += frame.offsetY;
			drawWithSprite(g, frame.image, xFlipped, y, flipX);
		} else {
			drawWithSprite(g, frame.image, x + frame.offsetX, y + frame.offsetY, flipX);
		}
	}

	public static void fillRect(Graphics g, int x, int y, int width, int height, int red, int green, int blue) {
		g.setColor(red, green, blue);
		g.fillRect(x, y, width, height);
	}

	/**
	 * hex is plain base-16 digits with no '#' or prefix, so "FF8000" gives 0xFF8000.
	 */
	public static void fillRectHex(Graphics g, int x, int y, int width, int height, String hex) {
		g.setColor(Integer.parseInt(hex, 16));
		g.fillRect(x, y, width, height);
	}

	public static void drawText(Graphics g, String text, int x, int y, int red, int green, int blue) {
		g.setColor(red, green, blue);
		g.drawString(text, x, y, 0);
	}

	/**
	 * Copies the ARGB pixels of a width-by-height region into a new image that keeps alpha.
	 * extract(src, 10, 0, 16, 16) copies columns 10 to 25. An oversized region is only warned
	 * about before getRGB, which rejects areas outside the image.
	 */
	public static final ImageSprite extract(ImageSprite source, int x, int y, int width, int height) {
		int[] pixelData = new int[width * height];
		if (x + width > source.image.getWidth() || y + height > source.image.getHeight()) {
			System.out.println("Warning: attempting extract using (" + x + "," + y + "," + width + "," + height + ") when image is (" + source.image.getWidth() + "," + source.image.getHeight() + ")");
		}
		source.image.getRGB(pixelData, 0, width, x, y, width, height);


		ImageSprite output = new ImageSprite();
		output.image = Image.createRGBImage(pixelData, width, height, true);
		return output;
	}


}
