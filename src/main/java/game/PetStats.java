/*
 * Tracks four needs, feed, play, bath and birthday, each as a level that falls from 1 as time
 * passes since its last recorded time. Those times are kept in PersistentStore as millisecond
 * strings; the constructor seeds any missing key with the current time and then reads all four
 * back. While GameFlags.gameState is 1, update raises a warning flag in GameFlags when a level
 * drops below 0.3 and then an alarm on the board when it reaches 0, handling at most one such
 * event per call.
 */
package game;

import game.com.renderedideas.platform.PersistentStore;

public final class PetStats
{
    public boolean birthdayAlarmFired;
    private int feedIconX;
    private int feedIconY;
    private Point feedIconPos;
    private int bathIconX;
    private int bathIconY;
    private Point bathIconPos;
    private int playIconX;
    private int playIconY;
    private Point playIconPos;
    private int birthdayIconX;
    private int birthdayIconY;
    private Point birthdayIconPos;
    private float feedLevel;
    private float playLevel;
    private float bathLevel;
    private float birthdayLevel;
    long lastFeedTime;
    private long lastPlayTime;
    private long lastBathTime;
    private long lastBirthdayTime;
    private int feedSeconds;
    private int playSeconds;
    private int bathSeconds;
    private int birthdaySeconds;
    private long currentTime;
    boolean playAlarmFired;
    boolean feedAlarmFired;
    public boolean bathAlarmFired;
    
    public PetStats() {
        super();
        this.feedIconX = (int)(Game.screenWidth * 0.1f);
        this.feedIconY = (int)(Game.screenHeight * 0.1f);
        this.bathIconX = (int)(Game.screenWidth * 0.1f);
        this.bathIconY = (int)(Game.screenHeight * 0.2f);
        this.playIconX = (int)(Game.screenWidth * 0.5f);
        this.playIconY = (int)(Game.screenHeight * 0.1f);
        this.birthdayIconX = (int)(Game.screenWidth * 0.5f);
        this.birthdayIconY = (int)(Game.screenHeight * 0.2f);
        // Each missing time is saved first and read back below, so a fresh start has every level
        // at 1; a stored value that is not a number makes Long.parseLong throw.
        if (PersistentStore.readData("lastFeedTime") == null) {
            saveFeedTime(System.currentTimeMillis());
        }
        if (PersistentStore.readData("lastBathTime") == null) {
            this.setLastBathTime(System.currentTimeMillis());
        }
        if (PersistentStore.readData("lastBirthdayTime") == null) {
            this.setLastBirthdayTime(System.currentTimeMillis());
        }
        if (PersistentStore.readData("lastPlayTime") == null) {
            this.setLastPlayTime(System.currentTimeMillis());
        }
        this.lastFeedTime = Long.parseLong(PersistentStore.readData("lastFeedTime"));
        this.lastPlayTime = Long.parseLong(PersistentStore.readData("lastPlayTime"));
        this.lastBirthdayTime = Long.parseLong(PersistentStore.readData("lastBirthdayTime"));
        this.lastBathTime = Long.parseLong(PersistentStore.readData("lastBathTime"));
        // Placeholders until the first update, which recomputes all four from the stored times.
        this.feedLevel = 1.0f;
        this.playLevel = 1.0f;
        this.birthdayLevel = 1.0f;
        this.bathLevel = 1.0f;
        (this.feedIconPos = new Point()).x = this.feedIconX;
        this.feedIconPos.y = this.feedIconY;
        (this.bathIconPos = new Point()).x = this.bathIconX;
        this.bathIconPos.y = this.bathIconY;
        (this.playIconPos = new Point()).x = this.playIconX;
        this.playIconPos.y = this.playIconY;
        (this.birthdayIconPos = new Point()).x = this.birthdayIconX;
        this.birthdayIconPos.y = this.birthdayIconY;
    }
    
    /**
     * Only writes the store; the lastFeedTime field keeps its value until other code assigns it,
     * and update reads the field.
     */
    static void saveFeedTime(final long lng) {
        PersistentStore.saveData("lastFeedTime", Long.toString(lng));
    }
    
