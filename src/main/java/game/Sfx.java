/*
 * Holds two int screen ids and the boxed Integer keys that other classes pass to
 * SoundManager.playSound, such as four and fifteen. Each key is boxed once, so every call passes
 * the same object unless a field is reassigned.
 */
package game;

public final class Sfx {
	
	public static int levelScreenId = 405,cakeGameId = 409;
	public static int constant;
	
	public static Integer one = new Integer(1);
	public static Integer two = new Integer(2);
	public static Integer three = new Integer(3);
	public static Integer four = new Integer(4);
	public static Integer six = new Integer(6);
	public static Integer seven = new Integer(7);
	public static Integer nine = new Integer(9);
	public static Integer ten = new Integer(10);
	public static Integer eleven = new Integer(11);
	public static Integer twelve = new Integer(12);
	public static Integer thirteen = new Integer(13);
	public static Integer fourteen = new Integer(14);
	public static Integer fifteen = new Integer(15);
	
	
}
