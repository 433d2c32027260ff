package org.ralberel;

/** Names a struct on the wire. */
public class StructDescriptor {

    public StructDescriptor(String name) {
    }
}
