/*
 * Gathers every item it receives as a sink into one in-memory list.
 */
package org.valtato;

import java.util.ArrayList;
import java.util.List;

import org.app.items.Item;

public final class ItemList implements ItemSink {
    public List<Item> items = new ArrayList<Item>();

    @Override
    public final void add(Item item) {
        // Keeps arrival order; duplicates and nulls are stored as given.
        items.add(item);
    }
}
