package org.ralberel;

/**
 * Names a struct on the wire.
 */
public class StructDescriptor {

    public final String name;

    public StructDescriptor(String name) {
        this.name = name;
    }
}
