package com.stepstone.stepper;

/*
 * Stand-in for the stepper library (not served here): a page of a stepper.
 */
public interface Step {
}
