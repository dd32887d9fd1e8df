/*
 * Base for queued events; subclasses store their arguments in params by position.
 */
package com.melbevex.sdk.internal.callbacks;

import java.util.ArrayList;

public class Callback {
    public ArrayList params;

    public Callback() {
        this.params = new ArrayList();
    }
}
