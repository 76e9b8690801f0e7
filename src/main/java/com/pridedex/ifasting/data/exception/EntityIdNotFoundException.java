/*
 * Exception for an entity id that is not found, with or without a message.
 */
package com.pridedex.ifasting.data.exception;

import com.pridedex.ifasting.data.exception.base.BaseException;

public class EntityIdNotFoundException extends BaseException {
    public EntityIdNotFoundException() {
        super();
    }

    public EntityIdNotFoundException(String message) {
        super(message);
    }
}
