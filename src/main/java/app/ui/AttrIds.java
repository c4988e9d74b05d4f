/*
 * Maps attribute resource ids to constant names: each name is the prefix attr followed by the id's
 * eight hex digits, and each value is that same id written in decimal, so code can refer to an
 * attribute by a name that spells out its id. The constants sit in small groups separated by blank
 * lines, and neither the groups nor their members are in id order, so a constant's position says
 * nothing about its value.
 */
package app.ui;

/** Attribute resource ids (type 0x03), named after their hex values. */
public final class AttrIds
{
	
	/**
	 * Each value splits the way Android resource ids do: the top byte 0x7f is the package, the
	 * next byte 0x03 is the type, and the low 16 bits are the entry; 0x7f0302d5 is 0x7f030000
	 * (2130903040) plus 0x2d5 (725), giving 2130903765.
	 */
	public static final int attr7f0302d5 = 2130903765;
	/**
	 * Same base with a larger entry: 0x3c4 is 964, and 2130903040 + 964 gives 2130904004.
	 */
	public static final int attr7f0303c4 = 2130904004;
	
	public static final int attr7f0302d6 = 2130903766;
	public static final int attr7f0303c9 = 2130904009;
	
	public static final int attr7f0302d7 = 2130903767;
	public static final int attr7f0303ca = 2130904010;
	
	public static final int attr7f0302d9 = 2130903769;
	public static final int attr7f0303cb = 2130904011;
	
	public static final int attr7f0302da = 2130903770;
	public static final int attr7f0303cf = 2130904015;
	
	public static final int attr7f0302dd = 2130903773;
	public static final int attr7f0303d2 = 2130904018;
	
	public static final int attr7f0302de = 2130903774;
	public static final int attr7f0303d3 = 2130904019;
	
	public static final int attr7f0302e0 = 2130903776;
	public static final int attr7f0303d4 = 2130904020;
	
	public static final int attr7f0302e4 = 2130903780;
	public static final int attr7f0303d5 = 2130904021;
	
	public static final int attr7f0302e7 = 2130903783;
	public static final int attr7f0303d6 = 2130904022;
	
	/**
	 * As static final ints set from constant expressions, these are compile-time constants that
	 * the Java compiler copies into every class that reads them, so a changed value here takes
	 * effect elsewhere only after those classes are recompiled; it also lets them serve as case
	 * labels in a switch over an attribute id.
	 */
	public static final int attr7f0302f8 = 2130903800;
	public static final int attr7f0303d7 = 2130904023;
	
	public static final int attr7f0302fc = 2130903804;
	public static final int attr7f0303d8 = 2130904024;
	
	public static final int attr7f0302fe = 2130903806;
	public static final int attr7f0303d9 = 2130904025;
	
	public static final int attr7f0302ff = 2130903807;
	public static final int attr7f0303da = 2130904026;
	
	public static final int attr7f030300 = 2130903808;
	public static final int attr7f0303db = 2130904027;
	
	public static final int attr7f030301 = 2130903809;
	public static final int attr7f0303dc = 2130904028;
	
	public static final int attr7f030302 = 2130903810;
	public static final int attr7f0303dd = 2130904029;
	
	public static final int attr7f030303 = 2130903811;
	public static final int attr7f0303de = 2130904030;
	
	public static final int attr7f030304 = 2130903812;
	public static final int attr7f0303df = 2130904031;
	
	public static final int attr7f03030d = 2130903821;
	public static final int attr7f0303e0 = 2130904032;
	
	public static final int attr7f03030e = 2130903822;
	public static final int attr7f0303e1 = 2130904033;
	
	public static final int attr7f03030f = 2130903823;
	public static final int attr7f0303e2 = 2130904034;
	
	public static final int attr7f030311 = 2130903825;
	public static final int attr7f0303e3 = 2130904035;
	
	public static final int attr7f030313 = 2130903827;
	public static final int attr7f0303e4 = 2130904036;
	
	public static final int attr7f030314 = 2130903828;
	public static final int attr7f0303e5 = 2130904037;
	
	public static final int attr7f030329 = 2130903849;
	public static final int attr7f0303e6 = 2130904038;

	/**
	 * Entry zero gives the base of the type itself: attr7f030000 equals 0x7f030000, which is
	 * 2130903040 and the smallest value in the class.
	 */
	public static final int attr7f030000 = 2130903040;
	public static final int attr7f03032a = 2130903850;
	public static final int attr7f0303e7 = 2130904039;

