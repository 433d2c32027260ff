package org.ralberel;

/** A list on the wire: the type of its elements and how many follow. */
public class ListDescriptor {

    public final byte elemType;
    public final int size;

    public ListDescriptor(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
