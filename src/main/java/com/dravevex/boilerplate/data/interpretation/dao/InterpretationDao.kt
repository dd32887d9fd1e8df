package com.dravevex.boilerplate.data.interpretation.dao

/**
 * Empty marker interface, kept for local storage operations.
 */
interface InterpretationDao
