package net.zenvaro.services.agent;

/**
 * Resource ids of the agent's sounds (res/raw). Each value is pinned in res/values/public.xml, so
 * edit them only together with that file.
 */
public final class SoundIds {
    public static final int sound_signal_fixed = 0x7f060001;
    public static final int sound_signal_lost = 0x7f060002;

    private SoundIds() {
    }
}
