package app.ui;

/** Resource ids of type 0x10, named after their hex values. */
public final class ResType10Ids
{
	/**
	 * Decimal values match the hex names, e.g. 0x7f100131 = 2131755313.
	 */
	public static final int res7f100131 = 2131755313;
	public static final int res7f100132 = 2131755314;
	public static final int res7f100136 = 2131755318;
	public static final int res7f10014d = 2131755341;
}
