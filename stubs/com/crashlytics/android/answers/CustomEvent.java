package com.crashlytics.android.answers;

/*
 * Stand-in for Answers (not served here): a named custom event.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
