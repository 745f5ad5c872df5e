/*
 * Holds shared settings read by the other classes: the app's display name, the ad-server endpoints
 * the download tasks post to, and the banner and interstitial ad unit ids.
 */
package day.inc.blood.group.prank;

public class Constant {
	
	public static String app_name = "Blood Group Prank";
	public static String main_icon_link = "http://adserver.example/www/get_sayari_app_ad.php";
	public static String list_link = "http://adserver.example/www/get_sayari_app_ad_list.php";
	public static String gift_link = "http://adserver.example/www/get_sayari_app_ad_gift.php";
	
	public static String BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTERSTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	
}
