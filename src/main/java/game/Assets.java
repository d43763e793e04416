/*
 * Holds the game's shared sprites as static fields and loads or drops them in groups: the birthday
 * screen's sprites, a kitchen food pair picked by a numeric index, a stuffing, and a random
 * topping. loadFrames keeps frame arrays in cache, keyed by cacheKeys entries, and counts each
 * reuse in the entry's frameDelay. When a load runs out of memory, it evicts the least-counted
 * entry, detaches those frames from the current board's image set, and retries. cache and
 * cacheKeys must be set before loadFrames is called, and clearCache drops both.
 */
package game;

import game.com.renderedideas.platform.ImageSprite;
import game.com.renderedideas.platform.Timer;
import game.com.renderedideas.platform.ObjectMap;
import game.com.renderedideas.platform.SpriteFrame;

/**
 * Static holder of shared assets and of the cached frame loader.
 */
public final class Assets {
	
	/**
	 * Maps a cacheKeys string to a FrameSet; eviction in loadFrames reads each entry's frameDelay
	 * as a use count.
	 */
	public static ObjectMap cache;
	/**
	 * Indexed by the number passed to loadFrames; each entry is both the cache key and the path
	 * given to SpriteFrame.loadSprites.
	 */
	public static String[] cacheKeys;
	public static int stateCount;

 
	public static void clearCache() {
		// Returns early when nothing is cached; otherwise it empties the backing table before
		// dropping the references, so loadFrames needs both fields set again before its next call.
		if (cache == null)
			return;
		cache.table.clear();
		cache = null;
		cacheKeys = null;
	}

