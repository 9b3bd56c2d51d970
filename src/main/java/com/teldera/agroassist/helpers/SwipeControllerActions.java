/*
 * Base class whose onClicked hook does nothing unless a subclass overrides it.
 */
package com.teldera.agroassist.helpers;

public abstract class SwipeControllerActions {

    public void onClicked(int position) {
    }
}
