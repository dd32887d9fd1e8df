package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for Answers (not served here): keeps the events it is told to log; nothing is sent anywhere.
 */
public class Answers extends Kit {
    private static final Answers FALLBACK = new Answers();
    private final List<AnswersEvent<?>> events = new CopyOnWriteArrayList<>();

    /**
     * The kit Fabric was started with, or one of its own before that.
     */
    public static Answers getInstance() {
        Answers kit = Fabric.getKit(Answers.class);
        return kit != null ? kit : FALLBACK;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public void logLogin(LoginEvent event) {
        events.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        events.add(event);
    }
}
