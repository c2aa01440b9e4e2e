/*
 * Uses reflection to check that each id in R's eight nested classes has top byte 0x7f, a second
 * byte shared within its class but unique across classes, and a value found nowhere else.
 */
package com.obreto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void eachIdBelongsToThisPackageAndItsTypeAlone() throws IllegalAccessException {
        Map<Integer, String> typeOfByte = new HashMap<>();
        Map<Integer, String> nameOfId = new HashMap<>();
        Class<?>[] types = R.class.getDeclaredClasses();
        assertEquals(8, types.length);
        for (Class<?> type : types) {
            Field[] fields = type.getFields();
            assertFalse(type.getSimpleName() + " holds no id", fields.length == 0);
            // The shift binds tighter than the mask, so 0x7f020001 gives 0x02; the first field
            // sets the byte the others must match.
            int typeByte = fields[0].getInt(null) >>> 16 & 0xff;
            // put returns the class that already held this byte, so any non-null result means a
            // clash.
            assertNull(type.getSimpleName() + " shares its type byte",
                    typeOfByte.put(typeByte, type.getSimpleName()));
            for (Field field : fields) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                assertEquals(name + " type byte", typeByte, id >>> 16 & 0xff);
                // The same check spans all classes, so an id reused anywhere in R fails.
                assertNull(name + " repeats an id", nameOfId.put(id, name));
            }
        }
    }
}
