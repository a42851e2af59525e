package com.lynx.tasm.event;

/** Stand-in for the Lynx engine's touch event: a() its name, b() where it happened. */
public class LynxEventDetail {
    /** A point: a() its x, b() its y. */
    public static class Position {
        private final float x;
        private final float y;

        public Position(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float a() {
            return x;
        }

        public float b() {
            return y;
        }
    }

    private final String name;
    private final Position position;

    public LynxEventDetail(String name, float x, float y) {
        this.name = name;
        this.position = new Position(x, y);
    }

    public String a() {
        return name;
    }

    public Position b() {
        return position;
    }
}
