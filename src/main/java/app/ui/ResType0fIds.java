package app.ui;

/** Resource ids of type 0x0f, named after their hex values. */
public final class ResType0fIds
{
	/**
	 * Decimal value matches the hex name: 0x7f0f0079 = 2131689593.
	 */
	public static final int res7f0f0079 = 2131689593;
	
}
