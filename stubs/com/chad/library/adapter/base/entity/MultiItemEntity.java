/* Stand-in for the BRVAH library's MultiItemEntity (not the real library): a row that names its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
