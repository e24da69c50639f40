package com.jalrelor.linglong.core;

/**
 * One shared, mutable settings holder. Fields stay false, null and 0 until a setter runs.
 */
public enum AppConfig {

    INSTANCE;

    private boolean enabled;

    private String value;

    private int level;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
