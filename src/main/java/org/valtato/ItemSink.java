package org.valtato;

import org.app.items.Item;

/**
 * Takes the items it is given.
 */
public interface ItemSink {
    void add(Item item);
}
