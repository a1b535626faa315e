/*
 * Holds the ad identifiers passed to AddsService: the app id, the banner unit and the interstitial
 * unit.
 */
package obribex.babyapp.learntotalk;

public class AppConstants {
    public static String ads_app_id = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static String banner_unit_id = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT_ID";
    public static String ads_unit_id = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_UNIT_ID";
}
