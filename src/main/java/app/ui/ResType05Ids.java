package app.ui;

/** Resource ids of type 0x05, named after their hex values. */
public final class ResType05Ids
{
	/**
	 * Decimal values match the hex names, e.g. 0x7f0500f9 = 2131034361.
	 */
	public static final int res7f0500f9 = 2131034361;
	public static final int res7f0500ff = 2131034367;
}
