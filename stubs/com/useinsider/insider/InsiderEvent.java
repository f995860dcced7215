// Stand-in for the Insider SDK (com.useinsider.insider, not served here): a custom event, which
// build() would send (the stand-in sends it nowhere).
package com.useinsider.insider;

public class InsiderEvent {
    private final String name;

    InsiderEvent(String name) {
        this.name = name;
    }

    public void build() {
    }
}
