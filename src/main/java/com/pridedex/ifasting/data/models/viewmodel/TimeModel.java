/*
 * Plain hours, minutes and seconds value with Lombok accessors, equality and constructor.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TimeModel {
    private int hours;
    private int minutes;
    private int seconds;
}
