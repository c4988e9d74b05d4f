package app.ui;

/** Resource ids of type 0x06, named after their hex values. */
public final class ResType06Ids
{
	/**
	 * Decimal values match the hex names, e.g. 0x7f060312 = 2131100434.
	 */
	public static final int res7f060312 = 2131100434;
	
	public static final int res7f060313 = 2131100435;
}
