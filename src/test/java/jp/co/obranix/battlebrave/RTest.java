/*
 * Checks by reflection that R's ids keep a fixed layout: each nested type but styleable numbers
 * its entries from zero under its own type byte, and each styleable index finds its attr id in its
 * array.
 */
package jp.co.obranix.battlebrave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void eachTypeNumbersItsIdsFromZeroInABlockOfItsOwn() throws Exception {
        // A repeated type byte makes add return false and fails the test.
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Field[] fields = type.getFields();
            int[] ids = new int[fields.length];
            for (int i = 0; i < fields.length; i++) {
                ids[i] = fields[i].getInt(null);
            }
            Arrays.sort(ids);
            // After sorting, bits 16 to 23 of the lowest id give the type byte: 0x7f020000 gives
            // 0x02, so entry 3 must then be 0x7f020003.
            int typeByte = (ids[0] >>> 16) & 0xff;
            assertTrue("type byte shared: " + type.getSimpleName(), typeBytes.add(typeByte));
            for (int entry = 0; entry < ids.length; entry++) {
                assertEquals(type.getSimpleName() + " entry " + entry,
                        0x7f000000 | typeByte << 16 | entry, ids[entry]);
            }
        }
    }

    @Test
    public void eachStyleableIndexHoldsItsAttribute() throws Exception {
        for (Field index : R.styleable.class.getFields()) {
            // Only int fields are treated as indices; other fields, such as the int[] arrays read
            // below, are skipped.
            if (index.getType() != int.class) {
                continue;
            }
            // Splitting at the first underscore only lets attribute names keep their own
            // underscores.
            String[] setAndAttr = index.getName().split("_", 2);
            int[] set = (int[]) R.styleable.class.getField(setAndAttr[0]).get(null);
            assertEquals(index.getName(),
                    R.attr.class.getField(setAndAttr[1]).getInt(null), set[index.getInt(null)]);
        }
    }
}
