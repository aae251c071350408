package com.networkbench.agent.impl.data.type;

/**
 * Kinds used in traces: what started an action, what a segment is, how a call was made.
 */
public class SlowStartState {

    public enum ListenerActionType {
        Click,
        LongClick,
        ItemClick,
        ItemLongClick,
        ItemSelected,
        PageSelected,
        MenuItemClick,
        OptionsItemSelected,
        Touch,
        Custom
    }

    public enum SegmentType {
        METHOD(0),
        NETWORK(1),
        DATABASE(2),
        IMAGE(3),
        JSON(4);

        private final int value;

        SegmentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallType {
        SYNC(0),
        ASYNC(1);

        private final int value;

        CallType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