	public static final int attr7f030001 = 2130903041;
	public static final int attr7f030363 = 2130903907;
	public static final int attr7f0303e8 = 2130904040;

	public static final int attr7f030002 = 2130903042;
	public static final int attr7f030364 = 2130903908;
	public static final int attr7f0303e9 = 2130904041;

	public static final int attr7f030003 = 2130903043;
	public static final int attr7f030365 = 2130903909;
	/**
	 * Entries past 0x3ff carry into the third hex digit of the entry: 0x40a is 1034, so the value
	 * is 2130903040 + 1034 = 2130904074.
	 */
	public static final int attr7f03040a = 2130904074;

	public static final int attr7f030004 = 2130903044;
	public static final int attr7f030392 = 2130903954;
	public static final int attr7f03040b = 2130904075;

	public static final int attr7f030005 = 2130903045;
	public static final int attr7f030395 = 2130903957;
	public static final int attr7f03040c = 2130904076;

	public static final int attr7f030006 = 2130903046;
	public static final int attr7f0303a0 = 2130903968;
	public static final int attr7f030412 = 2130904082;

	public static final int attr7f030007 = 2130903047;
	public static final int attr7f0303a7 = 2130903975;
	public static final int attr7f030413 = 2130904083;

	public static final int attr7f030008 = 2130903048;
	public static final int attr7f0303a8 = 2130903976;
	public static final int attr7f030414 = 2130904084;

	public static final int attr7f030009 = 2130903049;
	public static final int attr7f0303a9 = 2130903977;
	public static final int attr7f030415 = 2130904085;

	public static final int attr7f03000a = 2130903050;
	public static final int attr7f0303aa = 2130903978;
	public static final int attr7f030416 = 2130904086;

	public static final int attr7f03000c = 2130903052;
	public static final int attr7f0303ab = 2130903979;
	public static final int attr7f030417 = 2130904087;

	public static final int attr7f03000f = 2130903055;
	public static final int attr7f0303ac = 2130903980;
	public static final int attr7f030418 = 2130904088;

	public static final int attr7f0302a4 = 2130903716;
	public static final int attr7f0303ad = 2130903981;
	public static final int attr7f030419 = 2130904089;

	public static final int attr7f0302a5 = 2130903717;
	public static final int attr7f0303ae = 2130903982;
	public static final int attr7f03041a = 2130904090;

	public static final int attr7f0302b5 = 2130903733;
	public static final int attr7f0303af = 2130903983;
	/**
	 * This is the largest value here, 0x7f030423 = 2130903040 + 1059 = 2130904099; every other
	 * constant in the class falls between 2130903040 and it.
	 */
	public static final int attr7f030423 = 2130904099;

	/**
	 * From here on the groups hold two constants each, a 0x2xx entry beside a 0x3xx entry; when
	 * renaming or adding one, keep the hex in the name and the decimal value in step, since
	 * nothing in the class checks that they agree.
	 */
	public static final int attr7f0302b6 = 2130903734;
	public static final int attr7f0303b0 = 2130903984;

	public static final int attr7f0302b7 = 2130903735;
	public static final int attr7f0303b1 = 2130903985;

	public static final int attr7f0302b8 = 2130903736;
	public static final int attr7f0303b2 = 2130903986;

	public static final int attr7f0302b9 = 2130903737;
	public static final int attr7f0303b3 = 2130903987;

	public static final int attr7f0302bb = 2130903739;
	public static final int attr7f0303b4 = 2130903988;

	public static final int attr7f0302bf = 2130903743;
	public static final int attr7f0303bc = 2130903996;

	public static final int attr7f0302c7 = 2130903751;
	public static final int attr7f0303c0 = 2130904000;

	public static final int attr7f0302c9 = 2130903753;
	public static final int attr7f0303c1 = 2130904001;

	public static final int attr7f0302cb = 2130903755;
	public static final int attr7f0303c2 = 2130904002;

	/**
	 * Last of the pairs: 0x2d4 gives 2130903764 and 0x3c3 gives 2130904003, one below attr7f0303c4
	 * near the top of the class.
	 */
	public static final int attr7f0302d4 = 2130903764;
	public static final int attr7f0303c3 = 2130904003;
}
