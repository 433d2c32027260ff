package org.ralberel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CatalogTest {

    private static JSONObject entry(long timestamp, String name, String subtitle, int count, String note) throws Exception {
        CatalogEntry entry = new CatalogEntry();
        entry.setTimestamp(timestamp);
        entry.setName(name);
        entry.setSubtitle(subtitle);
        entry.setCount(count);
        entry.setNote(note);
        JSONObject json = new JSONObject();
        entry.toJson(json);
        return json;
    }

    private static CatalogResponse read(byte[] bytes) throws Exception {
        CatalogResponse response = new CatalogResponse();
        response.readFrom(new BinaryProtocol(new ByteArrayInputStream(bytes)));
        return response;
    }

    @Test
    public void responseRoundTripsThroughTheProtocolAndJson() throws Exception {
        JSONObject json = new JSONObject()
                .put(CatalogResponse.codeField.getName(), 7)
                .put(CatalogResponse.nameField.getName(), "posters")
                .put(CatalogResponse.titleField.getName(), "Posters ✓")
                .put(CatalogResponse.infoField.getName(), entry(1700000000123L, "info", "sub", 3, null))
                .put(CatalogResponse.itemsField.getName(), new JSONArray()
                        .put(entry(1, "a", null, 10, "n")).put(entry(2, null, "b", 20, null)).put(entry(-3, "c", "d", -1, "")));
        CatalogResponse original = new CatalogResponse();
        original.fromJson(json);
        assertEquals(3, original.getItems().size());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        original.writeTo(new BinaryProtocol(out));
        CatalogResponse back = read(out.toByteArray());
        assertEquals(original, back);
        assertEquals("Posters ✓", back.getTitle());
        assertEquals(1700000000123L, back.getInfo().getTimestamp());
        assertEquals("b", ((CatalogEntry) back.getItems().get(1)).getSubtitle());
        assertNull(((CatalogEntry) back.getItems().get(1)).getName());
        assertEquals(-1, ((CatalogEntry) back.getItems().get(2)).getCount());

        JSONObject again = new JSONObject();
        back.toJson(again);
        CatalogResponse fromJson = new CatalogResponse();
        fromJson.fromJson(again);
        assertEquals(original, fromJson);
        ((CatalogEntry) fromJson.getItems().get(2)).setNote("other");
        assertNotEquals(original, fromJson);
    }

    @Test
    public void unknownFieldsAndKnownFieldsOfTheWrongTypeAreSkipped() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryProtocol protocol = new BinaryProtocol(out);
        FieldMetadata meta = FieldMetadata.getDefault();
        // unknown id 99: a list of structs, each with a string and a nested struct
        protocol.writeFieldBegin(new FieldDescriptor("", (byte) 15, (short) 99, meta));
        protocol.writeListBegin(new ListDescriptor((byte) 12, 2));
        for (int i = 0; i < 2; i++) {
            protocol.writeFieldBegin(new FieldDescriptor("", (byte) 11, (short) 1, meta));
            protocol.writeString("skip me");
            protocol.writeFieldBegin(new FieldDescriptor("", (byte) 12, (short) 2, meta));
            protocol.writeFieldBegin(new FieldDescriptor("", (byte) 10, (short) 1, meta));
            protocol.writeI64(5);
            protocol.writeFieldStop();
            protocol.writeFieldStop();
        }
        // name (id 2) sent as an i32, items (id 30) sent as a string
        protocol.writeFieldBegin(new FieldDescriptor("", (byte) 8, (short) 2, meta));
        protocol.writeI32(42);
        protocol.writeFieldBegin(new FieldDescriptor("", (byte) 11, (short) 30, meta));
        protocol.writeString("not a list");
        protocol.writeFieldBegin(CatalogResponse.titleField);
        protocol.writeString("kept");
        protocol.writeFieldStop();

        CatalogResponse response = read(out.toByteArray());
        assertEquals("kept", response.getTitle());
        assertNull(response.getItems());
        assertEquals(false, response.hasName());
    }

    @Test
    public void itemsThatAreNotAnArrayFailTheJsonRead() throws Exception {
        try {
            new CatalogResponse().fromJson(new JSONObject().put(CatalogResponse.itemsField.getName(), "x"));
            fail();
        } catch (SerializationException expected) {
        }
    }
}
