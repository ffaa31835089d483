// Stand-in for the com.baoyz swipe menu list library, which no reachable registry serves.
// Own code, worked out from the app's callers.
package com.baoyz.swipemenulistview;

/** Fills the swipe menu of a row; called once per menu with the row's view type set. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
