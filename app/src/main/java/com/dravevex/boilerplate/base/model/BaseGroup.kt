/*
 * Serializable base for a group whose subclasses supply a mutable list of children.
 */
package com.dravevex.boilerplate.base.model

import java.io.Serializable
import java.util.ArrayList

abstract class BaseGroup<C> : Serializable {
    abstract var children: ArrayList<C>
}
