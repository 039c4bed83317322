/*
 * Public static string fields, six for 1kg values and six for 10g values, plus Date; each stays
 * null until assigned.
 */
package testexternal.silverhttp;

public class sDataStore {
	
	
	public static String mum_1kg;
	public static String del_1kg;
	public static String hyd_1kg;
	public static String ban_1kg;
	public static String chn_1kg;
	
	public static String cal_1kg;
	
	public static String mum_10g;
	public static String del_10g;
	public static String hyd_10g;
	public static String ban_10g;
	public static String chn_10g;
	
	public static String cal_10g;
	
	public static String Date;

}