    public final void setLastBathTime(final long lng) {
        this.lastBathTime = lng;
        PersistentStore.saveData("lastBathTime", Long.toString(lng));
    }
    
    public final void setLastBirthdayTime(final long lng) {
        this.lastBirthdayTime = lng;
        PersistentStore.saveData("lastBirthdayTime", Long.toString(lng));
    }
    
    public final void setLastPlayTime(final long lng) {
        this.lastPlayTime = lng;
        PersistentStore.saveData("lastPlayTime", Long.toString(lng));
    }
    
    public final void update() {
        this.currentTime = System.currentTimeMillis();
        // Each level drains linearly from 1 to 0 over its period in seconds.
        // Feed drains over 1200 s: 900 s after the last feed the level is 0.25. Levels are not
        // clamped and go below 0 once the period has passed.
        this.feedSeconds = (int)((this.currentTime - this.lastFeedTime) / 1000L);
        this.feedLevel = (1200.0f - this.feedSeconds) / 1200.0f;
        this.playSeconds = (int)((this.currentTime - this.lastPlayTime) / 1000L);
        this.playLevel = (3600.0f - this.playSeconds) / 3600.0f;
        this.bathSeconds = (int)((this.currentTime - this.lastBathTime) / 1000L);
        this.bathLevel = (2400.0f - this.bathSeconds) / 2400.0f;
        this.birthdaySeconds = (int)((this.currentTime - this.lastBirthdayTime) / 1000L);
        this.birthdayLevel = (4200.0f - this.birthdaySeconds) / 4200.0f;
        // Levels are still recomputed outside state 1, but no flags change.
        if (GameFlags.gameState != 1) {
            return;
        }
        // Events are checked in the order feed, play, bath, birthday, and each one returns, so
        // when several are due the later needs wait for later calls.
        if (this.feedLevel < 0.3f && GameFlags.gameState == 1 && !GameFlags.feedWarned) {
            GameFlags.feedWarned = true;
            return;
        }
        // An alarm needs its warning first and fires once; the feed alarm calls onFeedEmpty, the
        // others onAlarm.
        if (GameFlags.feedWarned && this.feedLevel <= 0.0f && !this.feedAlarmFired) {
            this.feedAlarmFired = true;
            Board.current.onFeedEmpty();
            return;
        }
        if (this.playLevel < 0.3f && GameFlags.gameState == 1 && !GameFlags.playWarned) {
            GameFlags.playWarned = true;
            return;
        }
        if (GameFlags.playWarned && this.playLevel <= 0.0f && !this.playAlarmFired) {
            Board.current.onAlarm();
            this.playAlarmFired = true;
            return;
        }
        // Bath warns after more than 1680 s: 1681 s gives (2400 - 1681) / 2400, about 0.2996; the
        // alarm follows once 2400 s have passed.
        if (this.bathLevel < 0.3f && GameFlags.gameState == 1 && !GameFlags.bathWarned) {
            GameFlags.bathWarned = true;
            return;
        }
        if (GameFlags.bathWarned && this.bathLevel <= 0.0f && !this.bathAlarmFired) {
            Board.current.onAlarm();
            this.bathAlarmFired = true;
            return;
        }
        if (this.birthdayLevel < 0.3f && GameFlags.gameState == 1 && !GameFlags.birthdayWarned) {
            GameFlags.birthdayWarned = true;
            return;
        }
        if (GameFlags.birthdayWarned && this.birthdayLevel <= 0.0f && !this.birthdayAlarmFired) {
            Board.current.onAlarm();
            this.birthdayAlarmFired = true;
        }
    }
    
    /**
     * Clears only the per-instance alarm flags; the warning flags in GameFlags stay set, so a need
     * already at or below 0 can alarm again on a later update.
     */
    final void resetAlarms() {
        this.birthdayAlarmFired = false;
        this.feedAlarmFired = false;
        this.playAlarmFired = false;
        this.bathAlarmFired = false;
    }
}
