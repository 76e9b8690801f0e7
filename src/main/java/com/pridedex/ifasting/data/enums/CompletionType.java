/*
 * Two-state flag for completed or not completed.
 */
package com.pridedex.ifasting.data.enums;

public enum  CompletionType {

    COMPLETED, UNCOMPLETED
}
