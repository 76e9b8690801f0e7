/*
 * Defines the three notification channels (fasting in progress, fasting complete, eating period)
 * as three parallel groups of constants. A channel is built from the matching entry in each group:
 * its ID, its user-visible name and its description.
 */
package com.pridedex.ifasting.ui.config.constants;

public interface NotificationChannelUnit {
    /**
     * Android stores a created channel and its user settings under its ID, so changing one of
     * these strings creates a new channel rather than altering the existing one.
     */
    interface ChannelId {
        String FASTING_ON_GOING_CHANNEL_ID = "fasting_on_going_channel_id";
        String FASTING_COMPLETE_CHANNEL_ID = "fasting_complete_channel_id";
        String EATING_PERIOD_CHANNEL_ID = "eating_period_channel_id";
    }

    interface ChannelName {
        String FASTING_ON_GOING_CHANNEL_NAME = "Fasting Progress";
        String FASTING_COMPLETE_CHANNEL_NAME = "Fasting Complete";
        String EATING_PERIOD_CHANNEL_NAME = "Eating Period";
    }

    interface ChannelDescription {
        String FASTING_ON_GOING_CHANNEL_DESCRIPTION = "Fasting progress";
        String FASTING_COMPLETE_CHANNEL_DESCRIPTION = "Fasting completed";
        String EATING_PERIOD_CHANNEL_DESCRIPTION = "Eating Period";
    }
}
