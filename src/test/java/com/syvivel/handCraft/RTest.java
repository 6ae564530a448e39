/*
 * Uses reflection to check that the generated R resource classes hold consistent constants. The
 * first test walks R's nested classes other than styleable. Each field must be a public static
 * final int, no id may repeat anywhere, and all ids in a class must share their top 16 bits, which
 * differ from every other class's; it expects 11 such classes. The second test checks each
 * styleable index against its array and the attr class.
 */
package com.syvivel.handCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

    @Test
    public void everyResourceIdIsUniqueAndEachClassKeepsToOneType() throws Exception {
        Map<Integer, String> names = new HashMap<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        int classes = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            classes++;
            Integer typeOfClass = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                assertTrue(name, isConstant(field, int.class));
                int id = field.getInt(null);
                String earlier = names.put(id, name);
                assertNull(name + " repeats the id of " + earlier, earlier);
                if (typeOfClass == null) {
                    // The first field fixes the class's type, e.g. 0x7f030001 >>> 16 gives 0x7f03.
                    typeOfClass = id >>> 16;
                    String other = typeOwners.put(typeOfClass, type.getSimpleName());
                    assertNull(type.getSimpleName() + " shares its type with " + other, other);
                }
                assertEquals(name + " leaves the type of its class", (int) typeOfClass, id >>> 16);
            }
        }
        assertEquals(11, classes);
    }

    @Test
    public void everyStyleableIndexPicksItsAttrOutOfItsSet() throws Exception {
        int indexes = 0;
        for (Field field : R.styleable.class.getDeclaredFields()) {
            // The int[] fields are the attribute sets themselves, so only int fields are treated
            // as indexes.
            if (isConstant(field, int[].class)) {
                continue;
            }
            assertTrue(field.getName(), isConstant(field, int.class));
            // The first underscore splits the set name from the attr name, so an attr name may
            // contain underscores but a set name may not.
            int split = field.getName().indexOf('_');
            assertTrue(field.getName() + " names no set", split > 0);
            int[] set = (int[]) R.styleable.class.getField(field.getName().substring(0, split)).get(null);
            Field attr = R.attr.class.getField(field.getName().substring(split + 1));
            int index = field.getInt(null);
            assertTrue(field.getName() + " lies outside its set", index >= 0 && index < set.length);
            // The entry at the index must equal the id of the attr named after the underscore.
            assertEquals(field.getName(), attr.getInt(null), set[index]);
            indexes++;
        }
        assertTrue(indexes > 0);
    }

    /**
     * Requires the exact declared type, so an Integer or long field fails.
     */
    private static boolean isConstant(Field field, Class<?> type) {
        int modifiers = field.getModifiers();
        return field.getType() == type && Modifier.isPublic(modifiers)
                && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers);
    }
}
