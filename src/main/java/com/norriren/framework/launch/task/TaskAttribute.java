package com.norriren.framework.launch.task;

/**
 * Attributes by which the launch scheduler decides whether a task runs on this start.
 */
public class TaskAttribute {
    public enum DeviceLevel {
        UNKNOWN(0),
        LOW(1),
        MIDDLE(2),
        HIGH(3);

        private final int value;

        DeviceLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Biz {
        Unknown
    }
}
