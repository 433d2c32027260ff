package org.ralberel;

import org.json.JSONObject;

/** A struct that is written to and read from a Protocol, and to and from a JSONObject. */
public interface SerializableStruct {

    void readFrom(Protocol protocol) throws SerializationException;

    void writeTo(Protocol protocol) throws SerializationException;

    void fromJson(JSONObject json) throws SerializationException;

    void toJson(JSONObject json) throws SerializationException;
}
