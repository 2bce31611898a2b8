package org.app.items;

/**
 * One item handed to an org.valtato.ItemSink.
 */
public class Item {
}
