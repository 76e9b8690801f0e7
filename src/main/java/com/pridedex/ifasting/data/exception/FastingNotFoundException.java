/*
 * Exception for fasting data that is not found, with an optional message.
 */
package com.pridedex.ifasting.data.exception;

import com.pridedex.ifasting.data.exception.base.BaseException;

public class FastingNotFoundException extends BaseException {

    public FastingNotFoundException() {
        super();
    }

    public FastingNotFoundException(String s) {
        super(s);
    }
}
