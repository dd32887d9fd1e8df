/*
 * Empty serializable type, so Gson binds none of the meta object's fields.
 */
package com.dravevex.boilerplate.model.aladhan;

import java.io.Serializable;

public class AladhanMetaResponse implements Serializable {}
