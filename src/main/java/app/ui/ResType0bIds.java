package app.ui;

/** Resource ids of type 0x0b, named after their hex values. */
public final class ResType0bIds
{
	/**
	 * Decimal values match the hex names, e.g. 0x7f0b0097 = 2131427479.
	 */
	public static final int res7f0b0097 = 2131427479;
	
	public static final int res7f0b0098 = 2131427480;
	public static final int res7f0b0099 = 2131427481;
}
