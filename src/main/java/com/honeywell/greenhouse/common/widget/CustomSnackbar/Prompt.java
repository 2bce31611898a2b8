package com.honeywell.greenhouse.common.widget.CustomSnackbar;

/**
 * Kind of a TSnackbar message, each with its background colour.
 */
public enum Prompt {
    SUCCESS(0xFF4CAF50),
    INFO(0xFF2F7CF6),
    ERROR(0xFFF44336);

    private final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
