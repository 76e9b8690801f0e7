/*
 * Holds the ad identifiers as string constants grouped by ad format: one application ID, five
 * interstitial unit IDs and five banner unit IDs, each keyed by the screen or menu that shows it,
 * plus a separate test group. Callers read these values directly; nothing here loads or switches
 * between them.
 */
package com.pridedex.ifasting.ui.config.constants;

public interface MobileAdsUnit {
    String AD_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    interface InterstitialAdUnitId {
        String MAIN_ACTIVITY = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String OVERVIEW_ACTIVITY = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String MAIN_ACTIVITY_2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String OVERVIEW_ACTIVITY_2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String MAIN_MENU = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    interface BannerAdUnitId {
        String MAIN_ACTIVITY = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String OVERVIEW_ACTIVITY = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String DAILY_STAT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String WEEKLY_STAT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        String CALENDAR_STAT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    /**
     * Holds one banner ID and one interstitial ID that are not tied to any screen, unlike the two
     * groups above.
     */
    interface TestAdUnitId {
        String BANNER = "ca-app-pub-3940256099942544/6300978111";
        String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    }
}
