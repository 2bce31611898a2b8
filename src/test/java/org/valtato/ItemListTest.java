/*
 * Checks that ItemList, used through ItemSink, keeps items in the order they were added,
 * duplicates included: adding first, second, first gives exactly that list.
 */
package org.valtato;

import org.app.items.Item;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ItemListTest {

    @Test
    public void keepsItemsInArrivalOrder() {
        Item first = new Item();
        Item second = new Item();
        ItemSink sink = new ItemList();
        sink.add(first);
        sink.add(second);
        sink.add(first);
        assertEquals(Arrays.asList(first, second, first), ((ItemList) sink).items);
    }
}
