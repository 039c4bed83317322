/*
 * Static strings hold the latest rates plus the Date text. Each field is named by a prefix and a
 * _22 or _24 suffix, and JSONParser.getExtraGoldRate fills them from its reply.
 */
package testexternal.goldhttp;

public class DataStore {

	 public static final String appInterstitialId="ca-app-pub-0000000000000000/0000000000";
	 /**
	  * The fields are static, so writes through any DataStore instance land in these same shared
	  * values. They stay null until a parse sets them.
	  */
	 public static String  ahm_22;
     public static String ahm_24;
     public static String ban_22;
     public static String ban_24;
     public static String cal_22;
     public static String cal_24;
     public static String chn_22;
     public static String chn_24;
     public static String del_22;
     public static String del_24;
     public static String hyd_22;
     public static String hyd_24;
     public static String jai_22;
     public static String jai_24;
     public static String koc_22;
     public static String koc_24;
     public static String mad_22;
     public static String mad_24;
     public static String mum_22;
     public static String mum_24;
     public static String pun_22;
     public static String pun_24;
     public static String tri_22;
     public static String tri_24;
     public static String tvd_22;
     public static String tvd_24;
     public static String vij_22;
     public static String vij_24;
     public static String vis_22;
     public static String vis_24;
     public static String Date;
     
	
}
