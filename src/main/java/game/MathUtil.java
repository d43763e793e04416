/*
 * Small numeric helpers: growing a jagged array by one row, clamping a value, and rotating a point
 * about a centre. Rotation uses sine and cosine tables built once at class load for whole degrees
 * 0 to 90. Larger angles are normalised to 0–360 and folded back into that quarter turn.
 */
package game;

import game.com.renderedideas.platform.SpriteFrame;

public final class MathUtil
{
    private static float[] sinTable = new float[91];
    private static float[] cosTable = new float[91];
    private static float[] tanTable = new float[91];

    public static int[][] appendRow(int[][] array, int row)
    {
        int[][] newArray = new int[array.length + 1][];
        // The old rows are shared with the returned array, not copied; the added last row has
        // length row.
        System.arraycopy(array, 0, newArray, 0, array.length);
        newArray[array.length] = new int[row];
        return newArray;
    }

    public static SpriteFrame[][] appendRow(SpriteFrame[][] array, int row)
    {
        SpriteFrame[][] newArray = new SpriteFrame[array.length + 1][];
        System.arraycopy(array, 0, newArray, 0, array.length);
        newArray[array.length] = new SpriteFrame[row];
        return newArray;
    }

    public static float clamp(float value, float minimum, float maximum)
    {
    	// Any value at or below zero returns 0 whatever minimum is, and values at or above maximum
    	// return maximum.
    	if (value <= 0.0F)
    	{
    		return 0.0F;
    	}

    	
            return value >= maximum ? maximum : value;
    }

    private static float sinDeg(float angle)
    {
    	angle = normalizeDegrees(angle);
    	// Above 90 degrees, sin(a) is taken as cos(a − 90), e.g. sin 120 = cos 30. Fractional
    	// degrees are truncated for the table lookup.
    	if (angle > 90.0F)
    	{
    		return cosDeg(angle - 90.0F);
    	}

    	
            return sinTable[(int) angle];
    }

    private static float cosDeg(float angle)
    {
    	angle = normalizeDegrees(angle);
    	// Above 90 degrees, cos(a) is taken as −sin(a − 90), e.g. cos 180 = −sin 90 = −1.
    	if (angle > 90.0F)
    	{
    		return -sinDeg(angle - 90.0F);
    	}

    	
            return cosTable[(int) angle];
    }

    private static float normalizeDegrees(float angle)
    {
    	// Maps angles into 0 up to but not including 360: 725 becomes 5, −30 becomes 330, and −360
    	// first reaches 360 and is then set to 0.
    	if (angle >= 360.0F)
    	{
    		angle -= ((int) (angle / 360.0F)) * 360;
    	}

    	if (angle < 0.0F)
    	{
    		angle += 360 * ((int) ((-angle / 360.0F) + 1.0F));
    		if (angle == 360.0F)
    		{
    			angle = 0.0F;
    		}
    	}

    	return angle;
    }

    public static float rotateX(float centerX, float centerY, float x, float y, float angle)
    {
        // With screen y growing downward, a positive 90-degree angle moves a point at offset (1,
        // 0) to (0, −1), i.e. upward; rotateY matches this.
        return centerX + (x - centerX) * cosDeg(angle) + (y - centerY) * sinDeg(angle);
    }

    public static float rotateY(float centerX, float centerY, float x, float y, float angle)
    {
        return centerY - (x - centerX) * sinDeg(angle) + (y - centerY) * cosDeg(angle);
    }

    static
    {
        for (int i = 0; i <= 90; i++)
        {
            sinTable[i] = (float) Math.sin(Math.toRadians(i));
            cosTable[i] = (float) Math.cos(Math.toRadians(i));
            tanTable[i] = (float) Math.tan(Math.toRadians(i));
        }
    }
}
