/*
 * Holds a single method whose loop counts ten passes with an empty body.
 */
package com.alteto.app.ui.ndvspub46;

public class WorkerNatural {
    public void bladeequally() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
