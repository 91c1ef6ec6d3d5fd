package me.trevor1134.mctweaks.util;

/**
 * Utility class to check numbers
 */
public class NumUtil
{
	/**
	 * @return True exactly when Integer.parseInt accepts the text.
	 */
	public static boolean isNumeric(String s)
	{
		try
		{
			Integer.parseInt(s);
			return true;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
}
