package org.ralberel;

/** A struct could not be written or read. */
public class SerializationException extends Exception {

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
