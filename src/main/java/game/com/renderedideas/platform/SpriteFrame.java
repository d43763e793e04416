/*
 * One frame cut from a sprite-sheet image, plus the fx, fy, fw and fh numbers stored with it.
 * loadSprites scans the .sprites text by plain string search rather than an XML parser. It counts
 * the tags and reads an optional percent scale. Then, for each tag, it reads eight quoted integers
 * and crops that rectangle from the sheet.
 */
package game.com.renderedideas.platform;

public final class SpriteFrame {

	public ImageSprite image;
	public int fullWidth;
	public int fullHeight;
	public int offsetX;
	public int offsetY;

	// <filePath>.sprites holds the frame data, <filePath>.png the image
	public static final SpriteFrame[] loadSprites(String filePath) {
		System.out.println("filePath   " + filePath);

		String data = FileUtil.readText(filePath+".sprites");
		int numFrames = 0;
		int startPos;
		// Counts "<spr" tags; each search starts one character past the previous hit.
		for (startPos = 0; (startPos = data.indexOf("<spr", startPos+1)) != -1; numFrames++) ;
		startPos = data.indexOf("scale=\"");
		int scale = 100;
		if (startPos != -1) {
			startPos += 7;
			int endPos = data.indexOf("\"", startPos + 1);
			scale = Integer.parseInt(data.substring(startPos, endPos));
		}
		SpriteFrame[] sprites = new SpriteFrame[numFrames];
		ImageSprite fullImage = new ImageSprite(filePath+".png");
		int spritePos = 0;

		for (int i = 0; i < numFrames; i++) {
			sprites[i] = new SpriteFrame();
			spritePos = data.indexOf("<spr", spritePos);
			// Each attribute is searched for from the previous one's position, so a tag must list
			// x, y, w, h, fx, fy, fw, fh in that order.
			startPos = data.indexOf("x=\"", spritePos) + 3;
			int x = Integer.parseInt(data.substring(startPos, data.indexOf("\"", startPos)));
			startPos = data.indexOf("y=\"", startPos) + 3;
			int y = Integer.parseInt(data.substring(startPos, data.indexOf("\"", startPos)));
			startPos = data.indexOf("w=\"", startPos) + 3;
			int width = Integer.parseInt(data.substring(startPos, data.indexOf("\"", startPos)));
			startPos = data.indexOf("h=\"", startPos) + 3;
			int height = Integer.parseInt(data.substring(startPos, data.indexOf("\"", startPos)));

			startPos = data.indexOf("fx=\"", startPos) + 4;
			sprites[i].offsetX = Integer.parseInt(data.substring(startPos, data.indexOf("\"", startPos)));

			startPos = data.indexOf("fy=\"", startPos) + 4;
			sprites[i].offsetY = Integer.parseInt(data.substring(startPos, data.indexOf("\"", startPos)));

			startPos = data.indexOf("fw=\"", startPos) + 4;
			sprites[i].fullWidth = Integer.parseInt(data.substring(startPos, data.indexOf("\"", startPos)));

			startPos = data.indexOf("fh=\"", startPos) + 4;
			int fhEnd = data.indexOf("\"", startPos);
			sprites[i].fullHeight = Integer.parseInt(data.substring(startPos, fhEnd));


			// Scale changes only the crop rectangle, with truncating division: scale 50 turns x=41
			// into 20. The offsets and full sizes stay unscaled.
			if (scale != 100) {
				x = (x * scale) / 100;
				y = (y * scale) / 100;
				width = (width * scale) / 100;
				height = (height * scale) / 100;
			}

			sprites[i].image = ImageSprite.extract(fullImage, x, y, width, height);

			// Resumes after this tag's fh value, so the next pass finds the following tag.
			spritePos = data.indexOf("<spr", fhEnd);
		}
		return sprites;
	}
}
