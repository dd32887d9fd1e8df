package com.dravevex.boilerplate.data.otd.dao

/**
 * Has no members yet, so implementers owe nothing for it.
 */
interface OfTheDayDao
