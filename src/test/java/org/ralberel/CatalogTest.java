/*
 * Exercises CatalogResponse and CatalogEntry serialisation through both BinaryProtocol and JSON.
 * The first test builds a response from JSON, writes it with BinaryProtocol, reads it back, and
 * converts it to JSON and back again, comparing with equals at each stage. The other two tests
 * check how the binary and JSON readers handle fields they cannot use. entry returns a
 * CatalogEntry's JSON form, and read decodes bytes into a fresh response.
 */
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

    /**
     * Null arguments reach the setters unchanged, so tests can cover absent strings.
     */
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
        // Keys come from the static descriptors' names. The values cover a timestamp above 32
        // bits, a negative timestamp and count, a null name and subtitle, and both a null and an
        // empty note.
        JSONObject json = new JSONObject()
                .put(CatalogResponse.codeField.getName(), 7)
                .put(CatalogResponse.nameField.getName(), "posters")
                .put(CatalogResponse.titleField.getName(), "Posters ✓")
                .put(CatalogResponse.infoField.getName(), entry(1700000000123L, "info", "sub", 3, null))
                .put(CatalogResponse.itemsField.getName(), new JSONArray()
                        .put(entry(1, "a", null, 10, "n")).put(entry(-2, null, "b", -1, "")));
        CatalogResponse original = new CatalogResponse();
        original.fromJson(json);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        original.writeTo(new BinaryProtocol(out));
        CatalogResponse back = read(out.toByteArray());
        // Equality must survive the binary round trip; the last check below shows that a changed
        // item note breaks it.
        assertEquals(original, back);
        assertEquals("Posters ✓", back.getTitle());
        // 1700000000123 exceeds the 32-bit range, so it must be carried as a 64-bit value.
        assertEquals(1700000000123L, back.getInfo().getTimestamp());
        CatalogEntry second = (CatalogEntry) back.getItems().get(1);
        assertEquals("b", second.getSubtitle());
        // The null name must stay null rather than become an empty string.
        assertNull(second.getName());
        assertEquals(-1, second.getCount());

        JSONObject again = new JSONObject();
        back.toJson(again);
        CatalogResponse fromJson = new CatalogResponse();
        fromJson.fromJson(again);
        assertEquals(original, fromJson);
        ((CatalogEntry) fromJson.getItems().get(1)).setNote("other");
        // Changing only the second item's note must make the responses unequal.
        assertNotEquals(original, fromJson);
    }

    /**
     * Builds a field header with an empty name and default metadata; calls differ only in the type
     * byte and id.
     */
    private static FieldDescriptor field(int type, int id) {
        return new FieldDescriptor("", (byte) type, (short) id, FieldMetadata.getDefault());
    }

    @Test
    public void unknownFieldsAndKnownFieldsOfTheWrongTypeAreSkipped() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryProtocol protocol = new BinaryProtocol(out);
        // unknown id 99: a list of structs, each with a string and a nested struct
        protocol.writeFieldBegin(field(15, 99));
        // Each of the two elements is a run of fields. The first writeFieldStop closes the nested
        // struct and the second closes the element.
        protocol.writeListBegin(new ListDescriptor((byte) 12, 2));
        for (int i = 0; i < 2; i++) {
            protocol.writeFieldBegin(field(11, 1));
            protocol.writeString("skip me");
            protocol.writeFieldBegin(field(12, 2));
            protocol.writeFieldBegin(field(10, 1));
            protocol.writeI64(5);
            protocol.writeFieldStop();
            protocol.writeFieldStop();
        }
        // name (id 2) sent as an i32, items (id 30) sent as a string
        protocol.writeFieldBegin(field(8, 2));
        protocol.writeI32(42);
        protocol.writeFieldBegin(field(11, 30));
        protocol.writeString("not a list");
        // A known field of the right type after the bad ones must still be read, which needs the
        // reader to have skipped exactly past them.
        protocol.writeFieldBegin(CatalogResponse.titleField);
        protocol.writeString("kept");
        // Ends the top-level struct.
        protocol.writeFieldStop();

        CatalogResponse response = read(out.toByteArray());
        assertEquals("kept", response.getTitle());
        // Items and name, sent with the wrong types, must stay unset.
        assertNull(response.getItems());
        assertEquals(false, response.hasName());
    }

    @Test
    public void itemsThatAreNotAnArrayFailTheJsonRead() throws Exception {
        try {
            new CatalogResponse().fromJson(new JSONObject().put(CatalogResponse.itemsField.getName(), "x"));
            // Reached only if fromJson accepted a string where the items array belongs; the
            // expected path is a SerializationException.
            fail();
        } catch (SerializationException expected) {
        }
    }
}