	public static void loadBirthdayAssets() {
		// Any exception stops the sequence and is only printed: sprites assigned before the
		// failing one keep their new values, and the rest keep whatever they held before.
		try {
			birthdayBackground = new ImageSprite("images/birthday/birthdayBg.png");
			settingButton = new ImageSprite("images/buttons/setting.png");
			mikeButton = new ImageSprite("images/buttons/mikebutton.png");
			tshirtButton  = new ImageSprite("images/buttons/tshirt.png");
			showerButton = new ImageSprite("images/buttons/shower.png");
			blowCandleButton = new ImageSprite("images/buttons/blowCandle.png");
			closeButton=new ImageSprite("images/buttons/closeButton.png");
			hungryButton = new ImageSprite("images/buttons/hungry.png");
			basketBallButton=new ImageSprite("images/buttons/basketBall.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulls the same nine sprites that loadBirthdayAssets sets, so they can be collected; calling
	 * it before loading does no harm.
	 */
	public static void unloadBirthdayAssets() {
		birthdayBackground = null;
		mikeButton = null;
		settingButton = null;
		tshirtButton = null;
		showerButton = null;
		blowCandleButton = null;
		hungryButton = null;
		basketBallButton=null;
		closeButton=null;
	}

	public static void loadBreadAssets(int index) {
		// Accepts 1 to 10; each case replaces breadImage and readyFoodImage as a pair, and any
		// other index leaves both unchanged.
		switch (index) {
		case 1:
			breadImage = new ImageSprite("images/kitchen/bread/breadHotDog");
			readyFoodImage = new ImageSprite("images/kitchen/readyFood/readyHotDog");
			break;

		case 2:
			breadImage = new ImageSprite("images/kitchen/bread/breadBurger");
			readyFoodImage = new ImageSprite("images/kitchen/readyFood/readyBurger");
			break;

		case 3:
			breadImage = new ImageSprite("images/kitchen/bread/breadOmlette");
			readyFoodImage = new ImageSprite("images/kitchen/readyFood/readyOmelleteBread");
			break;

		case 4:
			breadImage = new ImageSprite("images/kitchen/bread/breadPizza");
			readyFoodImage = new ImageSprite("images/kitchen/readyFood/readyPizza");
			break;

		case 5:
			breadImage = new ImageSprite("images/kitchen/bread/BreadRoundOmellete");
			readyFoodImage = new ImageSprite("images/kitchen/readyFood/readyRoundOmellteBread");
			break;

		case 6:
			breadImage = new ImageSprite("images/kitchen/bread/longBurger.png");
			readyFoodImage = new ImageSprite("images/kitchen/readyFood/readyBurgerLong");
			break;

		case 7:
			breadImage = new ImageSprite("images/kitchen/nonVeg/raw/meat.png");
			readyFoodImage = new ImageSprite("images/kitchen/nonVeg/ready/meat.png");
			break;

		case 8:
			breadImage = new ImageSprite("images/kitchen/nonVeg/raw/potato.png");
			readyFoodImage = new ImageSprite("images/kitchen/nonVeg/ready/frenchFries.png");
			break;

		case 9:
			breadImage = new ImageSprite("images/kitchen/nonVeg/raw/prawns.png");
			readyFoodImage = new ImageSprite("images/kitchen/nonVeg/ready/prawns.png");
			break;

		case 10:
			breadImage = new ImageSprite("images/kitchen/nonVeg/raw/fish.png");
			readyFoodImage = new ImageSprite("images/kitchen/nonVeg/ready/fish.png");
			break;
		}
	}

	public static void loadStuffingAssets(int index) {
		// Accepts 1 to 6, where 3 and 5 load the same image; other values leave stuffingImage as
		// it was.
		switch (index) {
		case 1:
			stuffingImage = new ImageSprite("images/kitchen/stuffings/hotdog.png");
			break;
		case 2:
			stuffingImage = new ImageSprite("images/kitchen/stuffings/mashroom.png");
			break;
		case 3:
			stuffingImage = new ImageSprite("images/kitchen/stuffings/omellete.png");
			break;
		case 4:
			stuffingImage = new ImageSprite("images/kitchen/stuffings/olives.png");
			break;
		case 5:
			stuffingImage = new ImageSprite("images/kitchen/stuffings/omellete.png");
			break;
		case 6:
			stuffingImage = new ImageSprite("images/kitchen/stuffings/cabbage.png");
			break;

		}

	}

	public static int loadRandomTopping() {
		int index = Timer.random(0, 5);
		// Cases 0 to 4 each pick a topping; an index without a case leaves stuffingTopImage
		// unchanged but is still returned.
		switch (index) {
		case 0:
			stuffingTopImage = new ImageSprite("images/kitchen/stuffings/meat.png");
			break;
		case 1:
			stuffingTopImage = new ImageSprite("images/kitchen/stuffings/leaves.png");
			break;
		case 2:
			stuffingTopImage = new ImageSprite("images/kitchen/stuffings/cheese.png");
			break;
		case 3:
			stuffingTopImage = new ImageSprite("images/kitchen/stuffings/onions.png");
			break;
		case 4:
			stuffingTopImage = new ImageSprite("images/kitchen/stuffings/tomato.png");
			break;
		}
		return index;
	}

	// cached frame loader
	public static SpriteFrame[] loadFrames(int index) {
		// A hit bumps the entry's use count and returns the shared array without loading; three
		// hits on a key raise its count by three.
		if (cache.get(cacheKeys[index]) != null) {
			final FrameSet fs = (FrameSet) cache.get(cacheKeys[index]);
			fs.frameDelay++;
			return fs.frames;
		}
		SpriteFrame[] frames = null;
		// Each pass tries one load; an out-of-memory failure evicts one cached entry and loops
		// again, so the method returns frames on success or null when no entry can be evicted.
		while (true) {
			try {
				final long memoryBefore = Runtime.getRuntime().freeMemory();
				frames = SpriteFrame.loadSprites(cacheKeys[index]);
				cache.put(cacheKeys[index], new FrameSet(frames, 1));
				System.out.println("Loaded: " + cacheKeys[index]);
				// Bytes consumed by the load, taken as the drop in free memory: 500000 free before
				// and 380000 after prints 120000.
				final long memUsage = (memoryBefore - Runtime.getRuntime().freeMemory());
				System.out.println("Used :" + memUsage);
				// state frames are cached, so return them
				return frames;
			} catch (OutOfMemoryError e) {
				System.out.println("Memory full, trying to replace player states" + cache.keys().length);
				String lowestUsedKey = null;
				int lowestCount = 99999999;
				Object[] keys = cache.keys();
				for (int i = 0; i < keys.length; i++) {
					final FrameSet fs = (FrameSet) cache.get(keys[i]);
					// Strict comparison keeps the first key with the lowest count: with counts
					// A=3, B=1, C=1 in key order, B is evicted.
					if (fs.frameDelay < lowestCount) {
						lowestCount = fs.frameDelay;
						lowestUsedKey = (String) keys[i];
					}
				}
				// Null here means no entry had a count below the starting value, as when the cache
				// is empty; the caller then gets null instead of frames.
				if (lowestUsedKey == null) {
					System.out.println("COULD NOT LOAD PLAYER FRAMES(PLAYER DICTIONARY ALREADY EMPTY)");
					return null;
				}
				final long memNow = Runtime.getRuntime().freeMemory();
				final FrameSet removed = (FrameSet) cache.table.remove(lowestUsedKey);
				// detach player
				for (int i = 0; i < Board.current.images.frameGroups.length; i++) {
					if (Board.current.images.frameGroups[i] == removed.frames) {
						Board.current.images.frameGroups[i] = null;
						break;
					}
				}
				System.gc();
				// Difference between free memory just before eviction and after collection,
				// printed for diagnostics.
				final long freed = (memNow - Runtime.getRuntime().freeMemory());
				System.out.println("Freed :" + freed);
			}
		}
	}

	    public static ImageSprite plateImage;
	    public static ImageSprite tableImage;
	    public static ImageSprite chefImage;
	    public static ImageSprite ovenImage;
	    public static ImageSprite sauceImage;
	    public static ImageSprite saladImage;
	    public static ImageSprite drinkImage;
	    public static ImageSprite sideDishImage;
	    public static ImageSprite bowlImage;
	    /**
	     * birthdayBackground through basketBallButton, plus closeButton, are the sprites that
	     * loadBirthdayAssets sets and unloadBirthdayAssets clears.
	     */
	    public static ImageSprite birthdayBackground;
	    public static ImageSprite mikeButton;
	    public static ImageSprite settingButton;
	    public static ImageSprite tshirtButton;
	    public static ImageSprite showerButton;
	    public static ImageSprite blowCandleButton;
	    public static ImageSprite hungryButton;
	    public static ImageSprite basketBallButton;
	    public static ImageSprite toyImage;
	    public static ImageSprite ballImage;
	    public static ImageSprite cakeImage;
	    public static ImageSprite candleImage;
	    public static ImageSprite giftImage;
	    public static ImageSprite balloonImage;
	    public static ImageSprite partyHatImage;
	    public static ImageSprite streamerImage;
	    public static ImageSprite[] guestFrames;
	    public static ImageSprite hatImage;
	    public static ImageSprite scarfImage;
	    public static ImageSprite shoeImage;
	    public static ImageSprite[] dressFrames;
	    public static ImageSprite socksImage;
	    public static ImageSprite gloveImage;
	    public static ImageSprite rugImage;
	    public static ImageSprite mugImage;
	    public static ImageSprite[] tableFrames;
	    public static ImageSprite vaseImage;
	    public static ImageSprite lampImage;
	    public static ImageSprite clockImage;
	    public static ImageSprite doorImage;
	    public static ImageSprite windowImage;
	    public static ImageSprite shelfImage;
	    /**
	     * breadImage and readyFoodImage are set together by loadBreadAssets, stuffingImage by
	     * loadStuffingAssets, and stuffingTopImage by loadRandomTopping.
	     */
	    public static ImageSprite breadImage;
	    public static ImageSprite stuffingImage;
	    public static ImageSprite stuffingTopImage;
	    public static ImageSprite readyFoodImage;
	    public static ImageSprite sauceBottleImage;
	    public static ImageSprite napkinImage;
	    public static ImageSprite forkImage;
	    public static ImageSprite knifeImage;
	    public static ImageSprite spoonImage;
	    public static ImageSprite cupImage;
	    public static ImageSprite bottleImage;
	    public static ImageSprite jarImage;
	    public static ImageSprite glassBottleImage;
	    public static ImageSprite brokenBottleImage;
	    public static ImageSprite burstImage1;
	    public static ImageSprite burstImage2;
	    public static ImageSprite netImage;
	    public static SpriteFrame[] ballFrames;
	    public static ImageSprite wandImage;
	    public static ImageSprite mouseImage;
	    public static ImageSprite bowImage;
	    public static ImageSprite bellImage;
	    public static ImageSprite flagImage;
	    public static ImageSprite kiteImage;
	    public static ImageSprite drumImage;
	    public static ImageSprite fluteImage;
	    public static ImageSprite trumpetImage;
	    public static ImageSprite accessoryImage;
	    public static ImageSprite pianoImage;
	    public static ImageSprite clothesImage;
	    public static ImageSprite microphoneImage;
	    public static ImageSprite speakerImage;
	    public static ImageSprite stageImage;
	    public static ImageSprite curtainImage;
	    public static ImageSprite spotlightImage;
	    public static ImageSprite confettiImage;
	    public static ImageSprite cakeBoxImage;
	    public static ImageSprite candleStickImage;
	    public static ImageSprite iconImage;
	    public static ImageSprite closeButton;
	    public static ImageSprite arrowImage;
	    public static ImageSprite nextArrowImage;
	    public static ImageSprite prevArrowImage;
}
