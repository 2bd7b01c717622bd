/*
 * VideoListAdapter passes the deleted video's getID() here, not its row position.
 */
package com.quanotor;

public interface OnItemDeleteListener {

    void onItemDelete(int index);
}
