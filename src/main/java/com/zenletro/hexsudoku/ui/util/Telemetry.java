/*
 * Sends named analytics events to Firebase Analytics, optionally with the game difficulty
 * attached. A single instance is held statically: getInstance returns null until createInstance
 * has run, and calling createInstance again replaces the instance.
 */
package com.zenletro.hexsudoku.ui.util;

import android.content.Context;
import android.os.Bundle;

import com.zenletro.hexsudoku.model.GameDifficulty;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Telemetry {

    public enum EventType {
        GAME_STARTED, GAME_COMPLETED, GAME_RESET, HINT_TAKEN, HINT_FINISHED, HINT_REWARDED,
        PURCHASE_INITIATED, PURCHASE_COMPLETED, PURCHASE_CANCELLED, PURCHASE_FAILED, TUTORIAL_VIEWED
    }

    private static Telemetry instance;

    private FirebaseAnalytics firebaseAnalytics;

    private Telemetry(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void createInstance(Context context) {
        instance = new Telemetry(context);
    }

    public static Telemetry getInstance() {
        return instance;
    }

    public void logEvent(EventType eventType) {
        firebaseAnalytics.logEvent(eventType.toString(), null);
    }

    /**
     * The event name is the enum constant's name, and the difficulty's toString value goes in
     * under the key "Difficulty".
     */
    public void logEvent(EventType eventType, GameDifficulty difficulty) {
        Bundle bundle = new Bundle();
        bundle.putString("Difficulty", difficulty.toString());
        firebaseAnalytics.logEvent(eventType.toString(), bundle);
    }
}
