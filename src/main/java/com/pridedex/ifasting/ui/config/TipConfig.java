/*
 * Holds a version number and an array of tip strings, built through the Lombok builder and read
 * through getters.
 */
package com.pridedex.ifasting.ui.config;

import lombok.Builder;
import lombok.Getter;

@Builder
public class TipConfig {
    @Getter
    private int version;

    @Getter
    private String[] tips;
}
