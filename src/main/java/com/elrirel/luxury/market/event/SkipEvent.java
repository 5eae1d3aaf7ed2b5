/*
 * Holds one skipped flag that callers set and read back; it starts false.
 */
package com.elrirel.luxury.market.event;

public class SkipEvent {

    private boolean skipped;

    public boolean getSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
