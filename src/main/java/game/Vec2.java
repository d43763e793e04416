package game;

public final class Vec2 {
	float x;
	float y;

	/**
	 * Constructs a vector direction between two points.
	 */
	public static Vec2 vectorBetween(final Point from, final Point to) {
		final Vec2 v = new Vec2();
		v.x = to.x - from.x;
		v.y = to.y - from.y;
		return v;
	}

	/**
	 * Returns the normalized vector.
	 */
	public static Vec2 normalize(final Vec2 vector2) {
		// A zero vector has zero length, so the float division gives NaN components rather than an
		// exception.
		final double length = Math.sqrt((vector2.x * vector2.x) + (vector2.y * vector2.y));
		final Vec2 v = new Vec2();
		v.x = (float) (vector2.x / length);
		v.y = (float) (vector2.y / length);
		return v;
	}
}
