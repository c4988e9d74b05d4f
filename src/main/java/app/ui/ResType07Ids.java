package app.ui;

/** Resource ids of type 0x07, named after their hex values. */
public final class ResType07Ids
{
	/**
	 * Decimal values match the hex names, e.g. 0x7f0700e7 = 2131165415.
	 */
	public static final int res7f0700e7 = 2131165415;
	
	public static final int res7f0700eb = 2131165419;
}
