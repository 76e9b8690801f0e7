/*
 * Unchecked exception base type, so callers need not declare it; the message is optional.
 */
package com.pridedex.ifasting.data.exception.base;

public class BaseException extends RuntimeException{
    public BaseException(){

    }
    public BaseException(String message){
        super(message);
    }
}
