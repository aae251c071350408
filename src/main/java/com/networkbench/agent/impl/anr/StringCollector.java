package com.networkbench.agent.impl.anr;

import java.util.ArrayList;

/**
 * The stack texts collected for one ANR, in order.
 */
public class StringCollector<T> extends ArrayList<T> {
    public void append(T value) {
        add(value);
    }
}
